/*
 * Removes the holder's view from the video ad on that info event. It returns true only then, so
 * every other info code is reported as unhandled.
 */
package com.fenvemex.hsad.core.view;

import android.media.MediaPlayer;

class VideoInfoListener implements MediaPlayer.OnInfoListener {

    final VideoHolder holder;

    VideoInfoListener(VideoHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra)
    {
        // 3: the first video frame has been rendered
        if(what == 3)
            holder.videoAd.removeView(holder.view);
        return what == 3;
    }
}
