/*
 * Holds a latitude and longitude pair that cannot be changed after construction.
 */
package com.syvovan.metro.location;

/**
 * A point on the earth.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
