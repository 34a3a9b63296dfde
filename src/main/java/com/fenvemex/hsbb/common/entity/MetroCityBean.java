/*
 * Pairs one MetroCity with a flag for whether the user has selected it in the city list.
 */
package com.fenvemex.hsbb.common.entity;

import com.fenvemex.connectsdk.db.MetroCity;

/**
 * Description：选择城市页面数据model
 *
 */

public class MetroCityBean {

    private MetroCity metroCity;//城市
    private boolean isChecked;//是否已经选择

    public MetroCityBean(){

    }

    public MetroCityBean(MetroCity metroCity, boolean isChecked) {
        this.metroCity = metroCity;
        this.isChecked = isChecked;
    }

    public MetroCity getMetroCity() {
        return metroCity;
    }

    public void setMetroCity(MetroCity metroCity) {
        this.metroCity = metroCity;
    }

    /**
     * Named isChecked and setChecked, the usual bean form for a boolean; the flag is false until
     * set.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
