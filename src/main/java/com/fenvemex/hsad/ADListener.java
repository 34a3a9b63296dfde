package com.fenvemex.hsad;

import android.content.ContentValues;

/**
 * Callbacks of one ad slot. Every method may be left as it is; onClick returns false when the
 * host does not take over the click, so the SDK does the ad's own action.
 */
public abstract class ADListener {
    public void onLoad() {
    }

    public void onShow() {
    }

    public void onClosed() {
    }

    public void onFail(int code, String msg) {
    }

    public boolean onClick(ContentValues params) {
        return false;
    }
}
