/*
 * The hooks take no arguments, so implementers hold any ad state themselves.
 */
package com.fenvemex.infoflow.fwinterface;

/**
 * 插屏广告的加载、展示、点击与销毁
 */
public interface IBaseADManger {

    void onAdload();

    void onAdShowed();

    void onAdClicked();

    void onAdDestory();
}
