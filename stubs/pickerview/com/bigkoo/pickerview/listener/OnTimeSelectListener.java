package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry; the code
 * uses both its old OptionsPickerView and its 4.x TimePickerBuilder). The pickers are dialogs
 * built on the platform's DatePicker and NumberPicker widgets.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
