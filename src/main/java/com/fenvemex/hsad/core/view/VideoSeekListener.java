/*
 * Passes each completed seek to VideoAdView.handleSeekComplete, along with the holder's video ad
 * and the player that finished seeking.
 */
package com.fenvemex.hsad.core.view;

import android.media.MediaPlayer;

class VideoSeekListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoHolder holder;

    @Override
    public void onSeekComplete(MediaPlayer mp)
    {
    	VideoAdView.handleSeekComplete(holder.videoAd, mp);
    }

    VideoSeekListener(VideoHolder holder)
    {
        this.holder = holder;
    }
}
