/*
 * Error overlay with a retry button. It appears and rises to the top on the error state and hides
 * on idle; other states leave it as it is. Retry acts through the wrapper set in attach.
 */
package com.fenvemex.videoplayer.controller.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.fenvemex.videoplayer.R;
import com.fenvemex.videoplayer.controller.ControlWrapper;
import com.fenvemex.videoplayer.controller.IControlComponent;
import com.fenvemex.videoplayer.player.VideoView;

/**
 * 播放出错界面：出错信息与重试
 */
public class ErrorView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_error_view, this, true);
        setVisibility(GONE);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden at once, before replay works through release and a new prepare.
                setVisibility(GONE);
                // replay resets to idle and starts from the address again; a new failure shows
                // this view again.
                mControlWrapper.replay();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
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
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(GONE);
        }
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
