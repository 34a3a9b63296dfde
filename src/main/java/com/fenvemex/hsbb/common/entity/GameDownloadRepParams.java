/*
 * Groups the values of one download result record: three ints for app, pack and result, and four
 * strings for remark, time taken, speed and group, each with a getter and setter.
 */
package com.fenvemex.hsbb.common.entity;

public class GameDownloadRepParams {

    private int appId;
    private int packId;
    /**
     * The ints default to 0 when never set, so an unset record cannot be told apart from a zero
     * value.
     */
    private int downloadRes;
    private String remark;
    /**
     * Time and speed are kept as strings, so any formatting or units come from whoever sets them.
     */
    private String timeConsume;
    private String downloadSpeed;
    private String groupId;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public int getDownloadRes() {
        return downloadRes;
    }

    public void setDownloadRes(int downloadRes) {
        this.downloadRes = downloadRes;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTimeConsume() {
        return timeConsume;
    }

    public void setTimeConsume(String timeConsume) {
        this.timeConsume = timeConsume;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
