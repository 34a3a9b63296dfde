/*
 * Wraps an InsertAdNVView in a Dialog with a transparent window and relays its listener events to
 * the host's InsertADListener. load keeps the extras so show can pass the same ones to the view.
 * show opens the dialog before the view shows the ad. The ad's onClosed dismisses the dialog, and
 * cancelling the dialog closes the ad, so either side ends both.
 */
package com.fenvemex.hsad.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.fenvemex.hsad.ADListener;
import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsad.HSInsertAD;
import com.fenvemex.hsad.InsertADListener;
import com.fenvemex.hsad.core.storage.StoragePaths;

/**
 * The interstitial: a dialog around the ad's view. load() gets the ad and its files; show()
 * opens the dialog, which closes with the ad.
 */
public class HSInsertADImpl extends Dialog implements HSInsertAD {

    /**
     * An AdNVView constructed with 3 as its third argument.
     */
    public static class InsertAdNVView extends AdNVView {
        /** Whether the close control shows at once (else a trail video waits 10 s). */
        public boolean mCloseBtnNeedVisible;

        public InsertAdNVView(Context context, String spotNumber) {
            super(context, spotNumber, 3);
        }
    }

    private final InsertAdNVView adView;
    private InsertADListener listener;
    private ContentValues extraInfo;
    /**
     * Set by the first onShow and never cleared; onClosed reads it.
     */
    private boolean shown;

    public HSInsertADImpl(Activity activity, String spotNumber) {
        super(activity);
        // A transparent window background leaves only the ad view visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adView = new InsertAdNVView(activity, spotNumber);
        setContentView(adView);
        // Cancelling the dialog, for example with Back, closes the ad, whose onClosed then runs.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                adView.close();
            }
        });
        adView.setADListener(new ADListener() {
            @Override
            public void onLoad() {
                if (listener != null) {
                    listener.onLoad();
                }
            }

            @Override
            public void onShow() {
                shown = true;
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onClosed() {
                // The dialog may already be gone, for example after a cancel.
                if (isShowing()) {
                    dismiss();
                }
                if (listener != null) {
                    // True only when the ad was shown and StoragePaths counts its form code as
                    // full screen.
                    listener.onClosed(shown && StoragePaths.isFullScreen(adView.getHSDataADImpl().getAdData().getFormCode()));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (listener != null) {
                    listener.onFail(code, msg);
                }
            }

            @Override
            public boolean onClick(ContentValues params) {
                // Without a host listener the click is not taken, so the ad does its own action.
                return listener != null && listener.onClick(params);
            }
        });
    }

    @Override
    public void setADListener(InsertADListener listener) {
        this.listener = listener;
    }

    @Override
    public void addExpectTemplateSize(int templateKey, int width, int height) {
        adView.addExpectTemplateSize(templateKey, width, height);
    }

    @Override
    public void load(ContentValues extraInfo) {
        this.extraInfo = extraInfo;
        adView.load(extraInfo);
    }

    @Override
    public void show() {
        // The dialog window opens first; then the view shows the ad with the extras stored by
        // load.
        super.show();
        adView.show(extraInfo);
    }

    @Override
    public void onPause() {
        adView.onPause();
    }

    @Override
    public void onResume() {
        adView.onResume();
    }

    @Override
    public HSDataAD getTrailObj() {
        // getTrailObj and getDataAD return the same HSDataADImpl of the view.
        return adView.getHSDataADImpl();
    }

    @Override
    public HSDataAD getDataAD() {
        return adView.getHSDataADImpl();
    }
}
