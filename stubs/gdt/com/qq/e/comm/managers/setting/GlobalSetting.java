// Stand-in for the Tencent GDT ad SDK (not served by any registry): an ad network is not rebuilt.
// This stand-in has no ad to give.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static boolean agreePrivacyStrategy;

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }
}
