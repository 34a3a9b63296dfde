/*
 * Lays an ad's cached image over a target view group and fades it out, keeping the overlay in one
 * static field. start calls stop first, so a new start removes the previous overlay and at most
 * one exists at a time. When a fade ends on its own, its listener removes the overlay only if it
 * is still the current one. Nothing is shown unless AdCache holds a file for the image URL.
 */
package com.fenvemex.hsad.core.anim;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.download.resource.AdCache;

/**
 * The trail animation of an ad: its picture laid over the screen fades out. One at a time.
 */
public class AnimController {
    /**
     * The overlay now on screen, or null once it has been stopped or removed.
     */
    private static ImageView current;

    public static void start(ViewGroup target, View adView, AdDataEntity adData) {
        stop();
        // With no cached file, the method returns here; stop above has already removed any earlier
        // overlay.
        String path = AdCache.getInstance().getCachedPath(adData.getImgUrl());
        if (target == null || path == null) {
            return;
        }
        final ImageView overlay = new ImageView(target.getContext());
        overlay.setImageBitmap(BitmapFactory.decodeFile(path));
        overlay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The overlay fills the target, and CENTER_INSIDE keeps the whole image visible.
        target.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = overlay;
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        // Fades from opaque to transparent over 1500 ms.
        fade.setDuration(1500);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A late end callback from an older overlay must not remove a newer one started
                // after it.
                if (current == overlay) {
                    stop();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        overlay.startAnimation(fade);
    }

    public static void stop() {
        ImageView overlay = current;
        if (overlay != null) {
            // Cleared first: clearAnimation() ends the fade at once and its listener comes back here.
            current = null;
            overlay.clearAnimation();
            // The overlay is removed only while it is still attached to a parent group.
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
        }
    }
}
