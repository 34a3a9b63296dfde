/*
 * A plain dialog with a content text and cancel and confirm buttons. Its views are bound in the
 * constructor, so the setters can be used right after construction; setOneButton reduces it to a
 * single confirm button.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class WiFiConnectDialog extends Dialog {

    private Context mContext;

    private TextView button1;
    private TextView button2;
    private TextView mTxtContent;
    private View lineView;
    public WiFiConnectDialog(Context context) {
        super(context);
        mContext = context;
        initial();
    }

    public WiFiConnectDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initial();
    }

    /**
     * Runs from both constructors; the setters below need the views it binds.
     */
    private void initial() {
        setContentView(R.layout.dialog_wifi_connect_layout);
        button1 = findViewById(R.id.text_cancel);
        button2 = findViewById(R.id.text_confirm);
        mTxtContent = findViewById(R.id.text_content);
        lineView = findViewById(R.id.view_line);
    }

    public void setButtonCancelOnClickListener(View.OnClickListener listener) {
        button1.setOnClickListener(listener);
    }

    public void setButtonConfirmOnClickListener(View.OnClickListener listener) {
        button2.setOnClickListener(listener);
    }

    public void setTextCancel(String text) {
        button1.setText(text);
    }

    public void setTextConfirm(String text) {
        button2.setText(text);
    }

    public void setTextContent(String text) {
        mTxtContent.setText(text);
    }

    /**
     * Hides the cancel button together with its divider line, leaving only the confirm button.
     */
    public void setOneButton() {
        lineView.setVisibility(View.GONE);
        button1.setVisibility(View.GONE);
    }
}
