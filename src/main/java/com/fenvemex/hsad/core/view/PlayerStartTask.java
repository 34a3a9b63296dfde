/*
 * Runs once playback starts. It begins video monitoring on the container's data implementation,
 * then starts the close countdown with a delay chosen from the ad source and container state.
 */
package com.fenvemex.hsad.core.view;

import android.media.MediaPlayer;

import com.fenvemex.hsad.impl.HSInsertADImpl;

class PlayerStartTask implements Runnable {

    final VideoAdView videoAdView;
    final MediaPlayer player;

    @Override
    public void run()
    {
        videoAdView.adContainer.getHSDataADImpl().startVideoMonitor(player);
        String hsAdSource = videoAdView.adData.getAdSource();
        // The 10000 ms delay applies only when all three hold: the ad source is 166 or 170, the
        // container is an InsertAdNVView, and its mCloseBtnNeedVisible is false. Every other case
        // starts the countdown at once.
        if(!("166".equals(hsAdSource) || "170".equals(hsAdSource)) || !(videoAdView.adContainer instanceof HSInsertADImpl.InsertAdNVView) || ((HSInsertADImpl.InsertAdNVView) videoAdView.adContainer).mCloseBtnNeedVisible){
            VideoAdView.startCloseCountdown(videoAdView, 0L);
            return;
        }else{
            VideoAdView.startCloseCountdown(videoAdView, 10000L);
            return;
        }
    }

    PlayerStartTask(VideoAdView videoAdView, MediaPlayer mediaplayer)
    {
        this.videoAdView = videoAdView;
        player = mediaplayer;
    }
}
