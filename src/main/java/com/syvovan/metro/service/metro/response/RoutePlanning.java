/*
 * A plain holder for a route-planning answer, not Parcelable, that carries three app-side objects
 * next to the server's fields. Every getter returns the stored reference as it is. An unset field
 * stays null, or 0 for rate, so readers must null-check plan, the exits and the navigation points.
 */
package com.syvovan.metro.service.metro.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The routes between two stations (api/metro/routeplanning): one plan per route type, the exits
 * at both ends, and the fare's rate and currency. The app adds the navigation points and the
 * location it asked from.
 */
public class RoutePlanning {
    private List<RoutePlanningInfo> plan;
    /**
     * Each end has a single exit here, unlike the list of first exits on each RoutePlanningInfo.
     */
    private MetroExit bexits;
    private MetroExit eexits;
    private int rate;
    private String currency;
    /**
     * The same type StationActivity.startActivity takes as its optional navigation.
     */
    private RoutePlanningPathNavigation startStationNav;
    private RoutePlanningPathNavigation endStationNav;
    /**
     * Fully qualified because ALocation is not imported; setLocation stores the given object.
     */
    private com.syvovan.metro.location.ALocation location;

    public RoutePlanning() {
    }

    public List<RoutePlanningInfo> getPlan() {
        return plan;
    }

    public void setPlan(List<RoutePlanningInfo> plan) {
        this.plan = plan;
    }

    public MetroExit getBexits() {
        return bexits;
    }

    public void setBexits(MetroExit bexits) {
        this.bexits = bexits;
    }

    public MetroExit getEexits() {
        return eexits;
    }

    public void setEexits(MetroExit eexits) {
        this.eexits = eexits;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public RoutePlanningPathNavigation getStartStationNav() {
        return startStationNav;
    }

    public void setStartStationNav(RoutePlanningPathNavigation startStationNav) {
        this.startStationNav = startStationNav;
    }

    public RoutePlanningPathNavigation getEndStationNav() {
        return endStationNav;
    }

    public void setEndStationNav(RoutePlanningPathNavigation endStationNav) {
        this.endStationNav = endStationNav;
    }

    public com.syvovan.metro.location.ALocation getLocation() {
        return location;
    }

    public void setLocation(com.syvovan.metro.location.ALocation location) {
        this.location = location;
    }

}
