package com.fenvemex.hsbb.common.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opens and hides the soft keyboard for an input field.
 */
public class InputTools {
    private static final long DELAY = 200;

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Focuses the field and opens the keyboard, a moment later so the window can take it.
     */
    public static void KeyBoard(final EditText editText) {
        editText.requestFocus();
        editText.postDelayed(() -> imm(editText).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT), DELAY);
    }

    public static void HideKeyboard(View view) {
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard a moment later, after the current input event.
     */
    public static void TimerHideKeyboard(final View view) {
        view.postDelayed(() -> HideKeyboard(view), DELAY);
    }
}
