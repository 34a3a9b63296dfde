/*
 * Serializable record of one video entry from a video XML list: id, title, duration, vertical
 * image, size, detail page address, exposure address and play address. Each field has a plain
 * getter and setter and no validation.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;

/**
 * 百度视频xml数据列表信息
 */
public class BaiduVideoBean implements Serializable{

    /**
     * 视频id
     */
    private long id;
    /**
     * 视频标题
     */
    private String title;
    /**
     * 视频时长
     */
    private int duration;
    /**
     * 视频竖版图片
     */
    private BaiduVideoImageBean verticalImage;
    /**
     * 视频大小
     */
    private Long videoSize;
    /**
     * 视频详情原地址
     */
    private String detailUrl;
    /**
     * 视频曝光地址
     */
    private String showDc;
    /**
     * 视频播放地址
     */
    private String vbUrl;

    /**
     * Leaves every field at its Java default (0 for id and duration, null for the rest), so a
     * parser can create the object first and fill it through the setters.
     */
    public BaiduVideoBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    /**
     * Java serialization of this bean also writes the image object, so it throws
     * NotSerializableException if a non-null image's class is not Serializable.
     */
    public BaiduVideoImageBean getVerticalImage() {
        return verticalImage;
    }

    public void setVerticalImage(BaiduVideoImageBean verticalImage) {
        this.verticalImage = verticalImage;
    }


    /**
     * Boxed Long, unlike the primitive id and duration, so it returns null when no size was set;
     * callers that unbox it must check for null first.
     */
    public Long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(Long videoSize) {
        this.videoSize = videoSize;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }


    public String getShowDc() {
        return showDc;
    }

    public void setShowDc(String showDc) {
        this.showDc = showDc;
    }

    public String getVbUrl() {
        return vbUrl;
    }

    public void setVbUrl(String vbUrl) {
        this.vbUrl = vbUrl;
    }
}
