/*
 * Standard controller whose full-screen switch leaves the activity's orientation untouched, so
 * portrait videos stay upright.
 */
package com.fenvemex.videoplayer.controller;

import android.content.Context;

/**
 * 全屏时保持竖屏（竖版视频）
 */
public class PortraitWhenFullScreenController extends StandardVideoController {

    public PortraitWhenFullScreenController(Context context) {
        super(context);
    }

    @Override
    protected boolean rotatesInFullScreen() {
        return false;
    }
}
