package com.fenvemex.nfygframework.httpapi.legacy.advertise.models;

/**
 * 请求广告加载数据
 * 
 */
public class SelfStaticAdLoadModel {
}
