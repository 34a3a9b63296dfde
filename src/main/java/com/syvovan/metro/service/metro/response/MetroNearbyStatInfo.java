package com.syvovan.metro.service.metro.response;

import com.syvovan.commonmodel.model.MetroStat;

/**
 * A station near a point (api/metro/nearbystat), with its distance in metres.
 */
public class MetroNearbyStatInfo {
    private MetroStat stat;
    private int distance;

    public MetroNearbyStatInfo() {
    }

    public MetroStat getStat() {
        return stat;
    }

    public void setStat(MetroStat stat) {
        this.stat = stat;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

}
