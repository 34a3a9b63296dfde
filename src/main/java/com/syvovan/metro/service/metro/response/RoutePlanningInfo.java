package com.syvovan.metro.service.metro.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One route of a route type (ptype): its legs (paths), the points of its line on the map picture
 * (maplist), the number of stations and transfers, the time in minutes, the first and last train
 * of its first line, the exits at its start, and the station where the last train may be missed.
 */
public class RoutePlanningInfo {
    private int ptype;
    private List<RoutePlanningPath> paths;
    private List<MapPoint> maplist;
    private int statnum;
    private int transfernum;
    private int usetime;
    private FirstStationInfo firsttrain;
    private List<com.syvovan.metro.service.metro.request.FirstMetroExit> firstexit;
    private RoutePlanningOverTimeWarn lastwarn;

    public RoutePlanningInfo() {
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public List<RoutePlanningPath> getPaths() {
        return paths;
    }

    public void setPaths(List<RoutePlanningPath> paths) {
        this.paths = paths;
    }

    public List<MapPoint> getMaplist() {
        return maplist;
    }

    public void setMaplist(List<MapPoint> maplist) {
        this.maplist = maplist;
    }

    public int getStatnum() {
        return statnum;
    }

    public void setStatnum(int statnum) {
        this.statnum = statnum;
    }

    public int getTransfernum() {
        return transfernum;
    }

    public void setTransfernum(int transfernum) {
        this.transfernum = transfernum;
    }

    public int getUsetime() {
        return usetime;
    }

    public void setUsetime(int usetime) {
        this.usetime = usetime;
    }

    public FirstStationInfo getFirsttrain() {
        return firsttrain;
    }

    public void setFirsttrain(FirstStationInfo firsttrain) {
        this.firsttrain = firsttrain;
    }

    public List<com.syvovan.metro.service.metro.request.FirstMetroExit> getFirstexit() {
        return firstexit;
    }

    public void setFirstexit(List<com.syvovan.metro.service.metro.request.FirstMetroExit> firstexit) {
        this.firstexit = firstexit;
    }

    public RoutePlanningOverTimeWarn getLastwarn() {
        return lastwarn;
    }

    public void setLastwarn(RoutePlanningOverTimeWarn lastwarn) {
        this.lastwarn = lastwarn;
    }

}
