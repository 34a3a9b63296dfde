/*
 * Holds the string constants used as event names and area IDs for stat reporting. Each event name
 * is BASE_Ev followed by an area label, and each area also has its own and_ code.
 */
package com.fenvemex.infoflow.utils.common;

/**
 * 信息流上报事件参数管理
 */
public class StreamStatEvMgr {

    /**
     * Prefix of PAGE_LOAD and of every *_EVID constant, so changing it renames all of them at
     * once.
     */
    public static final String BASE_Ev = "APP首页-";//信息流事件基础部分
    /**
     * 页面加载
     */
    public static final String PAGE_LOAD = BASE_Ev + "页面加载";//信息流页面加载
    public static final String BANNER_Ev = "Banner区域";//banner区域
    public static final String More_Ev = "更多区域";//更多区域
    public static final String INFO_Ev = "信息流区域";//信息流区域
    public static final String DEF_Ev = "固定区域";
    public static final String FLOAT_Ev = "浮动区域";

    /**
     * 侧滑入口
     */
    public static final String LEFTBAR_EVID = BASE_Ev + "侧滑入口";//侧滑入口事件ID


    /**
     * 浮动区域
     */
    public static final String FLOATED_AREA_EVID_ID = "and_10035";//区域id
    public static final String FLOATED_AREA_EVID = BASE_Ev + "浮动区域";//浮动入口事件ID


    /**
     * 固定区域
     */
    public static final String FIXED_AREA_EVID_ID = "and_10037";//固定区域id
    public static final String FIXED_AREA_EVID = BASE_Ev + "固定区域";//固定入口事件ID


    /**
     * 信息流浏览区域
     */
    public static final String MSG_AREA_EVID_ID = "and_10039";//信息流id
    public static final String MSG_AREA_EVID_UID = "and_10040";
    public static final String MSG_AREA_EVID_DID = "and_10041";
    public static final String MSG_AREA_EVID = BASE_Ev + "信息流区域";//信息流区域事件ID


    /**
     * banner区域
     */
    public static final String BANNER_AREA_EVID_ID = "and_10038";//banner区域id
    /**
     * Same text as BASE_Ev + BANNER_Ev, but the label is written as a literal and not taken from
     * BANNER_Ev, so editing one does not change the other.
     */
    public static final String BANNER_AREA_EVID = BASE_Ev+"Banner区域";//banner区域事件ID
}
