package com.fenvemex.infoflow.model.dao;

/**
 * 信息流请求配置的一行；VCNewsDbBus.AddConfig2DB 接收它的列表
 */
public class HsIFRequestConfig {
}
