/*
 * Int constants for Wi-Fi status, each built from STATUS_CLOSED: closed is 0, open 1, scanning 2,
 * connecting 3, and connected to a network from the configured list 10.
 */
package com.fenvemex.hsbb.utils;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class WifiStatusEnum {
    public static final int STATUS_CLOSED = 0;//与wifi无关的状态
    public static final int STATUS_OPEN = STATUS_CLOSED + 1;//wifi打开
    public static final int STATUS_SCANNING = STATUS_OPEN+1;//正在扫描
    public static final int STATUS_CONNECTING = STATUS_SCANNING+1;//正在连接
    public static final int STATUS_CONNECTED_CONF = STATUS_CLOSED+10;//已连接指定列表中的wifi

    static {
        fixHelper.fixfunc(new int[]{4101, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
}
