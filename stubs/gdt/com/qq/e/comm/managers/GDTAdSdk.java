// Stand-in for the Tencent GDT ad SDK (not served by any registry): an ad network is not rebuilt.
// This stand-in has no ad to give.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String id) {
        appId = id;
    }
}
