/*
 * Static helpers the chat input bar uses to show or hide the soft keyboard, to tell whether a
 * window is full screen, and to turn text sizes and dp values into pixels.
 */
package com.fenvemex.hsbb.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Soft keyboard and measuring helpers of the chat input bar.
 */
public class EmoticonsKeyboardUtils {

    public static boolean isFullScreen(Activity activity) {
        // Masks the window flags so that only the full-screen bit is compared.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openSoftKeyboard(EditText et) {
        // The field is made focusable, including in touch mode, before requestFocus, and only then
        // is the keyboard asked to show.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(et, 0);
        }
    }

    /** Height of a line of the view's text, in pixels. */
    public static int getFontHeight(TextView textView) {
        Paint paint = new Paint();
        paint.setTextSize(textView.getTextSize());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // bottom minus top spans the full ascent and descent; ceil rounds a fractional height such
        // as 20.3 up to 21.
        return (int) Math.ceil(fm.bottom - fm.top);
    }

    /** dp to pixels on this device's screen, rounded. */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5, giving 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
