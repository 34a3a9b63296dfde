/*
 * When the video plays to its end, reports 100 percent progress for the bound ad. It does not
 * close the container.
 */
package com.fenvemex.hsad.core.view;

import android.media.MediaPlayer;

import com.fenvemex.hsad.core.report.VideoProgressReporter;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoAdView videoAdView;

    @Override
    public void onCompletion(MediaPlayer mp)
    {
    	VideoProgressReporter.report(100, videoAdView.adData);
    }

    VideoCompletionListener(VideoAdView videoAdView)
    {
        this.videoAdView = videoAdView;
    }
}
