/*
 * Holds one version record as a plain mutable bean with no checks, and it does not implement
 * Serializable.
 */
package com.fenvemex.hsbb.common.entity;

/**
 * The newest app version from the update check (UpgradeAppRequest).
 */
public class VersionBean {
    /**
     * An int, so it can be compared by number, unlike versionName, which is free text.
     */
    private int versionCode;
    private String versionName;
    private String remark;
    private String url;
    /**
     * A primitive boolean, so an unset value reads false.
     */
    private boolean force;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
