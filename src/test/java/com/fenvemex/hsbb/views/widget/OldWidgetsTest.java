/*
 * Exercises the birthday picker, the base confirm dialog and the Wi-Fi help dialog inside a bare
 * Robolectric activity, checking what each hands to its listener and whether it closes. The
 * birthday tests lay out a wheel by hand, drag it with synthetic touches, confirm, and read the
 * date string the listener caught. The main looper is idled so that posted work has run before the
 * assertions.
 */
package com.fenvemex.hsbb.views.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.controls.BirthdayDialog;
import com.fenvemex.hsbb.views.controls.WiFiConnectHelpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * The old widgets as the account screen uses them: the birthday picker and the confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OldWidgetsTest {

    /**
     * A plain Activity is enough as the dialogs' context, and JUnit makes a new test instance, and
     * so a new activity, for each test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * All three events share down time t, so the view reads them as one gesture: down at fromY,
     * one move to toY 50 ms later, up at toY after 100 ms, all at x = 10.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void birthdayDialogReportsTheDateDraggedTo() {
        // A one-element array lets the listener hand the date back; it stays null if the listener
        // is never called.
        final String[] picked = new String[1];
        BirthdayDialog dialog = new BirthdayDialog(activity, R.style.dialog);
        dialog.setmListener(new BirthdayDialog.Listener() {
            @Override
            public void clickOnImage(String config) {
                picked[0] = config;
            }
        });
        dialog.show();
        View year = dialog.findViewById(R.id.year);
        // Without a layout the wheel has no height; 200 px is what the row size in the drag below
        // is worked out from.
        year.layout(0, 0, 100, 200);
        // one row is 200 / 5 = 40 px: dragging up by 40 moves to the next (older) year
        drag(year, 100, 60);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Lets any work the confirm click posted to the main looper run before the asserts read
        // the result.
        shadowOf(Looper.getMainLooper()).idle();

        // With the year wheel one row on and month and day untouched, the expected text is year
        // Y−1 as "Y−1.01.01", dots and two-digit fields.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        assertEquals(lastYear + ".01.01", picked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void birthdayDialogKeepsTheDayWithinTheMonthDraggedTo() {
        final String[] picked = new String[1];
        BirthdayDialog dialog = new BirthdayDialog(activity, R.style.dialog);
        dialog.setmListener(config -> picked[0] = config);
        dialog.show();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The default is given with dashes and unpadded numbers, while the reported date uses dots
        // and two digits.
        dialog.setBirthDayDefaultValue(year + "-1-31");
        View month = dialog.findViewById(R.id.moon);
        month.layout(0, 0, 100, 200);
        // January 31st, then the month dragged on to February: the day becomes February's last
        drag(month, 100, 60);
        // Idled before the confirm, so work posted by the month change has run before the date is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_confirm).performClick();

        // February's last day: 29 when GregorianCalendar counts the year as leap, otherwise 28.
        int last = new java.util.GregorianCalendar().isLeapYear(year) ? 29 : 28;
        assertEquals(year + ".02." + last, picked[0]);
    }

    @Test
    public void baseDialogStaysOpenWhileYesListenerRefuses() {
        // Arrays let the anonymous listener be steered and counted from the test.
        final boolean[] accept = {false};
        final int[] calls = {0};
        BaseDialog dialog = new BaseDialog.Builder(activity)
                .setTitle("title")
                .setYesListener(new BaseDialog.YesListener() {
                    @Override
                    public boolean doYes() {
                        calls[0]++;
                        return accept[0];
                    }
                })
                .show();
        View yes = dialog.findViewById(R.id.dialog_yes);
        yes.performClick();
        assertTrue(dialog.isShowing());
        accept[0] = true;
        yes.performClick();
        assertFalse(dialog.isShowing());
        // Both clicks reach doYes, the refused one included; only its true result lets the dialog
        // close.
        assertEquals(2, calls[0]);
    }

    @Test
    public void wifiHelpDialogClosesByItsConfirmButton() {
        WiFiConnectHelpDialog dialog = WiFiConnectHelpDialog.newDialog(activity);
        dialog.setTextConfirm("知道了");
        // The dismiss comes from this listener, so the test shows the confirm text view carries
        // the listener that was set.
        dialog.setButtonConfirmOnClickListener(v -> dialog.dismiss());
        dialog.show();
        TextView confirm = dialog.findViewById(R.id.text_confirm);
        assertEquals("知道了", confirm.getText().toString());
        confirm.performClick();
        assertFalse(dialog.isShowing());
    }
}
