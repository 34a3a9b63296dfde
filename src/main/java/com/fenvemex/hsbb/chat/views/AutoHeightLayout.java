package com.fenvemex.hsbb.chat.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A layout that watches the window for the soft keyboard: it tells when the keyboard opens
 * (OnSoftPop with its height), closes (OnSoftClose) and when its height changes.
 */
public abstract class AutoHeightLayout extends RelativeLayout {
    private boolean softKeyboardPop;
    private int softKeyboardHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                getRootView().getWindowVisibleDisplayFrame(visible);
                int hidden = getRootView().getHeight() - visible.bottom;
                // Less than a quarter of the screen hidden is the navigation bar, not a keyboard.
                boolean pop = hidden > getRootView().getHeight() / 4;
                if (pop && hidden != softKeyboardHeight) {
                    softKeyboardHeight = hidden;
                    onSoftKeyboardHeightChanged(hidden);
                }
                if (pop && !softKeyboardPop) {
                    softKeyboardPop = true;
                    OnSoftPop(hidden);
                } else if (!pop && softKeyboardPop) {
                    softKeyboardPop = false;
                    OnSoftClose();
                }
            }
        });
    }

    public boolean isSoftKeyboardPop() {
        return softKeyboardPop;
    }

    public abstract void onSoftKeyboardHeightChanged(int height);

    public void OnSoftPop(int height) {
    }

    public void OnSoftClose() {
    }
}
