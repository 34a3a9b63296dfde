/*
 * Turns connectivity broadcasts into app events: it reads the active network, posts a NetInfoEvent
 * to NetEventBus, then tells the optional listener which network type is up. The event is Unknow
 * when there is no active network, WiFi only when WiFi is connected, and Mobile whenever the
 * active type is mobile. A static last-type value, shared by every instance, sets the listener's
 * firstConnect flag: true when the type differs from the one last seen, false when it repeats.
 */
package com.fenvemex.infoflow.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import lib.event.bus.NetEventBus;

import com.fenvemex.infoflow.model.NetInfoEvent;

/**
 * 网络状态监听广播
 */
public class ConnectionStatusReceiver extends BroadcastReceiver {
    /**
     * Starts at -1, so the first WiFi or mobile broadcast reports firstConnect true. The early
     * return for a null network leaves it unchanged, so WiFi, then no network, then WiFi again
     * reports false.
     */
    private static int LAST_NET_TYPE = -1;
    /**
     * May stay null; the send helpers skip the callback then.
     */
    private OnCennectChangeListener mListener;
    private boolean videoPlaying = false;

    public interface OnCennectChangeListener {
        void onWiFiConnect(boolean firstConnect);

        void onMobileConnect(boolean firstConnect);
    }

    public void setOnCennectChangeListener(OnCennectChangeListener listener) {
        this.mListener = listener;
    }

    public void setVideoPlaying(boolean videoPlaying) {
        this.videoPlaying = videoPlaying;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            NetEventBus.getInstance().post(new NetInfoEvent(NetInfoEvent.NetType.Unknow));
            return;
        }
        // Types other than WiFi and mobile post no event and leave the last type unchanged.
        int type = info.getType();
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                if (info.isConnected()) {
                    NetEventBus.getInstance().post(new NetInfoEvent(NetInfoEvent.NetType.WiFi));
                    // Example: a WiFi event when the last type was mobile (or -1) stores WiFi and
                    // passes true; a second WiFi event passes false.
                    if (LAST_NET_TYPE == ConnectivityManager.TYPE_WIFI) {
                        sendWIFIConnectMsg(context, false);
                    } else {
                        LAST_NET_TYPE = ConnectivityManager.TYPE_WIFI; //初始化或者返回当前网络类型时，处理与切换网络时相同的操作。
                        sendWIFIConnectMsg(context, true);
                    }
                }
                break;
            // Unlike the WiFi branch, this does not check isConnected before posting and
            // notifying.
            case ConnectivityManager.TYPE_MOBILE:
                NetEventBus.getInstance().post(new NetInfoEvent(NetInfoEvent.NetType.Mobile));
                if (LAST_NET_TYPE == ConnectivityManager.TYPE_MOBILE) {
                    sendMobileConnectMsg(context, false);
                } else {
                    LAST_NET_TYPE = ConnectivityManager.TYPE_MOBILE; //初始化或者返回当前网络类型时，处理与切换网络时相同的操作。
                    sendMobileConnectMsg(context, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The listener is read at call time, so a listener set or cleared between broadcasts takes
     * effect on the next one.
     */
    private void sendWIFIConnectMsg(Context context, boolean firstConnect) {
        if (mListener != null) {
            mListener.onWiFiConnect(firstConnect);
        }
    }

    private void sendMobileConnectMsg(Context context, boolean firstConnect) {
        if (mListener != null) {
            mListener.onMobileConnect(firstConnect);
        }
    }


}
