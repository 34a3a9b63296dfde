/*
 * Serializable set of common request fields. The strings start empty rather than null, and the
 * integers start at 0.
 */
package com.fenvemex.hsbb.common.request;

import java.io.Serializable;

public class BaseInfo implements Serializable {

    public String deviceCode = "";
    public String userId = "";
    public String sign = "";
    public int platform;
    public int versionCode;
    public String channelCode = "";

    public BaseInfo() {
        super();
    }
}
