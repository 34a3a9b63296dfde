/*
 * Shows a dialog from dialog_upgrade_level with two text lines that the caller fills in. Its
 * cancel and confirm buttons each close the dialog and then call an optional listener set by the
 * caller.
 */
package com.fenvemex.hsbb.views.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

/**
 * 会员升级提示框：等级、赠送银豆两行文字和取消/确定两个按钮，按钮点后关闭
 */
public class UpgradeDialog extends Dialog {
    private final TextView textLevel;
    private final TextView textIntegral;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public UpgradeDialog(Context context, int theme) {
        super(context, theme);
        // The TextViews and buttons are looked up only after setContentView, because before it the
        // dialog has no views to find.
        setContentView(R.layout.dialog_upgrade_level);
        textLevel = findViewById(R.id.text_upgrade_level);
        textIntegral = findViewById(R.id.text_upgrade_integral);
        findViewById(R.id.button_upgrade_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs. The listener is read
                // at click time, so it can be set or changed any time after construction; with
                // none set, a click only closes the dialog.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        findViewById(R.id.button_upgrade_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    public void setTextLevel(String text) {
        textLevel.setText(text);
    }

    public void setTextIntegral(String text) {
        textIntegral.setText(text);
    }

    public void setButtonCancelOnClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public void setButtonConfirmOnClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }
}
