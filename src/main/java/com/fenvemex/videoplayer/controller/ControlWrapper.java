/*
 * Gives components one handle on both the VideoView and the controller, made by the controller in
 * setMediaPlayer; every call passes straight through.
 */
package com.fenvemex.videoplayer.controller;

import android.app.Activity;

import com.fenvemex.videoplayer.player.VideoView;

/**
 * 组件操作播放器与控制器的入口
 */
public class ControlWrapper {

    private final VideoView mPlayer;
    private final BaseVideoController mController;

    public ControlWrapper(VideoView player, BaseVideoController controller) {
        mPlayer = player;
        mController = controller;
    }

    public void start() {
        mPlayer.start();
    }

    public void pause() {
        mPlayer.pause();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    public void togglePlay() {
        // isPlaying is false outside a playback state, so a tap while idle or finished calls
        // start, which prepares or restarts.
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Starts again from the beginning (after completion or an error).
     */
    public void replay() {
        // release drops the player and resets the state to idle, so start then builds and prepares
        // a new player from the address.
        mPlayer.release();
        mPlayer.start();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public void seekTo(long pos) {
        mPlayer.seekTo(pos);
    }

    public boolean isMute() {
        return mPlayer.isMute();
    }

    public void setMute(boolean isMute) {
        mPlayer.setMute(isMute);
    }

    public boolean isFullScreen() {
        return mPlayer.isFullScreen();
    }

    public void toggleFullScreen(Activity activity) {
        // The activity is only checked for null; with none, the call does nothing.
        if (activity == null) {
            return;
        }
        if (isFullScreen()) {
            mPlayer.stopFullScreen();
        } else {
            mPlayer.startFullScreen();
        }
    }

    public void stopFullScreen() {
        mPlayer.stopFullScreen();
    }

    public void toggleShowState() {
        mController.toggleShowState();
    }
}
