/*
 * Holds the single url an ad click leads to; it stays null until setRedirectUrl fills it.
 */
package com.fenvemex.nfygframework.httpapi.legacy.advertise.models;

/**
 * 广告点击跳转地址
 */
public class AdRedirectResponseModel {
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
