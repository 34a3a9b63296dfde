/*
 * Holds the info-flow base address, ad address, API version, and test and network flags as public
 * mutable fields.
 */
package com.fenvemex.infoflow;

/**
 * 信息流引擎的地址与开关；http_url 与 apiVer 由配置服务（VCServiceBus）更新
 */
public class AppConfig {
    public String http_url = "http://settings.provider.example:10080/infoflow";
    public String ad_url = "http://ads.metro-portal.example/ad/";
    public String apiVer = "v1";
    public boolean isTest = false;
    public boolean hasNet = true;
}
