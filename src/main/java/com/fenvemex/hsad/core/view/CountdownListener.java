/*
 * Reacts to countdown ticks. When progress reaches 0, it reports full video progress for template
 * type 2 and then closes the ad container. Non-zero ticks are ignored.
 */
package com.fenvemex.hsad.core.view;

import com.fenvemex.hsad.core.report.VideoProgressReporter;

class CountdownListener implements CountdownCallback {

    final VideoAdView videoAdView;

    @Override
    public void onProgress(int p)
    {
        if(p == 0)
        {
            if(videoAdView.adData.getTemplateType() == 2)
            {
            	VideoProgressReporter.report(100, videoAdView.adData);
            }
            videoAdView.adContainer.close();
        }
    }

    CountdownListener(VideoAdView videoAdView)
    {
        this.videoAdView = videoAdView;
    }
}
