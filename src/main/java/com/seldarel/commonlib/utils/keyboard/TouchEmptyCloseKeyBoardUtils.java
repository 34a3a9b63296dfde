package com.seldarel.commonlib.utils.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Closes the keyboard when a touch goes down outside the focused text field.
 */
public class TouchEmptyCloseKeyBoardUtils {
    /** Returns true when this touch closed the keyboard. */
    public boolean autoClose(Activity activity, MotionEvent ev) {
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        View focus = activity.getCurrentFocus();
        if (!(focus instanceof EditText)) {
            return false;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            return false;
        }
        KeyBoardUtils.closeKeyboard(focus, activity);
        return true;
    }
}
