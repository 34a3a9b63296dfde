/*
 * Holds a named place with its latitude and longitude as doubles, in a serializable holder with a
 * nullable id.
 */
package com.fenvemex.hsbb.common.db.entity.trip;

import java.io.Serializable;

/**
 * A position picked in the trip search.
 */
public class SearchPositionBean implements Serializable {
    private Long id;
    private String name;
    /**
     * Both coordinates default to 0.0 in the no-argument constructor. Because 0.0, 0.0 is itself a
     * valid point, these fields alone cannot tell an unset position from a real one.
     */
    private double latitude;
    private double longitude;

    public SearchPositionBean(Long id, String name, double latitude, double longitude) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public SearchPositionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
