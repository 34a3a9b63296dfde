/*
 * End-of-playback overlay with a replay button and a button that leaves full screen. It shows
 * itself only in the completed state and hides for any other. The exit button follows the
 * full-screen state both when the overlay appears and on each player state change. Both buttons
 * act through the wrapper given in attach.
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
 * 播放完成界面：重新播放；全屏时可退出全屏
 */
public class CompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final View mStopFullscreen;

    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        // Hidden until the first completion.
        setVisibility(GONE);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // replay releases and starts again, so the state goes to idle, which hides this
                // view, and then to preparing.
                mControlWrapper.replay();
            }
        });
        mStopFullscreen = findViewById(R.id.stop_fullscreen);
        mStopFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.stopFullScreen();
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
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // Read from the wrapper so the exit button matches full screen at the moment the view
            // appears.
            mStopFullscreen.setVisibility(mControlWrapper.isFullScreen() ? VISIBLE : GONE);
            // Raises it above components that were added later.
            bringToFront();
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mStopFullscreen.setVisibility(playerState == VideoView.PLAYER_FULL_SCREEN ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
