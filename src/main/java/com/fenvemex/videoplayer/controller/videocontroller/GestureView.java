/*
 * Center hint for a horizontal seek drag: an arrow for the direction and the target time over the
 * total. It ignores the wrapper and every dispatched event. StandardVideoController finds it among
 * its children, calls onPositionChange on each drag step and calls onStopSlide when the finger
 * lifts. It therefore works only when added as a non-private component.
 */
package com.fenvemex.videoplayer.controller.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.videoplayer.R;
import com.fenvemex.videoplayer.controller.ControlWrapper;
import com.fenvemex.videoplayer.controller.IControlComponent;
import com.fenvemex.videoplayer.util.PlayerUtils;

/**
 * 手势提示：横向滑动调整进度时显示目标时间
 */
public class GestureView extends FrameLayout implements IControlComponent {

    private final View mCenterContainer;
    private final ImageView mIcon;
    private final TextView mTextPercent;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_gesture_control_view, this, true);
        mCenterContainer = findViewById(R.id.center_container);
        mIcon = findViewById(R.id.iv_icon);
        mTextPercent = findViewById(R.id.tv_percent);
        // Hidden until a drag begins.
        mCenterContainer.setVisibility(GONE);
    }

    /**
     * The target position of a slide, as "target/duration".
     */
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        mCenterContainer.setVisibility(VISIBLE);
        // A target past the slide's start shows fast forward; a target at or before it shows
        // rewind.
        mIcon.setImageResource(slidePosition > currentPosition ? R.drawable.dkplayer_ic_action_fast_forward
                : R.drawable.dkplayer_ic_action_fast_rewind);
        mTextPercent.setText(PlayerUtils.stringForTime(slidePosition) + "/" + PlayerUtils.stringForTime(duration));
    }

    public void onStopSlide() {
        // Hides only the center hint; the view itself stays in place.
        mCenterContainer.setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
