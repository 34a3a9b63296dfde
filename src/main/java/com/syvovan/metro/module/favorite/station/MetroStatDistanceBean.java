/*
 * Extends MetroStat with a row type, a distance, a tilte and a comused flag. The two constants are
 * the values meant for type. The class adds only plain get/set fields with no logic.
 */
package com.syvovan.metro.module.favorite.station;

import com.syvovan.commonmodel.model.MetroStat;

public class MetroStatDistanceBean extends MetroStat {

    /**
     * An unset type is 0, so a new bean counts as TYPE_ITEM.
     */
    public final static int TYPE_ITEM = 0;
    public final static int TYPE_GROUP = 1;

    public MetroStatDistanceBean() {
    }

    /**
     * Copies the MetroStat data through its copy constructor. The added fields start at their
     * defaults: type 0, distance 0.0, tilte null and comused false.
     */
    public MetroStatDistanceBean(MetroStat metroStat) {
        super(metroStat);
    }

    private int type;
    private double distance;
    private String tilte;
    private boolean comused;

    public boolean isComused() {
        return comused;
    }

    public void setComused(boolean comused) {
        this.comused = comused;
    }

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
