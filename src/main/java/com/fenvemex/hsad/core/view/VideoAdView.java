/*
 * Builds one ad's content view from cached files, chooses a page, a video or a picture, then lays
 * a 40 dp countdown over the top end corner and makes the container visible. For pictures and
 * pages the close countdown is scheduled at once; for video init does not start it. The player
 * listeners reach this view through VideoHolder and the static helpers. init must run before the
 * other instance methods, because setControlsVisible reads adData and countdownView.
 */
package com.fenvemex.hsad.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.download.resource.DownloadUtils;
import com.fenvemex.hsad.core.util.CommonUtils;

import java.util.List;

/**
 * Draws a splash or insert ad: its picture, its video (material type 2) or its page (template 6:
 * a zipped page, template 9: an iframe URL), with the skip countdown of display types 3 and 4.
 * A click on the ad goes to its container; the countdown's end or a click on it closes it.
 */
public class VideoAdView extends FrameLayout implements SplashAdView {
    /**
     * Receives clicks on the content and close requests from the countdown.
     */
    final AdContainer adContainer;
    AdDataEntity adData;
    /**
     * Set only for video ads; pause, resume and destroy check it for null.
     */
    VideoView videoView;
    /**
     * Set only for video ads, so setControlsVisible checks it for null.
     */
    View soundToggle;
    /**
     * Held as a View and cast back to CountdownView wherever it is paused or resumed.
     */
    View countdownView;
    /**
     * Null until the video is prepared; animateVolume does nothing before then.
     */
    private MediaPlayer player;

    public VideoAdView(Context context, AdContainer adContainer) {
        super(context);
        this.adContainer = adContainer;
    }

    /**
     * Returns false without adding the content when the needed file is not cached or the picture
     * cannot be decoded.
     */
    @Override
    public boolean init(AdDataEntity adData) {
        this.adData = adData;
        int templateType = adData.getTemplateType();
        View content;
        // Template type wins over material type: an ad with template 6 and material type 2 is
        // still shown as a page.
        if (templateType == 6 || templateType == 9) {
            content = createPage(adData);
        } else if (adData.getMaterialType() == 2) {
            content = createVideo(adData);
        } else {
            content = createPicture(adData.getImgUrl());
        }
        if (content == null) {
            return false;
        }
        // Index 0 puts the content beneath the video cover that createVideo has already added to
        // this view and beneath the countdown added next.
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        CountdownView countdown = new CountdownView(getContext());
        // Close time is in seconds; 5 becomes 5000 ms.
        countdown.setDuration(adData.getCloseTime() * 1000L);
        countdown.setListener(new CountdownListener(this));
        countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adContainer.close();
            }
        });
        LayoutParams lp = new LayoutParams(CommonUtils.dp(40f), CommonUtils.dp(40f), Gravity.TOP | Gravity.END);
        lp.setMargins(0, CommonUtils.dp(30f), CommonUtils.dp(16f), 0);
        addView(countdown, lp);
        countdownView = countdown;
        // Controls start hidden; the task that startCloseCountdown posts is what shows them.
        setControlsVisible(false);
        adContainer.setVisibility(VISIBLE);
        // Pictures and pages start the countdown right away; a video ad is left for other code to
        // start.
        if (adData.getMaterialType() != 2) {
            startCloseCountdown(this, 0L);
        }
        return true;
    }

    /**
     * Returns null when the URL has no cached file or the file is not a picture.
     */
    private View createPicture(String url) {
        String path = AdCache.getInstance().getCachedPath(url);
        if (path == null) {
            return null;
        }
        MovieView picture = new MovieView(getContext());
        // CENTER_CROP replaces MovieView's FIT_CENTER, so the picture fills the ad and its edges
        // may be cut off.
        picture.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
        try {
            picture.setMovieResource(path);
        } catch (Throwable t) {
            return null;
        }
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adContainer.onClick();
            }
        });
        return picture;
    }

    /**
     * Returns null only when the video itself is not cached; a missing cover picture just leaves
     * the video uncovered.
     */
    private View createVideo(AdDataEntity adData) {
        String path = AdCache.getInstance().getCachedPath(adData.getVideoUrl());
        if (path == null) {
            return null;
        }
        FrameLayout frame = new FrameLayout(getContext());
        videoView = new VideoView(getContext());
        frame.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View cover = createPicture(adData.getImgUrl());
        final VideoHolder holder = new VideoHolder(this, cover);
        // The cover goes on this view, not on the frame, so once init puts the frame at index 0
        // the cover stays above the video.
        if (cover != null) {
            // Laid over the video until its first frame (VideoInfoListener removes it).
            addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                // Playback starts muted; the sound toggle's listener changes the volume.
                mp.setVolume(0f, 0f);
                mp.setOnSeekCompleteListener(new VideoSeekListener(holder));
                mp.setOnInfoListener(new VideoInfoListener(holder));
                // Posting runs the start after onPrepared has returned, on this view's message
                // queue.
                post(new PlayerStartTask(VideoAdView.this, mp));
            }
        });
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adContainer.onClick();
            }
        });
        videoView.setVideoPath(path);
        // start before preparation is allowed: VideoView remembers it and plays once the file is
        // prepared.
        videoView.start();
        TextView toggle = new TextView(getContext());
        toggle.setText("\u266A");
        toggle.setGravity(Gravity.CENTER);
        toggle.setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        // ARGB: black with alpha 0x66, about 40 percent opaque.
        bg.setColor(0x66000000);
        toggle.setBackground(bg);
        toggle.setOnClickListener(new ToggleClickListener(this));
        LayoutParams lp = new LayoutParams(CommonUtils.dp(32f), CommonUtils.dp(32f), Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, CommonUtils.dp(16f), CommonUtils.dp(16f));
        frame.addView(toggle, lp);
        soundToggle = toggle;
        return frame;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private View createPage(AdDataEntity adData) {
        String url = adData.getIframeUrl();
        if (adData.getTemplateType() == 6) {
            List<String> urls = AdDataEntity.getResourceUrls(adData);
            String zip = urls.isEmpty() ? null : AdCache.getInstance().getCachedPath(urls.get(urls.size() - 1));
            if (zip == null) {
                return null;
            }
            // The unzip directory is joined straight to "index.html", so it must end with a path
            // separator for this path to be valid.
            url = "file://" + DownloadUtils.getUnzipDir(zip) + "index.html";
        }
        WebView page = new NoTouchWebView(this, getContext(), true);
        page.getSettings().setJavaScriptEnabled(true);
        page.setWebViewClient(new LoadUrlWebViewClient(this));
        page.setDownloadListener(new DownloadStarter(getContext()));
        // Page scripts reach the bridge as the global object hssdk.
        page.addJavascriptInterface(new JsBridge(this, getContext()), "hssdk");
        page.loadUrl(url);
        return page;
    }

    /** Shows the controls and starts the close countdown after delay ms. */
    static void startCloseCountdown(VideoAdView view, long delay) {
        // Even with delay 0 the task runs later, after the current work on the UI thread.
        view.postDelayed(new ProgressTask(view), delay);
    }

    /**
     * Sets both channels on the prepared player; before onPrepared the call has no effect.
     */
    static void animateVolume(VideoAdView view, float volume, VideoView videoView) {
        if (view.player != null) {
            view.player.setVolume(volume, volume);
        }
    }

    /**
     * Resumes playback once a seek has finished.
     */
    static void handleSeekComplete(VideoAdView view, MediaPlayer mp) {
        mp.start();
    }

    /**
     * The countdown shows only when controls are visible and the display type is 3 or 4: with
     * display type 2 the sound toggle appears but the countdown stays hidden.
     */
    void setControlsVisible(boolean visible) {
        int displayType = adData.getDisplayType();
        boolean countdown = visible && (displayType == 3 || displayType == 4);
        countdownView.setVisibility(countdown ? VISIBLE : GONE);
        if (soundToggle != null) {
            soundToggle.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void pause() {
        if (countdownView != null) {
            ((CountdownView) countdownView).pause();
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * A hidden countdown is not resumed, so resuming before the controls appear does not start it
     * early.
     */
    public void resume() {
        if (countdownView != null && countdownView.getVisibility() == VISIBLE) {
            ((CountdownView) countdownView).resume();
        }
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Stops the countdown and the playback.
     */
    @Override
    public void destroy() {
        if (countdownView != null) {
            ((CountdownView) countdownView).pause();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
