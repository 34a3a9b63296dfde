package com.melnera.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.melnera.browser.R;

/** A scanned text that is no address: shown with a copy and a cancel button. */
public class ScanResultDialogFragment extends DialogFragment {
    /**
     * Set only through newInstance, and read when the dialog is built.
     */
    private String title;
    private String message;
    private ResultListener listener;

    public interface ResultListener {
        void onResultCopy(DialogFragment dialog, String text);

        void onResultCancel(DialogFragment dialog);
    }

    /**
     * Fills the fields directly instead of through arguments; the listener receives both the copy
     * tap and the cancel tap.
     */
    public static ScanResultDialogFragment newInstance(String title, String message, ResultListener listener) {
        ScanResultDialogFragment fragment = new ScanResultDialogFragment();
        fragment.title = title;
        fragment.message = message;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.scan_image_result_copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The message given to newInstance is the text handed over for copying,
                        // the same text the dialog shows.
                        listener.onResultCopy(ScanResultDialogFragment.this, message);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only tells the listener; dismissing the fragment is left to the
                        // listener or to the dialog's own button handling.
                        listener.onResultCancel(ScanResultDialogFragment.this);
                    }
                })
                .create();
    }
}
