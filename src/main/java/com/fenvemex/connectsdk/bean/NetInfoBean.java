/*
 * Holds five dotted address strings that are set once by the constructor and never change; each
 * getter returns its own string as it was stored.
 */
package com.fenvemex.connectsdk.bean;

/**
 * The device's Wi-Fi address settings, dotted (SDKTools.getNetInfo).
 */
public class NetInfoBean {
    private final String nipAddress;
    private final String nnetmask;
    private final String ngateway;
    private final String ndns1;
    private final String ndns2;

    /**
     * All five parameters are Strings, so arguments given in the wrong order compile without error
     * and end up in the wrong fields.
     */
    public NetInfoBean(String nipAddress, String nnetmask, String ngateway, String ndns1, String ndns2) {
        this.nipAddress = nipAddress;
        this.nnetmask = nnetmask;
        this.ngateway = ngateway;
        this.ndns1 = ndns1;
        this.ndns2 = ndns2;
    }

    public String getNipAddress() {
        return nipAddress;
    }

    public String getNnetmask() {
        return nnetmask;
    }

    public String getNgateway() {
        return ngateway;
    }

    public String getNdns1() {
        return ndns1;
    }

    public String getNdns2() {
        return ndns2;
    }
}
