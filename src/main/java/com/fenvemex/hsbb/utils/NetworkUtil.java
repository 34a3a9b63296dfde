package com.fenvemex.hsbb.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.fenvemex.hsbb.common.utils.ContextManager;

/**
 * The SIM's IMSI, sent with logins and device reports.
 */
public class NetworkUtil {
    /**
     * The subscriber id, or "" without the phone permission, a SIM or access to it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhoneImsi() {
        try {
            if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) ContextManager.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
