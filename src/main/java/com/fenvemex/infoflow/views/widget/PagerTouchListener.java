package com.fenvemex.infoflow.views.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds the cycle while a finger is on the pictures and starts it again when it lifts.
 */
class PagerTouchListener implements View.OnTouchListener {
    final ImageCycleView view;

    PagerTouchListener(ImageCycleView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            view.startCycle();
        } else {
            view.stopCycle();
        }
        return false;
    }
}
