/*
 * Shows an alert with a message and two buttons. The positive button calls onPositive and the
 * negative button calls onNegative on the listener set with setBtnClickListener. Which screen
 * opens, or whether matching starts, is left to the listener.
 */
package com.fenvemex.hsbb.chat.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.fenvemex.hsbb.chat.R;

/**
 * Asks a user without a birth date to complete the profile before matching: positive opens the
 * profile screen, negative matches at once.
 */
public class PerfectInformationDialog extends DialogFragment {
    private BtnClickListener btnClickListener;

    public static PerfectInformationDialog newInstance() {
        return new PerfectInformationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Unlike the sibling that uses the androidx AlertDialog, this one builds a framework
        // android.app.AlertDialog inside an androidx DialogFragment.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.chat_perfect_information_tip)
                .setNegativeButton(R.string.chat_perfect_information_skip, (dialog, which) -> {
                    // Each button checks for a listener separately. With none set, either tap only
                    // closes the alert.
                    if (btnClickListener != null) {
                        btnClickListener.onNegative();
                    }
                })
                .setPositiveButton(R.string.chat_perfect_information_go, (dialog, which) -> {
                    if (btnClickListener != null) {
                        btnClickListener.onPositive();
                    }
                })
                .create();
    }

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public interface BtnClickListener {
        void onPositive();

        void onNegative();
    }
}
