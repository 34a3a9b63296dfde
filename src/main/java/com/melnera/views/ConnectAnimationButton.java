/*
 * A round connect button whose look and animation follow a connection status. A FrameLayout stacks
 * three children: a centred image that init hides, a full-size text button, and a centred progress
 * circle added last so it draws on top. setStatus finds the handler whose status matches, cancels
 * the one tracked animator, then lets the handler apply the new state. playOnce, playRepeating and
 * startRotation are the package-level ways to start a ripple or the progress rotation.
 */
package com.melnera.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melnera.browser.R;

public class ConnectAnimationButton extends FrameLayout {
    public enum ConnectStatus {
        FOUND_HS_WIFI,
        CONNECTING_HS_WIFI,
        CONNECTED_HS_WIFI,
        NET_CHECKING,
        NET_OPENING,
        NET_QUEUE_WAIT,
        NET_CONNECTED
    }
    
    public static interface StatusCallback {
        void onStatusChanged(ConnectStatus status);
    }
    
    /**
     * setStatus compares getStatus with the requested status and calls applyStatus only after
     * cancelling the running animator.
     */
    public static interface StatusHandler {
        ConnectStatus getStatus();
        void applyStatus();
    }
    
    TextView connectingView;
    ConnectedImageView connectedView;
    ConnectTextView mainButton;
    
    private ConnectStatus currentStatus;
    
    /**
     * setStatus checks these in array order. They are built during field initialisation, before
     * the constructor body runs init, so the child views are still null while the handlers are
     * constructed.
     */
    private StatusHandler[] statusHandlers = {
        new FoundHsWifiHandler(this),
        new ConnectingHsWifiHandler(this),
        new ConnectedHsWifiHandler(this),
        new NetCheckingHandler(this),
        new NetOpeningHandler(this),
        new NetQueueWaitHandler(this),
        new NetConnectedHandler(this),
    };
    /**
     * Only one animator is tracked. Each start method replaces this reference, and stopAnimation
     * cancels whatever it holds.
     */
    private ValueAnimator animator;
    private ConnectedImageView connectedIcon;
    
    public ConnectAnimationButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    public ConnectAnimationButton(Context context) {
        super(context);
        init(context);
    }
    
    public ConnectAnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * Sized from connect_button_connecting_size and centred. Its background must be the layered
     * drawable that startRotation casts.
     */
    private TextView createConnectingView(Context context) {
        TextView connectingView = new TextView(context);
        connectingView.setTextColor(0xFFFFFFFF);
        connectingView.setGravity(Gravity.CENTER);
        connectingView.setBackgroundResource(R.drawable.connect_button_connectting_bg);
        int connectingSize = getResources().getDimensionPixelSize(
                R.dimen.connect_button_connecting_size);
        LayoutParams connectingParam = new LayoutParams(connectingSize, connectingSize);
        connectingParam.gravity = Gravity.CENTER;
        addView(connectingView, connectingParam);
        return connectingView;
    }
    
    /**
     * Sized from connect_button_connected_size and centred; init makes it invisible right after it
     * is created.
     */
    private ConnectedImageView createConnectedView(Context context) {
        ConnectedImageView connectedView = new ConnectedImageView(context);
        connectedView.setImageResource(R.drawable.free_net);
        int connectedSize = getResources().getDimensionPixelSize(
                R.dimen.connect_button_connected_size);
        LayoutParams connectedParam = new LayoutParams(connectedSize, connectedSize);
        connectedParam.gravity = Gravity.CENTER;
        addView(connectedView, connectedParam);
        return connectedView;
    }
    
    private ConnectTextView createMainButton(Context context) {
        ConnectTextView mainButton = new ConnectTextView(context);
        mainButton.setBackgroundResource(R.drawable.connect_btn_bg);
        mainButton.setTextColor(0xFFFFFFFF);
        mainButton.setGravity(Gravity.CENTER);
        addView(mainButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return mainButton;
    }
    
    /**
     * Animates an int from half the inner circle size up to the full button size over 800 ms and
     * feeds each value to RippleUpdateListener, which also receives the minimum. With repeat,
     * REVERSE mode makes the value run out and back forever; otherwise it plays once. Example: a
     * 100 px inner circle and a 200 px button give a run from 50 to 200.
     */
    private void startAnimation(boolean repeat) {
        int rippleMin = getResources().getDimensionPixelSize(R.dimen.connect_button_inner_circle_size) / 2;
        int rippleMax = getResources().getDimensionPixelSize(R.dimen.connect_button_size);
        animator = ValueAnimator.ofInt(rippleMin, rippleMax);
        animator.setDuration(800);
        animator.addUpdateListener(new RippleUpdateListener(this, rippleMin));
        animator.addListener(new RippleAnimatorListener(this));
        if (repeat) {
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.start();
    }
    
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
    
    final void playOnce() {
        startAnimation(false);
    }
    
    final void playRepeating() {
        startAnimation(true);
    }
    
    /**
     * Drives both rotating layers of the progress background. 0 to 10000 is the Drawable level
     * range that a RotateDrawable maps onto its start and end angles, so with a linear
     * interpolator and RESTART each 2000 ms cycle is one steady sweep. The background must be a
     * LayerDrawable whose layer1 and layer2 are RotateDrawables, or the casts fail.
     */
    final void startRotation() {
        LayerDrawable layerDrawable = (LayerDrawable) connectingView.getBackground();
        RotateDrawable rotateDrawable1 = (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.layer1);
        RotateDrawable rotateDrawable2 = (RotateDrawable) layerDrawable.findDrawableByLayerId(R.id.layer2);
        animator = ValueAnimator.ofInt(0, 10000);
        animator.addUpdateListener(new RotationUpdateListener(this, rotateDrawable1, rotateDrawable2));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setTarget(connectingView);
        animator.start();
    }
    
    /**
     * Children are added in this order, so connectingView ends up topmost and connectedView
     * lowest.
     */
    public void init(Context context) {
        connectedView = createConnectedView(context);
        mainButton = createMainButton(context);
        connectingView = createConnectingView(context);
        connectedView.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Asking for the current status again returns early, so a running animation is not restarted.
     * The loop does not stop at the first match: every handler reporting the status gets
     * applyStatus. A status with no handler leaves currentStatus and the animation untouched.
     */
    public void setStatus(ConnectStatus status) {
        if (currentStatus == status) {
            return;
        }
        for (StatusHandler statusHandler : statusHandlers) {
            if (statusHandler.getStatus() == status) {
                currentStatus = status;
                // The old animator is cancelled before the handler runs, so any animation the
                // handler starts becomes the only one tracked.
                stopAnimation();
                statusHandler.applyStatus();
            }
        }
    }
}
