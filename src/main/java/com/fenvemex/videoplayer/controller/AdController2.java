/*
 * Builds an ad overlay whose whole surface is clickable. A click anywhere reports onAdClick to the
 * ADControllerListener and leaves fullscreen, while back, fullscreen and volume clicks go to
 * onClick and the attached ControlWrapper. The player pushes the same play-state codes as
 * AdController logs into onPlayStateChanged, which shows or hides the thumbnail and the detail
 * layout. On completion it shows both and calls onShowDetail. attach must run before clicks reach
 * the wrapper, which is used without a null check. Unlike AdController there is no play button,
 * and play states never touch the volume icon.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.videoplayer.R;
import com.fenvemex.videoplayer.util.L;
import com.fenvemex.videoplayer.util.PlayerUtils;

/**
 * 整个控件可点击的广告控制器，播放结束后展示详情布局
 */
public class AdController2 extends FrameLayout implements View.OnClickListener, IControlComponent {


    public TextView adDetail;
    protected TextView adLabel;
    public ImageView mThumb;
    /**
     * Public, and never shown, hidden or given an image in this class.
     */
    public ImageView thirdLogo;//第三方标识

    /**
     * Shown at completion (5) and, by its last call, at idle (0); every other handled state hides
     * it.
     */
    private LinearLayout adDetailLayout;

    protected ImageView backButton;
    protected ImageView volumeIcon;
    protected ImageView fullScreenIcon;
    private ControlWrapper mControlWrapper;
    protected ADControllerListener listener;

    /**
     * Both constructors run the same setup. The detail text is fixed, the back button starts
     * hidden until fullscreen mode (11) shows it, and back, fullscreen and volume use this view's
     * onClick.
     */
    public AdController2(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_controller2, this, true);
        adDetail = findViewById(R.id.ad_detail);
        adDetail.setText("了解详情>");
        backButton = findViewById(R.id.back);
        backButton.setVisibility(GONE);
        volumeIcon = findViewById(R.id.iv_volume);
        fullScreenIcon = findViewById(R.id.fullscreen);
        mThumb = findViewById(R.id.thumb);//视频封面图
        adDetailLayout = findViewById(R.id.layout_ad_detail);
        backButton.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        // Whole-view listener for touches that no clickable child takes. It reports the click with
        // this view and exits fullscreen but does not pause. With no listener set it does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(view);
                    if (mControlWrapper.isFullScreen()) {
                        toggleFullScreen();
                    }
                }
            }
        });

        adLabel = findViewById(R.id.video_isAd);
        thirdLogo = findViewById(R.id.img_third_logo);


    }

    /**
     * Inflation constructor; its setup must stay identical to the one above.
     */
    public AdController2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_ad_controller2, this, true);
        adDetail = findViewById(R.id.ad_detail);
        adDetail.setText("了解详情>");
        backButton = findViewById(R.id.back);
        backButton.setVisibility(GONE);
        volumeIcon = findViewById(R.id.iv_volume);
        fullScreenIcon = findViewById(R.id.fullscreen);
        mThumb = findViewById(R.id.thumb);//视频封面图
        adDetailLayout = findViewById(R.id.layout_ad_detail);
        backButton.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(view);
                    if (mControlWrapper.isFullScreen()) {
                        toggleFullScreen();
                    }
                }
            }
        });
        adLabel = findViewById(R.id.video_isAd);
        thirdLogo = findViewById(R.id.img_third_logo);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back is visible only in fullscreen mode, so it shares the fullscreen toggle.
        if (id == R.id.back | id == R.id.fullscreen) {//横竖屏
            toggleFullScreen();
        } else if (id == R.id.iv_volume) {
            doMute();
        } else if (id == R.id.ad_detail) {
            if (listener != null) {
                listener.onAdClick(view);
                mControlWrapper.pause();
                if (mControlWrapper.isFullScreen()) {
                    toggleFullScreen();
                }
            }
        }
    }

    /**
     * Same read-back as in AdController: the icon follows the value the wrapper returns after the
     * set. Since play states never refresh it, only a click here changes the icon.
     */
    private void doMute() {
        mControlWrapper.setMute(!mControlWrapper.isMute());
        volumeIcon.setImageResource(mControlWrapper.isMute() ? R.drawable.player_icn_voice_off : R.drawable.player_icn_voice_on);
    }


    /**
     * May be set or replaced at any time; the whole-view click and completion read the current
     * value.
     */
    public void setControllerListener(ADControllerListener listener) {
        this.listener = listener;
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
        // The thumbnail is hidden once playback runs or fails (3, 6, 7, -1) and shown at idle and
        // completion. Paused, preparing and prepared leave it as it was, and codes not listed
        // change nothing.
        switch (playState) {
            case 3:
                L.e("STATE_PLAYING");
                mThumb.setVisibility(View.GONE);
                adDetailLayout.setVisibility(View.GONE);
                break;
            case 4:
                L.e("STATE_PAUSED");
                adDetailLayout.setVisibility(View.GONE);

                break;
            case 1:
                L.e("STATE_PREPARING");

                adDetailLayout.setVisibility(View.GONE);
                break;
            case 2:
                L.e("STATE_PREPARED");

                adDetailLayout.setVisibility(View.GONE);
                break;
            case -1: //播放错误
                L.e("STATE_ERROR");
                mThumb.setVisibility(View.GONE);
                adDetailLayout.setVisibility(View.GONE);
                break;
            case 6:
                L.e("STATE_BUFFERING");
                mThumb.setVisibility(View.GONE);
                adDetailLayout.setVisibility(View.GONE);

                break;
            case 7:
                L.e("STATE_BUFFERED");
                mThumb.setVisibility(View.GONE);
                adDetailLayout.setVisibility(View.GONE);
                break;
            case 5:  //播放完毕
                L.e("STATE_PLAYBACK_COMPLETED");
                mThumb.setVisibility(View.VISIBLE);
                adDetailLayout.setVisibility(View.VISIBLE);
                // onShowDetail fires each time state 5 arrives while a listener is set, after the
                // layout has been made visible.
                if (listener != null) {
                    listener.onShowDetail();
                }

                break;
            case 0:
                L.e("STATE_IDLE");
                mThumb.setVisibility(View.VISIBLE);
                adDetailLayout.setVisibility(View.GONE);
                adDetailLayout.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Only 10 and 11 are handled; other codes leave the back button and the fullscreen icon's
        // selected flag unchanged.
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
     * Resolves an Activity from this view's context and hands it to the wrapper. Back, fullscreen
     * and the whole-view click while in fullscreen all come here.
     */
    private void toggleFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        mControlWrapper.toggleFullScreen(activity);
    }
}
