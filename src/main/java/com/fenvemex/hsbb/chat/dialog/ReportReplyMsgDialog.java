/*
 * Shows a two-item list, chat then report, and maps the tapped position to goChat or report on the
 * listener. A tap with no listener only closes the list.
 */
package com.fenvemex.hsbb.chat.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenvemex.hsbb.chat.R;

/**
 * The "more" menu of another user's post, comment or reply: chat with its author or report it.
 */
public class ReportReplyMsgDialog extends DialogFragment {
    /**
     * Holds the listener, typed with the nested ReportlReplyMsgListener name as it stands.
     */
    private ReportlReplyMsgListener replyMsgListener;

    public static ReportReplyMsgDialog newInstance() {
        return new ReportReplyMsgDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Position 0 is chat and position 1 is report; the which test below depends on this order.
        String[] items = {getString(R.string.forum_chat), getString(R.string.forum_report)};
        return new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (replyMsgListener == null) {
                            return;
                        }
                        // which 0 calls goChat. Any other position, here only 1, calls report.
                        if (which == 0) {
                            replyMsgListener.goChat();
                        } else {
                            replyMsgListener.report();
                        }
                    }
                })
                .create();
    }

    public void setReplyMsgListener(ReportlReplyMsgListener listener) {
        this.replyMsgListener = listener;
    }

    public interface ReportlReplyMsgListener {
        void goChat();

        void report();
    }
}
