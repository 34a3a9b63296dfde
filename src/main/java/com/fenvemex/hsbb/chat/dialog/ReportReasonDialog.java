/*
 * Shows the entries of the forum_report_reasons array as a list and turns the tapped position into
 * one of five callbacks on the listener. Position 0 calls clickOne, position 1 calls clickTwo, and
 * so on up to clickFive.
 */
package com.fenvemex.hsbb.chat.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenvemex.hsbb.chat.R;

/**
 * The five reasons of a report, in the order of the report's optionId (1 to 5).
 */
public class ReportReasonDialog extends DialogFragment {
    /**
     * Holds the report-reason listener; it keeps the DelReplyMsgListener name of this class's own
     * nested interface.
     */
    private DelReplyMsgListener delReplyMsgListener;

    public static ReportReasonDialog newInstance() {
        return new ReportReasonDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(R.array.forum_report_reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (delReplyMsgListener == null) {
                            return;
                        }
                        // Worked mapping: tapping the third entry gives which 2, which calls
                        // clickThree.
                        switch (which) {
                            case 0:
                                delReplyMsgListener.clickOne();
                                break;
                            case 1:
                                delReplyMsgListener.clickTwo();
                                break;
                            case 2:
                                delReplyMsgListener.clickThree();
                                break;
                            case 3:
                                delReplyMsgListener.clickFour();
                                break;
                            // default catches position 4 and any higher position, so an array with
                            // more than five entries would send every extra entry to clickFive.
                            default:
                                delReplyMsgListener.clickFive();
                                break;
                        }
                    }
                })
                .create();
    }

    public void setDelReplyMsgListener(DelReplyMsgListener listener) {
        this.delReplyMsgListener = listener;
    }

    public interface DelReplyMsgListener {
        void clickOne();

        void clickTwo();

        void clickThree();

        void clickFour();

        void clickFive();
    }
}
