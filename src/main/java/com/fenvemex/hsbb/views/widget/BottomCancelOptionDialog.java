/*
 * Builds a titleless dialog pinned to the bottom of the screen, with one centred row per option in
 * array order and a grey cancel row at the end, then shows it and returns it.
 */
package com.fenvemex.hsbb.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;

/**
 * 底部选项框：每个选项一行，最下面是"取消"；点选项先关闭再回调它的下标
 */
public class BottomCancelOptionDialog {

    /**
     * The returned dialog is already showing. The listener may be null, in which case option rows
     * only close the dialog.
     */
    public static Dialog show(Context context, String[] options, final BaseViewHolder.OnItemClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < options.length; i++) {
            // A final copy of the index for the click listener, so each row reports its own
            // position.
            final int position = i;
            TextView item = optionView(context, options[i], Color.BLACK);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so the listener can open
                    // another dialog without this one on top.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            layout.addView(item);
        }
        TextView cancel = optionView(context, "取消", Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the listener is not called.
                dialog.dismiss();
            }
        });
        layout.addView(cancel);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with match-parent width makes the dialog a full-width sheet at the
            // bottom.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    private static TextView optionView(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        // 14dp converted to pixels; for example, at density 2.0 this is 28 px above and below the
        // text.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }
}
