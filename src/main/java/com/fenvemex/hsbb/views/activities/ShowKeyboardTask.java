package com.fenvemex.hsbb.views.activities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Opens the soft keyboard on the edit box once the screen has laid it out.
 */
class ShowKeyboardTask extends TimerTask {

    final AccountInfoEditActivity activity;

    ShowKeyboardTask(AccountInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.inputText, 0);
    }
}
