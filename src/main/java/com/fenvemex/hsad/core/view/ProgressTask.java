/*
 * Shows the video controls and, only for display types 3 and 4, starts the skip countdown. Other
 * types get the controls without a countdown.
 */
package com.fenvemex.hsad.core.view;

class ProgressTask implements Runnable {

    final VideoAdView videoAdView;

    @Override
    public void run()
    {
        videoAdView.setControlsVisible(true);
        int type = videoAdView.adData.getDisplayType();
        if(type == 3 || type == 4)
            ((CountdownView)videoAdView.countdownView).start();
    }

    ProgressTask(VideoAdView videoAdView)
    {
        this.videoAdView = videoAdView;
    }
}
