package com.fenvemex.hsad.core.view;

import android.view.View;

/** A video ad with the cover shown until its first frame. */
class VideoHolder {
    final VideoAdView videoAd;
    final View view;

    VideoHolder(VideoAdView videoAd, View view) {
        this.videoAd = videoAd;
        this.view = view;
    }
}
