/*
 * Shows a banner at the top of a caller-supplied container when the Wi‑Fi state flips between
 * connected and disconnected. The banner is removed after three seconds, or earlier when a cancel
 * image is tapped. One shared instance inflates the banner once. onStateChanged compares the
 * static last-known state with a fresh checkWifiState result and shows either the connected or the
 * disconnected panel. A Handler-posted delayed task drives the auto-dismiss, and a second change
 * while the banner is visible restarts that delay instead of adding the view again.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import lib.event.bus.NetEventBus;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.entity.OpenNetEvent;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.garlera.sdk.metro.connect.ConnectionManager;
import com.garlera.sdk.metro.connect.ConnectionStatus;

public class NetEventTipsLayout extends LinearLayout {

    private static NetEventTipsLayout mInstance;

    private Context mContext;

    private View mLayout;

    private View mConLayout;

    private View mDisconLayout;

    private Handler mHandler;

    private boolean isTipsShowing = false; //是否正在显示

    /**
     * Static, so it outlives destroy; only checkWifiState writes it, and onStateChanged reads it
     * as the state before the change.
     */
    private static boolean isWifiConnected = false; //是否Wi−Fi已连接

    private static long DISMISS_TIME = 3000; //提示自动消失时间

    /**
     * 私有构造，通过getInstance获取单例
     */
    private NetEventTipsLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * The Context is taken only when no instance exists, so later calls reuse the first Context
     * until destroy clears the instance.
     */
    public static synchronized NetEventTipsLayout getInstance(Context context) {
        if (mInstance == null) mInstance = new NetEventTipsLayout(context);
        return mInstance;
    }

    /**
     * 初始化
     */
    public void init() {
        // Inflated without a parent, so the banner is attached nowhere until showTips adds it to a
        // container.
        mLayout = LayoutInflater.from(mContext).inflate(R.layout.layout_netevent_tips, null);
        mConLayout = mLayout.findViewById(R.id.layout_con);
        mDisconLayout = mLayout.findViewById(R.id.layout_discon);
        // A Handler built with no arguments binds to the looper of the thread running init, so
        // dismiss tasks run on that thread.
        mHandler = new Handler();

        mLayout.findViewById(R.id.img_cancel1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTips();
            }
        });
        mLayout.findViewById(R.id.img_cancel2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissTips();
            }
        });
        mDisconLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the disconnected panel only posts an OpenNetEvent to the bus; it leaves
                // the banner in place.
                NetEventBus.getInstance().post(new OpenNetEvent());
            }
        });
    }

    /**
     * 网络状态改变通知
     *
     * @param container 上层容器实例
     */
    public void onStateChanged(ViewGroup container) {
        // The old value must be read before checkWifiState overwrites it. For example, true before
        // and false after shows the disconnected panel, while an unchanged state shows nothing.
        boolean isWifiConnectedBefore = isWifiConnected;
        boolean isWifiConnectedAfter = checkWifiState();
        if (isWifiConnectedBefore && !isWifiConnectedAfter) { //从联网到断网
            showDisconnetTip(container);
        } else if (!isWifiConnectedBefore && isWifiConnectedAfter) { //从断网到联网
            showConnetedTip(container);
        }
    }

    /**
     * 显示网络断开提示
     */
    private void showDisconnetTip(ViewGroup container) {
        LogUtil.d(this, "showDisconnetTip");
        mConLayout.setVisibility(View.GONE);
        mDisconLayout.setVisibility(View.VISIBLE);
        // When the banner is already attached, only the panel swaps and the three-second countdown
        // restarts, so the view is never added twice.
        if (!isTipsShowing) {
            showTips(container);
        } else {
            cancelDismissTask();
            setDismissTask();
        }
    }

    /**
     * 显示网络恢复提示
     */
    private void showConnetedTip(ViewGroup container) {
        LogUtil.d(this, "showConnetedTip");
        mDisconLayout.setVisibility(View.GONE);
        mConLayout.setVisibility(View.VISIBLE);
        if (!isTipsShowing) {
            showTips(container);
        } else {
            cancelDismissTask();
            setDismissTask();
        }
    }

    /**
     * 显示提示(添加到容器顶部)
     */
    public void showTips(ViewGroup container) {
        if (container != null && mLayout != null) {
            // Index 0 places the banner above the container's existing children.
            container.addView(mLayout, 0);
            setDismissTask(); //3秒后消失
            isTipsShowing = true;
        }
    }

    /**
     * 设置自动消失的任务
     */
    private void setDismissTask() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissTips();
                }
            }, DISMISS_TIME);
        }
    }

    /**
     * 取消自动消失的任务
     */
    private void cancelDismissTask() {
        if (mHandler != null) {
            // Passing null removes every pending callback and message on this handler, not only
            // the dismiss runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 隐藏提示
     */
    public void dismissTips() {
        if (mLayout != null) {
            ViewGroup container = (ViewGroup) mLayout.getParent();
            if (container != null) {
                container.removeView(mLayout);
                // The flag is cleared only when the banner actually had a parent to be removed
                // from.
                isTipsShowing = false;
            }
        }
        cancelDismissTask();
    }

    /**
     * 退出时销毁实例资源
     */
    public static void destroy() {
        if (mInstance != null) {
            mInstance.dismissTips();
            mInstance.mHandler.removeCallbacksAndMessages(null);
            // With the handler nulled, setDismissTask and cancelDismissTask do nothing on this
            // detached instance.
            mInstance.mHandler = null;
            mInstance.mContext = null;
            mInstance = null;
        }
    }

    /**
     * 判断WiFi是否已连接上，并更新记录的状态
     *
     * @return true为已连接
     */
    public static boolean checkWifiState() {
        // Wi‑Fi counts as connected when it is not the configured network, or when it is and
        // ConnectionManager reports PwConnectedInternet; every other case, including no Wi‑Fi at
        // all, yields false.
        if (WifiUtils.isWifiConnected(Engine.application)) {
            if (!WifiUtils.isConnectedToConfWifi(Engine.application)) { // no conf wifi
                isWifiConnected = true;
            } else if (WifiUtils.isConnectedToConfWifi(Engine.application)
                    && ConnectionManager.getInstance().getConnectState() == ConnectionStatus.State.PwConnectedInternet) { // connected to conf wifi
                isWifiConnected = true;
            } else {
                isWifiConnected = false;
            }
        } else { //no Wifi connected
            isWifiConnected = false;
        }
        return isWifiConnected;
    }

}
