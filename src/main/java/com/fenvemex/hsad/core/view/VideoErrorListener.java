/*
 * On any player error, clears the video source and closes the ad container. Returning true marks
 * the error as handled, so no completion callback follows.
 */
package com.fenvemex.hsad.core.view;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

    final VideoAdView videoAdView;

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        videoAdView.videoView.setVideoURI(null);
        videoAdView.adContainer.close();
        return true;
    }

    VideoErrorListener(VideoAdView videoAdView)
    {
        this.videoAdView = videoAdView;
    }
}
