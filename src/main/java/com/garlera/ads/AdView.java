package com.garlera.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the old ad SDK's ad view (not rebuilt: an ad service). It stays empty: the stand-in
 * has no ads, so the manager reports each request as failed to its listener.
 */
public class AdView extends FrameLayout {
    private CloseStyle closeStyle = CloseStyle.CLOSE_BUTTON;

    public AdView(Context context) {
        super(context);
    }

    public void setCloseStyle(CloseStyle closeStyle) {
        this.closeStyle = closeStyle;
    }

    public CloseStyle getCloseStyle() {
        return closeStyle;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
