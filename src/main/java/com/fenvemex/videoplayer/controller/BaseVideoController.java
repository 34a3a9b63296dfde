/*
 * Abstract controller view that sits on the player and passes each event on to its components.
 * VideoView hands it play states and player states, and it forwards them to every component in the
 * order the components were added. It also keeps one shown/hidden flag and, while playing, a
 * once-a-second task that pushes duration and position to all components. Components reach the
 * player through the shared ControlWrapper made in setMediaPlayer. Either call order works:
 * components added before it are attached there, and later ones are attached at once.
 */
package com.fenvemex.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenvemex.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制器：持有各组件，把播放状态、全屏状态、进度和显示状态分发给它们
 */
public abstract class BaseVideoController extends FrameLayout {

    /**
     * Delay between progress ticks, in milliseconds.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    protected ControlWrapper mControlWrapper;
    private final List<IControlComponent> mComponents = new ArrayList<>();
    private boolean mShowing;
    /**
     * Reposts itself after each run, so it keeps ticking until stopProgress removes it from the
     * view's queue.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            int duration = (int) mControlWrapper.getDuration();
            int position = (int) mControlWrapper.getCurrentPosition();
            for (IControlComponent component : mComponents) {
                component.setProgress(duration, position);
            }
            postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by VideoView.setVideoController.
     */
    public void setMediaPlayer(VideoView videoView) {
        mControlWrapper = new ControlWrapper(videoView, this);
        for (IControlComponent component : mComponents) {
            component.attach(mControlWrapper);
        }
    }

    /**
     * Components are stacked in the order added, the last on top.
     */
    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            mComponents.add(component);
            // Before setMediaPlayer there is no wrapper yet; the component is attached when the
            // wrapper is made.
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * A private component keeps its place in its own layout (a list row's PrepareView): it gets the
     * player's states but is not added to this controller.
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (!isPrivate) {
            addControlComponent(component);
            return;
        }
        // Kept in the list only, not as a child, so child scans such as StandardVideoController's
        // GestureView lookup never find it.
        mComponents.add(component);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : mComponents) {
            component.onPlayStateChanged(playState);
        }
        // Playing starts the ticks; idle, error and completion stop them and hide. Other states,
        // such as paused or buffering, leave both as they are.
        if (playState == VideoView.STATE_PLAYING) {
            startProgress();
        } else if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            stopProgress();
            hide();
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : mComponents) {
            component.onPlayerStateChanged(playerState);
        }
    }

    public void toggleShowState() {
        if (mShowing) {
            hide();
        } else {
            show();
        }
    }

    public void show() {
        setShowing(true);
    }

    public void hide() {
        setShowing(false);
    }

    private void setShowing(boolean showing) {
        // Skipping an unchanged value keeps components from being told twice.
        if (mShowing == showing) {
            return;
        }
        mShowing = showing;
        for (IControlComponent component : mComponents) {
            component.onVisibilityChanged(showing, null);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void startProgress() {
        // Removing first leaves at most one pending task, so repeated starts never make the loop
        // run twice as fast.
        removeCallbacks(mProgressTask);
        post(mProgressTask);
    }

    public void stopProgress() {
        removeCallbacks(mProgressTask);
    }
}
