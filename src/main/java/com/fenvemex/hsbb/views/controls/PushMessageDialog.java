/*
 * Pop-up for a push message with a title, body text and an ensure button that closes it through
 * DismissClickListener.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

/**
 * 
 * 描述：推送消息弹出框
 */
public class PushMessageDialog extends Dialog {

    private TextView text_content;
    private TextView config;
    private TextView text_title;

    /**
     * Only this constructor inflates the layout, binds the views and wires the dismiss button, so
     * the setters need a dialog built this way.
     */
    public PushMessageDialog(Context context, int theme) {
        super(context, theme);
        setContentView(com.fenvemex.hsbb.R.layout.control_pushmessage_dialog);
        initView();
    }

    public PushMessageDialog(Context context) {
        super(context);
    }

    protected PushMessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        text_title = findViewById(R.id.epp_title);
        text_content = findViewById(R.id.epp_content);
        config = findViewById(R.id.epp_ensure);
        // Passing the dialog itself lets the listener close it with no further wiring by the
        // caller.
        config.setOnClickListener(new DismissClickListener(PushMessageDialog.this));
    }

    public void setTextTitle(String text) {
        text_title.setText(text);
    }

    public void setTextContent(String text) {
        text_content.setText(text);
    }

}
