package com.syvovan.metro.service.metro.response;

import com.syvovan.commonmodel.model.MetroStat;
import java.util.ArrayList;
import java.util.List;

/**
 * A station's details (api/metro/statinfo): the station, the first and last trains of its lines,
 * its exits with their buses and places, its facilities and its toilets.
 */
public class MetroStatInfo {
    private MetroStat stat;
    private List<MetroTraintimeBean> traintimes;
    private List<MetroExitsBean> exits;
    private MetroEquinfoBean equinfo;
    private List<String> wclist;

    public MetroStatInfo() {
    }

    public MetroStat getStat() {
        return stat;
    }

    public void setStat(MetroStat stat) {
        this.stat = stat;
    }

    public List<MetroTraintimeBean> getTraintimes() {
        return traintimes;
    }

    public void setTraintimes(List<MetroTraintimeBean> traintimes) {
        this.traintimes = traintimes;
    }

    public List<MetroExitsBean> getExits() {
        return exits;
    }

    public void setExits(List<MetroExitsBean> exits) {
        this.exits = exits;
    }

    public MetroEquinfoBean getEquinfo() {
        return equinfo;
    }

    public void setEquinfo(MetroEquinfoBean equinfo) {
        this.equinfo = equinfo;
    }

    public List<String> getWclist() {
        return wclist;
    }

    public void setWclist(List<String> wclist) {
        this.wclist = wclist;
    }

}
