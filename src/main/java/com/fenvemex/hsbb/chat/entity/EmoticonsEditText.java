/*
 * Extends EditText with three additions. It forwards BACK key events seen before the keyboard
 * handles them, forwards each size change after the view's own handling, and appends "@name "
 * mentions to its text. The two listeners are independent and optional; with neither set, the
 * field behaves like a plain EditText apart from appendMention.
 */
package com.fenvemex.hsbb.chat.entity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * The chat's text field: tells of BACK pressed while it has the keyboard, of its size changes,
 * and appends mentions.
 */
public class EmoticonsEditText extends EditText {
    private OnBackKeyClickListener onBackKeyClickListener;
    private OnSizeChangedListener onSizeChangedListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Every BACK event calls the listener, both the key down and the key up, because the
        // action is not checked. One press can therefore call it twice.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && onBackKeyClickListener != null) {
            onBackKeyClickListener.onBackKeyClick();
        }
        // The event is still passed to the normal pre-keyboard handling, so the listener does not
        // consume BACK.
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The view's own size handling runs first, then the listener gets the new and old sizes.
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    /** Appends "@name " (the "@" only when the text does not already end with one). */
    public void appendMention(String name) {
        // The length check keeps charAt from reading index -1 on empty text. For example, text "hi
        // @" plus name "Ann" becomes "hi @Ann ", and text "hi" becomes "hi @Ann ".
        if (getText().length() == 0 || getText().charAt(getText().length() - 1) != '@') {
            getText().append('@');
        }
        // The trailing space ends the mention, so typing continues after it.
        getText().append(name).append(' ');
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        this.onBackKeyClickListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
