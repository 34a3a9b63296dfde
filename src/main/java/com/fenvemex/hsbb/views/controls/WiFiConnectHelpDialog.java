package com.fenvemex.hsbb.views.controls;

import android.content.Context;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class WiFiConnectHelpDialog extends WiFiConnectDialog {

    private TextView mTxtTitle;
    private Context  mContext;

    public static WiFiConnectHelpDialog newDialog(Context context) {
        WiFiConnectHelpDialog dialog = new WiFiConnectHelpDialog(context, R.style.AlertDialogStyle);
        // For a String this resolves to the setTitle overload below, which writes into the
        // layout's title view, not the window title.
        dialog.setTitle("连网说明");
        // Only back or a button listener can close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public WiFiConnectHelpDialog(Context context) {
        super(context);
        mContext = context;
        // The super constructor has already run this override once; this call runs it a second
        // time.
        initial();
    }

    public WiFiConnectHelpDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initial();
    }

    @Override
    protected void initial() {
        super.initial();
        // Replaces the layout bound by super.initial(), so the buttons, the text and the line are
        // looked up again in this one, which holds them under the title.
        setContentView(R.layout.wifi_connect_help_dialog_layout);
        mTxtTitle = findViewById(R.id.text_title);
        button1 = findViewById(R.id.text_cancel);
        button2 = findViewById(R.id.text_confirm);
        mTxtContent = findViewById(R.id.text_content);
        lineView = findViewById(R.id.view_line);
    }

    public void setTitle(String title) {
        mTxtTitle.setText(title);
    }
}
