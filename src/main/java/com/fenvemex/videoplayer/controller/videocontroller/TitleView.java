/*
 * Title bar for full screen with a back button. The whole view is visible only while the player is
 * full screen. Inside it, the bar follows the controller's show and hide, so it appears only when
 * both conditions hold. Back leaves full screen through the wrapper set in attach.
 */
package com.fenvemex.videoplayer.controller.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvemex.videoplayer.R;
import com.fenvemex.videoplayer.controller.ControlWrapper;
import com.fenvemex.videoplayer.controller.IControlComponent;
import com.fenvemex.videoplayer.player.VideoView;

/**
 * 全屏时的标题栏：返回键退出全屏
 */
public class TitleView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private final View mTitleContainer;
    private final TextView mTitle;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_title_view, this, true);
        mTitleContainer = findViewById(R.id.title_container);
        mTitle = findViewById(R.id.title);
        // Hidden until the player first enters full screen.
        setVisibility(GONE);
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopFullScreen returns at once when the player is not full screen.
                mControlWrapper.stopFullScreen();
            }
        });
    }

    /**
     * The text stays across full-screen entries, since the view is not rebuilt.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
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
        // Only the inner bar toggles here; the outer view's visibility belongs to the player
        // state.
        mTitleContainer.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        setVisibility(playerState == VideoView.PLAYER_FULL_SCREEN ? VISIBLE : GONE);
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
