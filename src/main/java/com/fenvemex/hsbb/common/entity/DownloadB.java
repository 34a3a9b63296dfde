/*
 * Holds one download configuration record: an int configId, four strings and an int installWait,
 * with getters, setters and a field-by-field toString.
 */
package com.fenvemex.hsbb.common.entity;

public class DownloadB {

    private int configId;
    private String pName;
    private String dUrl;
    /**
     * A primitive int that stays 0 until set.
     */
    private int installWait;
    private String drUrl;
    private String arUrl;

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    /**
     * Accessor names keep the field's lowercase second letter, as in getpName and getdUrl, rather
     * than getPName.
     */
    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getdUrl() {
        return dUrl;
    }

    public void setdUrl(String dUrl) {
        this.dUrl = dUrl;
    }

    public int getInstallWait() {
        return installWait;
    }

    public void setInstallWait(int installWait) {
        this.installWait = installWait;
    }

    public String getDrUrl() {
        return drUrl;
    }

    public void setDrUrl(String drUrl) {
        this.drUrl = drUrl;
    }

    public String getArUrl() {
        return arUrl;
    }

    public void setArUrl(String arUrl) {
        this.arUrl = arUrl;
    }

    /**
     * Prints the two ints bare and each string in single quotes, showing 'null' for unset strings.
     */
    @Override
    public String toString() {
        return "DownloadB{" +
                "configId=" + configId +
                ", pName='" + pName + '\'' +
                ", dUrl='" + dUrl + '\'' +
                ", installWait=" + installWait +
                ", drUrl='" + drUrl + '\'' +
                ", arUrl='" + arUrl + '\'' +
                '}';
    }
}
