/*
 * Shows a two-item list, delete then reply, and maps the tapped position to del or reply on the
 * listener set with setDelReplyMsgListener. A tap with no listener only closes the list.
 */
package com.fenvemex.hsbb.chat.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenvemex.hsbb.chat.R;

/**
 * The "more" menu of the user's own post, comment or reply: delete it or reply to it.
 */
public class DelReplyMsgDialog extends DialogFragment {
    private DelReplyMsgListener delReplyMsgListener;

    public static DelReplyMsgDialog newInstance() {
        return new DelReplyMsgDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order of this array fixes the mapping below: position 0 is delete and position 1 is
        // reply.
        String[] items = {getString(R.string.forum_delete), getString(R.string.forum_reply)};
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check comes first, so neither callback runs when no listener
                        // was set.
                        if (delReplyMsgListener == null) {
                            return;
                        }
                        // Position 0 calls del. Any other position, here only 1, calls reply.
                        if (which == 0) {
                            delReplyMsgListener.del();
                        } else {
                            delReplyMsgListener.reply();
                        }
                    }
                })
                .create();
    }

    public void setDelReplyMsgListener(DelReplyMsgListener listener) {
        this.delReplyMsgListener = listener;
    }

    public interface DelReplyMsgListener {
        void del();

        void reply();
    }
}
