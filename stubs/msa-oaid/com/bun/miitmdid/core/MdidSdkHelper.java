// Stand-in for the MSA OAID SDK (com.bun.miitmdid). The real SDK reads the OAID from the phone
// maker's identifier service through its native library; this host is no such phone, so after a
// certificate is given InitSdk answers "device not supported" (1008612), as the SDK does on an
// unsupported device, and without one "cert not init" (1008616).
package com.bun.miitmdid.core;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20211018;

    private static boolean certInit;
    private static long timeout;

    public static boolean InitCert(Context context, String cert) {
        certInit = !TextUtils.isEmpty(cert) && cert.contains("BEGIN CERTIFICATE");
        return certInit;
    }

    public static void setGlobalTimeout(long timeoutMs) {
        timeout = timeoutMs;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return certInit ? 1008612 : 1008616;
    }
}
