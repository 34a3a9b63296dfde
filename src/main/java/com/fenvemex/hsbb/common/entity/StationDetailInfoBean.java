/*
 * Gathers the details for one station: the StationBean with its basic data, per-line timetable
 * entries, exits, toilet info as plain strings and the StationEquinfoBean device lists. Each part
 * is an independent field that stays null until its setter runs, so a reader may find any of them
 * missing.
 */
package com.fenvemex.hsbb.common.entity;

import java.util.List;

public class StationDetailInfoBean {

    /**
     * 站点基础信息
     */
    private StationBean stat;
    /**
     * 站点时刻信息
     */
    private List<StationTrainBean> traintime;
    /**
     * 站点出入口信息
     */
    private List<StationExitsBean> exits;
    /**
     * 站点卫生间信息
     */
    private List<String> wcinfo;
    /**
     * 站点设备信息
     */
    private StationEquinfoBean equinfo;

    public StationBean getStat() {
        return stat;
    }

    public void setStat(StationBean stat) {
        this.stat = stat;
    }

    /**
     * Holds one StationTrainBean per entry, each pairing a line with that line's list of times at
     * this station.
     */
    public List<StationTrainBean> getTraintime() {
        return traintime;
    }

    public void setTraintime(List<StationTrainBean> traintime) {
        this.traintime = traintime;
    }

    public List<StationExitsBean> getExits() {
        return exits;
    }

    public void setExits(List<StationExitsBean> exits) {
        this.exits = exits;
    }

    public List<String> getWcinfo() {
        return wcinfo;
    }

    public void setWcinfo(List<String> wcinfo) {
        this.wcinfo = wcinfo;
    }

    public StationEquinfoBean getEquinfo() {
        return equinfo;
    }

    public void setEquinfo(StationEquinfoBean equinfo) {
        this.equinfo = equinfo;
    }
}
