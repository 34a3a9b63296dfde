/*
 * Defines the SDK's result codes and a few message strings as static constants, with no behaviour.
 * Codes are grouped by feature into number blocks: small network states 0 to 10, Wi-Fi states 101
 * to 105, 1xxx open channel, 2xxx close channel, 3xxx position and city, 4xxx next station, 5xxx
 * stations, 6xxx metro connection and Wi-Fi lists, 7xxx speed, 8xxx permission and stations, then
 * 9000 and 90001. Negative values mark request errors. As written, no two int constants share a
 * value, so callers can switch on them; keep that true when adding codes.
 */
package com.fenvemex.connectsdk.callback;

/**
 * ConnectSdk 返回码
 */
public class ResultCode {

    // 网络状态
    public static final int NETWORK_STATE_UNKNOWN = 0; // 未知
    /**
     * The values 0 to 9, across this group and the Wi-Fi/mobile group below, are each used once,
     * so a single int identifies the network state.
     */
    public static final int NETWORK_STATE_CONNECT_WIFI = 9; //已连接WiFi
    public static final int NETWORK_METRO_CONNECTING = 5; //已连接地铁WiFi并且登录成功
    public static final int NETWORK_METRO_NOT_CONNECT = 6; //已连接地铁WiFi但未登录
    public static final int NETWORK_NOT_METRO_CONNECTING = 7; //已连接非地铁WiFi并且登录成功
    public static final int NETWORK_NOT_METRO_NOT_CONNECT = 8; //已连接非地铁WiFi但未登录

    public static final int WIFI_CLOSE_MOBILE_OPEN = 1; //WIFI关闭，移动网络打开
    public static final int WIFI_CLOSE_MOBILE_CLOSE = 2; //WIFI关闭，移动网络关闭
    public static final int WIFI_OPEN_MOBILE_OPEN = 3; //WIFI打开，移动网络打开
    public static final int WIFI_OPEN_MOBILE_CLOSE = 4; //WIFI打开，移动网络关闭

    //开启/关闭网络信道
    public final static int OPEN_NET_SUCCESS = 1001;
    /**
     * Derived as 1001 + 1 = 1002; WIFI_CHANNEL_FAILED below chains again to 1003, so inserting a
     * constant into this chain shifts the later values.
     */
    public final static int OPEN_NET_FAILED = OPEN_NET_SUCCESS + 1;

    //开启网络信道
    public final static int WIFI_CHANNEL_FAILED = OPEN_NET_FAILED + 1;
    public final static int CLOSE_NET_SUCCESS = 2001;
    public final static int CLOSE_NET_FAILED = CLOSE_NET_SUCCESS + 1;
    /**
     * A manufacturer name string, not a result code, kept among the int codes.
     */
    public final static String XIAOMI_MANUFACTURER = "Xiaomi";

    // 定位结果(3001~3099)
    public final static int GET_POSITION_SUCCESS = 3001;
    public final static int GET_POSITION_FAILED = GET_POSITION_SUCCESS + 1;

    //到站提醒
    public static final int ARRIVE_STATION_SUCCESS = 3003;

    //是否是地铁网络
    public static final int IS_NOT_METRO_WIFI = 9000;

    // wifi状态(100~199)
    public static final int WIFI_CLOSE = 101;
    public static final int WIFI_OPEN = 102;
    public static final int WIFI_OPEN_CONNECT = 103;
    public static final int WIFI_OPEN_NOT_CONNECT = 104;
    public static final int WIFI_OPEN_NOT_CONNECT_XIAOMI = 105;
    /**
     * The value 10 sits outside the 100 to 199 block named above, next to the 0 to 9 network
     * states.
     */
    public static final int WIFI_OPEN_AND_XIAOMI = 10;

    // 显示网速结果
    public final static int SHOW_NET_SPEED_SUCCESS = 7001;
    public final static int SHOW_NET_SPEED_FAILED = SHOW_NET_SPEED_SUCCESS + 1;

    // SDK 未初始化相关
    public final static int SDK_NOT_INIT = 90001;


    //-------------------------------------------------------------------------------------------------------------//
    // 当前城市结果
    public final static int SET_CITY_SUCCESS = 3004;
    public final static int GET_CURRENT_CITY_SUCCESS = 3005;
    public final static int GET_CURRENT_CITY_FAILED = 3006;

    /**
     * 根据城市编码获取城市下的站点信息
     */
    public final static int GET_STATION_BY_CITYCODE_SUCCESS = 5006;
    public final static int GET_STATION_BY_CITYCODE_FAILED = 5007;
    /**
     * 连接地铁网络状态返回码
     */
    public final static int CONNECT_METRO_SUCCESS = 6001;
    public static final int CONNECT_METRO_FAILED = CONNECT_METRO_SUCCESS + 1;
    /**
     * 获取网络信息列表
     */
    public final static int GET_WIFI_LIST_SUCCESS = 6003;
    public final static int GET_TAGRET_WIFI_LIST_SUCCESS = 6004;


    //以下异常需要code值
    /**
     * 其他错误
     */
    public final static int COMMON_ERROR = -301;
    /**
     * 网络错误
     */
    public static final int HTTP_EXCEPTION = -201;
    /**
     * 请求成功，但是业务返回失败
     */
    public static final int BUSINESS_FAILED = -101;
    /**
     * JSON解析错误
     */
    public final static int JSON_EXCEPTION = -501;
    /**
     * From here the error descriptions are message strings that go with the negative int codes
     * above; they are not compared as codes.
     */
    public final static String URL_ERROR = "URL是错误";
    /**
     * 网络不好
     */
    public final static String NET_TOO_BAD = "网络不好";
    /**
     * 找不到服务器
     */
    public final static String NOT_FOUND_SERVER = "找不到服务器";
    /**
     * 请求超时
     */
    public final static String REQUEST_TIME_OUT = "请求超时";
    public final static String SSL_ERROR = "DNS解析错误";
    public final static String UNKNOWN_ERROR = "未知错误";
    /**
     * 电话号码错误
     */
    public final static int PHONE_NUMBER_ERROE = -401;

    public static final int GET_STATION_INFO_SUCCESS = 5001;
    public static final int GET_STATION_INFO_FAILED = 5002;

    public static final int GET_NUMBER_STATION_SUCCESS = 5004;
    /**
     * Derived as 5004 + 1 = 5005, which fills the gap between 5002 and the 5006 city-station code.
     */
    public static final int GET_NUMBER_STATION_FAILED =GET_NUMBER_STATION_SUCCESS+1;

    public static final int GET_STATION_SUCCESS = 8001;
    /**
     * Derived as 8001 + 1 = 8002; PERMISSION_DENY takes 8000 just below this pair.
     */
    public static final int GET_STATION_FAILED = GET_STATION_SUCCESS + 1;

    /**
     * 权限拒绝
     */
    public static final int PERMISSION_DENY = 8000;
    public static final int METRO_NEXT_STATION_UNKNOW = 4001;

    /*是否到站 成功*/
    public final static int METRO_NEXT_STATION_SUCCESS = 4002;

    /*获取 前一站 后一站的信息  成功*/
    public final static int METRO_NEXT_PREVIOUS_SUCCESS = 4003;

    /*已达终点*/
    public final static int METRO_NEXT_STATION_MAX_WRANK = 4004;

}
