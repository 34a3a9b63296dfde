/*
 * Contract for each piece of the controller: it receives the wrapper on attach, supplies its view,
 * and is told of visibility, play state, player state and progress.
 */
package com.fenvemex.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/**
 * 控制器的组成部分（准备、出错、完成、手势、底部控制条……），随播放状态显示或隐藏
 */
public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
