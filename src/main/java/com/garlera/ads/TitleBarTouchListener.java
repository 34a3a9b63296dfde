package com.garlera.ads;

import android.view.MotionEvent;
import android.view.View;

/**
 * The in-app browser's title bar: a touch on its left end (the back glyph) closes the browser, on
 * its right end (the reload glyph) reloads the page.
 */
public class TitleBarTouchListener implements View.OnTouchListener {
    private final InnerBrowserActivity activity;

    public TitleBarTouchListener(InnerBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() < v.getWidth() / 4f) {
                activity.finish();
            } else if (event.getX() > v.getWidth() * 3 / 4f && activity.webView != null) {
                activity.webView.reload();
            }
        }
        return true;
    }
}
