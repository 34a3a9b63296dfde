/*
 * Shows a single-choice list of text sizes with the current one checked. Choosing an entry writes
 * its zoom percentage to the web core's settings and closes the dialog.
 */
package com.fenvemex.hsbb.views.web.page;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.web.NewsWebCore;

/**
 * 文章字号：在小、标准、大、特大之间选择，改变页面的文字缩放
 */
public class WebTextChangeDialog extends DialogFragment {

    private static final int[] TEXT_ZOOMS = {85, 100, 115, 130};

    private NewsWebCore mNewsWebCore;

    public static WebTextChangeDialog newInstance() {
        return new WebTextChangeDialog();
    }

    public WebTextChangeDialog setNewsWebCore(NewsWebCore newsWebCore) {
        mNewsWebCore = newsWebCore;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Index 1 (100%) is checked when no web core is set or the current zoom matches no entry.
        int checked = 1;
        if (mNewsWebCore != null) {
            // A zoom of 115, for example, checks index 2.
            for (int i = 0; i < TEXT_ZOOMS.length; i++) {
                if (TEXT_ZOOMS[i] == mNewsWebCore.getSettings().getTextZoom()) {
                    checked = i;
                }
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.news_text_size)
                .setSingleChoiceItems(R.array.news_text_sizes, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mNewsWebCore != null) {
                            // which indexes TEXT_ZOOMS, so the entries of R.array.news_text_sizes
                            // correspond to it by position. Without a web core the choice only
                            // closes the dialog.
                            mNewsWebCore.getSettings().setTextZoom(TEXT_ZOOMS[which]);
                        }
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
