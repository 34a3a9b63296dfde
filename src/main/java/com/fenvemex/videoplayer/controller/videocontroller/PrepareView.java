/*
 * Cover shown before playback, made of a thumbnail, a play button and a loading mark. Idle shows
 * the thumb and play button and raises the view. Preparing swaps the button for the loading mark,
 * and every other state hides the whole view. It can sit in a list row as a private component and
 * still receive states. A tap can start playback once setClickStart has been called.
 */
package com.fenvemex.videoplayer.controller.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenvemex.videoplayer.R;
import com.fenvemex.videoplayer.controller.ControlWrapper;
import com.fenvemex.videoplayer.controller.IControlComponent;
import com.fenvemex.videoplayer.player.VideoView;

/**
 * 准备播放界面：封面图与播放按钮，准备中显示加载
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final ImageView mThumb;
    private final ImageView mStartPlay;
    private final View mLoading;
    private OnClickStart mOnClickStart;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_prepare_view, this, true);
        mThumb = findViewById(R.id.thumb);
        mStartPlay = findViewById(R.id.start_play);
        mLoading = findViewById(R.id.loading);
    }

    /**
     * 点击封面即开始播放
     */
    public void setClickStart() {
        // The listener is set on the whole view, and without this call the view has none.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The optional callback runs before playback starts; start needs attach to have
                // run first.
                if (mOnClickStart != null) {
                    mOnClickStart.onClickStart();
                }
                mControlWrapper.start();
            }
        });
    }

    public void setOnClickStart(OnClickStart onClickStart) {
        mOnClickStart = onClickStart;
    }

    /**
     * Gives callers the thumbnail view.
     */
    public ImageView getmThumb() {
        return mThumb;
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
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                // The thumb is made visible only here, so it stays visible through preparing.
                mThumb.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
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

    /**
     * Notified on a cover tap just before start.
     */
    public interface OnClickStart {
        void onClickStart();
    }
}
