/*
 * Builds the overlay for an ad video. It inflates its layout and sends clicks on the back,
 * fullscreen, volume, play and detail views to one handler. That handler forwards each click to
 * the attached ControlWrapper or to the ADControllerListener. The player pushes play-state and
 * screen-mode codes into onPlayStateChanged and onPlayerStateChanged, which show or hide the
 * thumbnail, play button and back button and update the icons. attach must run before any click or
 * play-state callback, since all of them use the wrapper without a null check. The isShow methods
 * apply a View visibility constant unchanged.
 */
package com.fenvemex.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.videoplayer.R;
import com.fenvemex.videoplayer.util.L;
import com.fenvemex.videoplayer.util.PlayerUtils;

/**
 * 根据广告需求自定义式样
 */
public class AdController extends FrameLayout implements View.OnClickListener, IControlComponent {

    protected ImageView playButton;
    protected TextView detailLabel;
    protected TextView adLabel;//标识
    protected ImageView backButton;
    protected ImageView volumeIcon;
    /**
     * Public, so outside code can reach the cover image; play states 0 and 5 show it, while 3, -1,
     * 6 and 7 hide it.
     */
    public ImageView mThumb;
    protected ImageView fullScreenIcon;
    /**
     * Null until attach; every click branch and onPlayStateChanged dereference it.
     */
    private ControlWrapper mControlWrapper;
    /**
     * When null, a detail click does nothing at all, not even pausing playback.
     */
    protected ADControllerListener listener;

    /**
     * Both constructors run the same setup. The detail text is fixed, and the back button starts
     * hidden until fullscreen mode (11) shows it. Every control except the ad label and the
     * thumbnail uses this view as its click listener.
     */
    public AdController(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_controller, this, true);
        detailLabel = findViewById(R.id.ad_detail);
        detailLabel.setText("了解详情>");
        backButton = findViewById(R.id.back);
        backButton.setVisibility(GONE);
        volumeIcon = findViewById(R.id.iv_volume);
        fullScreenIcon = findViewById(R.id.fullscreen);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        mThumb = findViewById(R.id.thumb);//视频封面图
        detailLabel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        adLabel = findViewById(R.id.video_isAd);

    }

    /**
     * Inflation constructor with setup identical to the one above, so a change to either must be
     * copied to the other.
     */
    public AdController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_controller, this, true);
        detailLabel = findViewById(R.id.ad_detail);
        detailLabel.setText("了解详情>");
        backButton = findViewById(R.id.back);
        backButton.setVisibility(GONE);
        volumeIcon = findViewById(R.id.iv_volume);
        fullScreenIcon = findViewById(R.id.fullscreen);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        mThumb = findViewById(R.id.thumb);
        detailLabel.setOnClickListener(this);
        backButton.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        adLabel = findViewById(R.id.video_isAd);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back and fullscreen share one path because the back button is made visible only in
        // fullscreen mode, so pressing it toggles back out.
        if (id == R.id.back | id == R.id.fullscreen) {//横竖屏
            toggleFullScreen();
        } else if (id == R.id.iv_volume) {
            doMute();
        } else if (id == R.id.ad_detail) {
            // The listener is told first, then playback pauses, then fullscreen is left so the
            // host continues in normal mode.
            if (listener != null) {
                listener.onAdClick(view);
                mControlWrapper.pause();
                if (mControlWrapper.isFullScreen()) {
                    toggleFullScreen();
                }
            }
        } else if (id == R.id.iv_play) {
            // The play button is shown only at idle (state 0); every other handled state hides it.
            mControlWrapper.togglePlay();
        }
    }

    /**
     * Flips the wrapper's mute flag, then reads it back to pick the icon, so the icon follows what
     * the wrapper reports. Example: unmuted, setMute(true), isMute() returns true, and the
     * voice-off icon is shown.
     */
    private void doMute() {
        mControlWrapper.setMute(!mControlWrapper.isMute());
        volumeIcon.setImageResource(mControlWrapper.isMute() ? R.drawable.player_icn_voice_off : R.drawable.player_icn_voice_on);
    }

    /**
     * 是否显示ad标签
     * {@link AdController#VISIBLE }{@link AdController#GONE}
     */
    public void isShowAdLabel(int visible) {
        adLabel.setVisibility(visible);
    }

    /**
     * 是否显示详情标签
     * {@link AdController#VISIBLE }{@link AdController#GONE}
     */
    public void isShowDetaileLabel(int visible) {
        detailLabel.setVisibility(visible);
    }

    /**
     * May be set or replaced at any time; each click reads the current value.
     */
    public void setControllerListener(ADControllerListener listener) {
        this.listener = listener;
    }

    /**
     * 是否显示静音图标
     * {@link AdController#VISIBLE }   {@link AdController#GONE}
     */
    public void isShowVolumeLabel(int visible) {
        volumeIcon.setVisibility(visible);
    }
    /**
     * 是否显示全屏图标
     * {@link AdController#VISIBLE }   {@link AdController#GONE}
     */
    public void isShowFullScreenLabel(int visible) {
        fullScreenIcon.setVisibility(visible);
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
        // Codes as logged: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6
        // buffering, 7 buffered, -1 error. Other values change nothing. The thumbnail is shown at
        // idle and completion. Preparing, prepared and paused leave it as it was. The volume icon
        // shows whether the clip is muted, as the player was told before this state.
        volumeIcon.setImageResource(mControlWrapper.isMute() ? R.drawable.player_icn_voice_off : R.drawable.player_icn_voice_on);
        // The play button's selected flag is set in playing and cleared in paused, and buffering
        // states copy isPlaying(). The button is hidden in all of these, so the flag only shows
        // once idle makes it visible.
        switch (playState) {
            case 0:
                L.e("STATE_IDLE");
                mThumb.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                break;
            case 3:
                L.e("STATE_PLAYING");
                mThumb.setVisibility(View.GONE);
                playButton.setVisibility(GONE);
                playButton.setSelected(true);
                break;
            case 4:
                L.e("STATE_PAUSED");
                playButton.setVisibility(View.GONE);
                playButton.setSelected(false);
                break;
            case 1:
                L.e("STATE_PREPARING");
                playButton.setVisibility(View.GONE);
                break;
            case 2:
                L.e("STATE_PREPARED");
                playButton.setVisibility(View.GONE);
                break;
            case -1: //播放错误
                L.e("STATE_ERROR");
                mThumb.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);//居中的播放按钮
                break;
            case 6:
                L.e("STATE_BUFFERING");
                mThumb.setVisibility(View.GONE);
                playButton.setVisibility(GONE);
                playButton.setSelected(mControlWrapper.isPlaying());
                break;
            case 7:
                L.e("STATE_BUFFERED");
                mThumb.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                playButton.setSelected(mControlWrapper.isPlaying());

                break;
            case 5:  //播放完毕
                L.e("STATE_PLAYBACK_COMPLETED");
                mThumb.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);//居中的播放按钮
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only 10 and 11 are handled; any other code leaves the back button and the fullscreen
        // icon's selected flag as they were.
        switch (playerState) {
            case 10: // 普通模式
                backButton.setVisibility(View.GONE);
                fullScreenIcon.setSelected(false);
                break;
            case 11: // 全屏模式
                backButton.setVisibility(View.VISIBLE);
                fullScreenIcon.setSelected(true);
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }


    /**
     * Resolves an Activity from this view's context through PlayerUtils and passes it to the
     * wrapper. Back and fullscreen clicks reach this, and so does a detail click while in
     * fullscreen.
     */
    private void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }
}
