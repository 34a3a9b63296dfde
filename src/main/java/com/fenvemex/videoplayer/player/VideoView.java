/*
 * Player view for a single address. It makes a MediaPlayer from the configured factory, draws it
 * on a SurfaceView sized to the video's proportions, and reports each play state and player state
 * to its controller, which passes them to components. State lives in mCurrentPlayState and
 * mCurrentPlayerState and changes only through setPlayState and setPlayerState, so the controller
 * always hears of it. start takes idle or error through preparing, and onPrepared takes it to
 * playing; MediaPlayer callbacks set completion, error and buffering. Full screen moves the inner
 * container, which holds both surface and controller, onto the activity's decor view and back.
 */
package com.fenvemex.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvemex.videoplayer.controller.BaseVideoController;
import com.fenvemex.videoplayer.util.L;
import com.fenvemex.videoplayer.util.PlayerUtils;

import java.io.IOException;

/**
 * 播放器：一个地址，一个控制器；全屏时把播放区移到 Activity 的 DecorView 上
 * P is the kind of player that the configured factory makes (the platform MediaPlayer here).
 */
public class VideoView<P extends MediaPlayer> extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {

    /**
     * Play states; isInPlaybackState treats PREPARED and the states above it as having a usable
     * player.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    /**
     * Player states, kept apart from play states in mCurrentPlayerState.
     */
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    public static final int SCREEN_SCALE_DEFAULT = 0;
    /**
     * Any value other than SCREEN_SCALE_CENTER_CROP scales like the default.
     */
    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    /**
     * Holds the surface and the controller, and is the view moved to and from full screen.
     */
    private final FrameLayout mPlayerContainer;
    private final SurfaceView mSurfaceView;
    private MediaPlayer mMediaPlayer;
    private BaseVideoController mVideoController;
    private String mUrl;
    private boolean mIsMute;
    private boolean mIsLooping;
    private int mScreenScaleType = SCREEN_SCALE_DEFAULT;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface can appear after prepare, so the player gets it here; onPrepared
                // covers the reverse order.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mMediaPlayer != null) {
                    // Detaches the display so the player does not draw to a destroyed surface.
                    mMediaPlayer.setDisplay(null);
                }
            }
        });
        mPlayerContainer.addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The container changes size when it moves to full screen and back, so the surface is
        // scaled again to it.
        mPlayerContainer.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Rescales only on real size changes, not moves, and only once the player is in a
                // playback state.
                if (isInPlaybackState() && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
                    scaleSurface(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                }
            }
        });
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Plays the address again from the start each time it ends.
     */
    public void setLooping(boolean looping) {
        mIsLooping = looping;
        // The flag is also applied to each player that start makes later.
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /**
     * SCREEN_SCALE_DEFAULT fits the whole picture inside the view; SCREEN_SCALE_CENTER_CROP fills
     * the view and cuts what stands out. Both keep the video's proportions.
     */
    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
        if (isInPlaybackState()) {
            scaleSurface(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
        }
    }

    private void scaleSurface(int videoWidth, int videoHeight) {
        int width = mPlayerContainer.getWidth();
        int height = mPlayerContainer.getHeight();
        // Before layout, or before the video size is known, the surface keeps its current size.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // Fit takes the smaller ratio and crop the larger. A 1920x1080 video in a 1080x1920
        // container scales by 0.5625 to 1080x608 by default, or by 1.7778 to 3413x1920 with center
        // crop. The surface is centered, so the overflow is cut on both sides.
        float scale = mScreenScaleType == SCREEN_SCALE_CENTER_CROP
                ? Math.max((float) width / videoWidth, (float) height / videoHeight)
                : Math.min((float) width / videoWidth, (float) height / videoHeight);
        mSurfaceView.setLayoutParams(new LayoutParams(Math.round(videoWidth * scale),
                Math.round(videoHeight * scale), android.view.Gravity.CENTER));
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            // The controller builds its wrapper here and attaches any components it already holds.
            controller.setMediaPlayer(this);
            // Added after the surface, the controller draws above it and moves with the container
            // into full screen.
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Prepares the address from the idle, error or completed state; resumes a paused player.
     */
    public void start() {
        // A paused or prepared player resumes directly without preparing again.
        if (mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PREPARED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        if (mCurrentPlayState == STATE_PLAYBACK_COMPLETED && mMediaPlayer != null) {
            // After completion, the same player restarts from zero instead of preparing anew.
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            return;
        }
        // Preparing, playing, buffering and buffered states return here.
        if (mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_ERROR) {
            return;
        }
        // A missing or empty address reports the error state at once.
        if (mUrl == null || mUrl.isEmpty()) {
            setPlayState(STATE_ERROR);
            return;
        }
        // Any older player is released before a new one is made, so only one exists at a time.
        releasePlayer();
        mMediaPlayer = VideoViewManager.getConfig().mPlayerFactory.createPlayer(getContext());
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnInfoListener(this);
        // Looping and mute set earlier are applied to the new player.
        mMediaPlayer.setLooping(mIsLooping);
        applyVolume();
        try {
            mMediaPlayer.setDataSource(mUrl);
            // Preparing is reported before prepareAsync so components show loading; onPrepared
            // then moves on.
            setPlayState(STATE_PREPARING);
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            L.e("setDataSource failed: " + e);
            setPlayState(STATE_ERROR);
        }
    }

    public void pause() {
        // isPlaying is false outside playback, so pausing while idle or preparing does nothing.
        if (isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED && mMediaPlayer != null) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        releasePlayer();
        // Leaves full screen before reporting idle, so the container is back in this view.
        if (isFullScreen()) {
            stopFullScreen();
        }
        setPlayState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public long getDuration() {
        // Returns 0 until prepared, which the progress tick and VodControlView's zero-duration
        // check depend on.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            // Narrowed to int, since MediaPlayer takes the millisecond position as an int.
            mMediaPlayer.seekTo((int) pos);
        }
    }

    private boolean isInPlaybackState() {
        // Prepared, playing, paused, completed, buffering and buffered count; idle, preparing and
        // error do not.
        return mMediaPlayer != null && mCurrentPlayState >= STATE_PREPARED && mCurrentPlayState != STATE_ERROR;
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
        applyVolume();
    }

    public boolean isMute() {
        return mIsMute;
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            // Mute is volume 0 on both channels; otherwise volume is full at 1.
            float volume = mIsMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    public boolean isFullScreen() {
        return mCurrentPlayerState == PLAYER_FULL_SCREEN;
    }

    /**
     * Moves the player onto the activity's decor view, above everything.
     */
    public void startFullScreen() {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null || isFullScreen()) {
            return;
        }
        // This view stays in its layout while the container moves onto the decor view, above the
        // window's content.
        removeView(mPlayerContainer);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mPlayerContainer,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!isFullScreen()) {
            return;
        }
        // The container's parent here is the decor view, and it is detached from it before
        // returning to this view.
        PlayerUtils.removeViewFormParent(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    /**
     * 返回键：全屏时先退出全屏
     */
    public boolean onBackPressed() {
        // Returns true when the press was used to leave full screen, so the caller skips its own
        // handling.
        if (isFullScreen()) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    private void setPlayState(int playState) {
        // Stored before dispatch, so components that call back into the player read the new state.
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }

    private void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The controller sees preparing, prepared and then playing, in that order.
        setPlayState(STATE_PREPARED);
        scaleSurface(mp.getVideoWidth(), mp.getVideoHeight());
        // If the surface is not ready yet, surfaceCreated attaches it later.
        if (mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid()) {
            mp.setDisplay(mSurfaceView.getHolder());
        }
        // Playback begins as soon as preparation ends, with no separate wait for start.
        mp.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        L.e("play error " + what + "/" + extra + ": " + mUrl);
        setPlayState(STATE_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // Buffering replaces the playing state until the end of buffering reports buffered.
            setPlayState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlayState(STATE_BUFFERED);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVideoController != null) {
            // Stops only the progress ticks; the player itself is not released here.
            mVideoController.stopProgress();
        }
    }

}
