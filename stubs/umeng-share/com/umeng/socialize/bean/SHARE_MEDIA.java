/*
 * Stand-in for the Umeng Share SDK's SHARE_MEDIA (com.umeng.socialize), which no registry
 * serves: the share targets, each with the app that receives it (MORE: the system's chooser).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    MORE(null);

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * The package of the app that receives this target's shares, null for the chooser.
     */
    public String getAppPackage() {
        return appPackage;
    }
}
