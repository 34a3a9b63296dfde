/*
 * Bottom control bar for on-demand video: play/pause, a seek bar, current and total time, a
 * full-screen toggle and an optional share button. It also has a thin progress line that shows
 * while the bar is hidden. The controller's ticks fill the bar and the times, and user drags seek
 * through the wrapper when released. Play and player states set the buttons' selected flags and
 * reset progress when playback ends. All clicks need attach to have run first.
 */
package com.fenvemex.videoplayer.controller.videocontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvemex.videoplayer.R;
import com.fenvemex.videoplayer.controller.ControlWrapper;
import com.fenvemex.videoplayer.controller.IControlComponent;
import com.fenvemex.videoplayer.player.VideoView;
import com.fenvemex.videoplayer.util.PlayerUtils;

/**
 * 点播控制条：播放/暂停、进度、时间、全屏，可带分享按钮
 */
public class VodControlView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final View mBottomContainer;
    private final ImageView mPlayButton;
    private final TextView mCurrTime;
    private final TextView mTotalTime;
    private final SeekBar mSeekBar;
    private final ProgressBar mBottomProgress;
    private final ImageView mFullScreen;
    /**
     * True while the user holds the seek bar's thumb, so ticks do not move it.
     */
    private boolean mIsDragging;

    public VodControlView(Context context) {
        // No share button or share listener.
        this(context, false, null);
    }

    /**
     * @param showShare     显示分享按钮
     * @param shareListener 分享按钮的点击
     */
    public VodControlView(Context context, boolean showShare, OnClickListener shareListener) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_vod_control_view, this, true);
        mBottomContainer = findViewById(R.id.bottom_container);
        mPlayButton = findViewById(R.id.iv_play);
        mCurrTime = findViewById(R.id.curr_time);
        mTotalTime = findViewById(R.id.total_time);
        mSeekBar = findViewById(R.id.seekBar);
        mBottomProgress = findViewById(R.id.bottom_progress);
        mFullScreen = findViewById(R.id.fullscreen);
        View share = findViewById(R.id.btn_share);
        share.setVisibility(showShare ? VISIBLE : GONE);
        share.setOnClickListener(shareListener);
        // The bar starts hidden and appears on the controller's show.
        mBottomContainer.setVisibility(GONE);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.togglePlay();
            }
        });
        mFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext()));
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only moves made by the user change the time label. For example, duration
                    // 120000 with progress 25 of max 100 gives 30000 ms. The long duration keeps
                    // the product from overflowing int.
                    mCurrTime.setText(PlayerUtils.stringForTime((int) (mControlWrapper.getDuration() * progress / seekBar.getMax())));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mIsDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsDragging = false;
                // Same mapping as the label, applied once on release so the player seeks only to
                // the final spot.
                mControlWrapper.seekTo(mControlWrapper.getDuration() * seekBar.getProgress() / seekBar.getMax());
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
        mBottomContainer.setVisibility(isVisible ? VISIBLE : GONE);
        // The thin line takes the bar's place, so exactly one of them shows.
        mBottomProgress.setVisibility(isVisible ? GONE : VISIBLE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_ERROR:
                // Ending, failing or going idle hides the view and empties both progress bars, so
                // a new run starts at zero.
                setVisibility(GONE);
                mSeekBar.setProgress(0);
                mBottomProgress.setProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                setVisibility(VISIBLE);
                // Selected marks the playing look; buffering and other states leave it unchanged.
                mPlayButton.setSelected(true);
                break;
            case VideoView.STATE_PAUSED:
                mPlayButton.setSelected(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        mFullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        // Skips while the user drags, and when duration is 0, which getDuration returns before
        // preparation, to avoid dividing by zero.
        if (mIsDragging || duration <= 0) {
            return;
        }
        // Computed in double: position 30000 of 120000 with max 100 gives 25.
        int progress = (int) (position * 1.0 / duration * mSeekBar.getMax());
        mSeekBar.setProgress(progress);
        mBottomProgress.setProgress(progress);
        mCurrTime.setText(PlayerUtils.stringForTime(position));
        mTotalTime.setText(PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
