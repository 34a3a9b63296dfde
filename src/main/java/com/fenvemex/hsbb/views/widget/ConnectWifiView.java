/*
 * Custom RelativeLayout for a WiFi connect widget: its fields hold two circle images, an inner
 * layout, a WiFi icon, a status text and the animators that drive them. Every constructor stores
 * the context and then calls initView, so each way of creating the view gets the same child setup.
 * All behavior is native, and the Java declarations fix the public API: status setup, the
 * connecting and success states, starting and stopping the connect animation, and a click
 * listener.
 */
package com.fenvemex.hsbb.views.widget;

import a.does.not.Exists0;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;

public class ConnectWifiView extends RelativeLayout {

    /**
     * Same context handed to super, stored before initView runs.
     */
    private Context mContext;
    private ImageView mImgOutsideCircle;
    private ImageView mImgMiddleCircle;
    private LinearLayout mInsideCircleLayout;
    private ImageView mImgWifiIcon;
    private TextView mTxtWifiStatus;
    private AnimatorSet animatorSet;
    /**
     * Private with no Java code here assigning it, so only the native methods change it.
     */
    private boolean isCancleAnimation;
    private ObjectAnimator innnerAnimater;
    private ObjectAnimator outsideAnimator;

    static {
        fixHelper.fixfunc(new int[]{3089, 3090, 3091, 3092, 3093, 3094, 3095, 3096, 3097, 3098});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public ConnectWifiView(Context context) {
        super(context);

        mContext = context;
        // Runs after super() so the RelativeLayout is fully built before children are set up.
        initView(mContext);
    }

    public ConnectWifiView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initView(mContext);
    }

    public ConnectWifiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        initView(mContext);
    }

    /**
     * 初始化View
     */
    private native void initView(Context context);

    /**
     * 设置WiFi的连接状态
     */
    public native void initConnectWifiStatus();

    /**
     * 正在连接WiFi
     */
    public native void Wificonnecting();

    /**
     * 连接wifi成功
     */
    public native void WifiConnectedSuccess();

    /**
     * Public so a caller can run the connect animation from outside; stopConnectAnimation is its
     * counterpart.
     */
    public native void startConnectAnimation();

    public native void stopConnectAnimation();

    /**
     * 连接WiFi的点击事件
     */
    public native void setConnectWifiClickListener(View.OnClickListener l);
}
