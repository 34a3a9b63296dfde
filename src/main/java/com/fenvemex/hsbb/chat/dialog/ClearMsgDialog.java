/*
 * Builds a confirm/cancel alert and reports only the confirm tap to the listener set with
 * setClearMsgListener. The clearing itself is done by whoever implements clickOk.
 */
package com.fenvemex.hsbb.chat.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenvemex.hsbb.chat.R;

/**
 * Asks before a conversation's messages are cleared; the listener hears the confirmation.
 */
public class ClearMsgDialog extends DialogFragment {
    private ClearMsgListener clearMsgListener;

    public static ClearMsgDialog newInstance() {
        return new ClearMsgDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has a null click listener, so that button only closes the alert and the listener
        // hears nothing.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.jmui_clear_msg_confirm)
                .setNegativeButton(R.string.jmui_cancel, null)
                .setPositiveButton(R.string.jmui_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, confirming only closes the dialog.
                        if (clearMsgListener != null) {
                            clearMsgListener.clickOk();
                        }
                    }
                })
                .create();
    }

    public void setClearMsgListener(ClearMsgListener listener) {
        this.clearMsgListener = listener;
    }

    public interface ClearMsgListener {
        void clickOk();
    }
}
