/*
 * Holds five strings (connectionType, operatorType, ip, lat, lon) behind plain accessors that
 * store and return each value unchanged, with no format checks.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * The network part of the base info sent with each CMS request.
 */
public class NetworkParameter implements Serializable {
    private String connectionType;
    private String operatorType;
    /**
     * ip, lat and lon duplicate fields of DeviceInfoBean; the two objects are filled separately
     * and nothing keeps them equal.
     */
    private String ip;
    /**
     * Coordinates are text, so callers convert numbers, e.g. String.valueOf(120.1), and no range
     * is checked.
     */
    private String lat;
    private String lon;

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    public String getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
