package nfyg.hskj.hsgamesdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import nfyg.hskj.hsgamesdk.R;

/**
 * A message about a download with one button; the button closes the dialog and hands the view
 * that opened it to the click listener.
 */
public class InfoDialog extends Dialog {
    private final TextView message;
    private final Button button;
    private View view;
    private View.OnClickListener clickListener;

    public InfoDialog(Context context, int theme) {
        this(context, theme, R.string.hsgame_info_downloading, R.string.hsgame_app_pause);
    }

    protected InfoDialog(Context context, int theme, int messageRes, int buttonRes) {
        super(context, theme);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(48, 48, 48, 24);
        box.setBackgroundColor(0xffffffff);
        message = new TextView(context);
        message.setText(messageRes);
        message.setTextColor(0xff333333);
        box.addView(message);
        button = new Button(context);
        button.setText(buttonRes);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        box.addView(button);
        setContentView(box);
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
