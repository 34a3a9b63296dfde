/*
 * Shows a dialog holding a DatePicker and an OK button that hands the picked day to the listener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry; the code
 * uses both its old OptionsPickerView and its 4.x TimePickerBuilder). The pickers are dialogs
 * built on the platform's DatePicker and NumberPicker widgets.
 */
public class TimePickerView {
    private final Dialog dialog;
    private final LinearLayout container;
    private final DatePicker datePicker;

    public TimePickerView(Context context, final OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate, boolean isDialog) {
        dialog = new Dialog(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        Calendar initial = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        final Button submit = new Button(context);
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            // Only the date is set, at midnight: the builder's type never reaches here, so no time
            // wheels show, unlike the library.
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            listener.onTimeSelect(picked.getTime(), v);
            dismiss();
        });
        container.addView(datePicker);
        container.addView(submit);
        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The layout that holds the picker inside the dialog (its parent is a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
