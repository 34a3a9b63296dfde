/*
 * Two-button Wi-Fi connection prompt with content text, button labels and listeners set by the
 * caller, and a one-button mode. The view fields are protected and initial() can be overridden,
 * which WiFiConnectHelpDialog uses to inflate its own layout and rebind them.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

/**
 * 连接Wifi提示对话框
 *
 */
public class WiFiConnectDialog extends Dialog {

    protected TextView button1;
    protected TextView button2;
    protected TextView mTxtContent;
    protected View     lineView;

    private Context mContext;

    public WiFiConnectDialog(Context context) {
        super(context);
        mContext = context;
        initial();
    }

    public WiFiConnectDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initial();
    }

    /**
     * Called from both constructors. A subclass override that calls this first must look up the
     * same fields again after changing the content view, because the ones found here belong to the
     * replaced layout.
     */
    protected void initial() {
        setContentView(R.layout.wifi_connect_dialog_layout);
        button1 = findViewById(R.id.text_cancel);
        button2 = findViewById(R.id.text_confirm);
        mTxtContent = findViewById(R.id.text_content);
        lineView = findViewById(R.id.view_line);
    }

    public void setButtonCancelOnClickListener(android.view.View.OnClickListener listener) {
        button1.setOnClickListener(listener);
    }

    public void setButtonConfirmOnClickListener(android.view.View.OnClickListener listener) {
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
     * 隐藏取消按钮及分隔线，只保留确认按钮
     */
    public void setOneButton() {
        // GONE rather than INVISIBLE removes their space from the layout, and nothing here shows
        // them again.
        lineView.setVisibility(View.GONE);
        button1.setVisibility(View.GONE);
    }
}
