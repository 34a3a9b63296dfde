/*
 * Stand-in for the Umeng Share SDK's UMShareConfig (com.umeng.socialize), which no registry
 * serves.
 */
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
