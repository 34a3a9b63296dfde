/*
 * Shows a two-item list: a caller-given label first and the fixed delete text second. A tap on the
 * first item calls clickTop and a tap on the second calls clickDel on the listener. Unlike some
 * sibling dialogs, it uses the androidx DialogFragment and AlertDialog.
 */
package com.fenvemex.hsbb.chat.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvemex.hsbb.chat.R;

/**
 * The long-press menu of a conversation: switch its reminders (the label given) or delete it.
 */
public class DelConvDialog extends DialogFragment {
    private ChangeConvStatusListener convStatusListener;

    /**
     * The label is kept in the arguments, so onCreateDialog can read it back as item 0.
     */
    public static DelConvDialog newInstance(String topLabel) {
        DelConvDialog dialog = new DelConvDialog();
        Bundle args = new Bundle();
        args.putString("top", topLabel);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The item order matters: the which test below treats position 0 as the label item and any
        // other position as delete.
        String[] items = {getArguments().getString("top"), getString(R.string.jmui_delete_conv)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (convStatusListener == null) {
                            return;
                        }
                        // which 0 calls clickTop. Any other position, here only 1, calls clickDel.
                        // With no listener the tap just closes the list.
                        if (which == 0) {
                            convStatusListener.clickTop();
                        } else {
                            convStatusListener.clickDel();
                        }
                    }
                })
                .create();
    }

    public void setConvStatusListener(ChangeConvStatusListener listener) {
        this.convStatusListener = listener;
    }

    public interface ChangeConvStatusListener {
        void clickTop();

        void clickDel();
    }
}
