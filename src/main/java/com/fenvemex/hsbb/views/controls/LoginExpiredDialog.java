/*
 * Shows a login-expired notice with a title, body text and a single button. The caller sets the
 * button's text and click action, and the dialog attaches no click behaviour to that button
 * itself.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

/**
 * 
 * 描述：登录信息过期dialog
 * 
 */
public class LoginExpiredDialog extends Dialog {

    private Context  mContext;
    private TextView text_content;
    private TextView config;
    private TextView text_title;

    /**
     * Only this constructor inflates the layout and binds the three text views, so the setters
     * below need a dialog built this way.
     */
    public LoginExpiredDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(com.fenvemex.hsbb.R.layout.control_loginexpired_dialog);
        initView();
    }

    public LoginExpiredDialog(Context context) {
        super(context);
    }

    protected LoginExpiredDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        text_title = findViewById(R.id.epp_title);
        text_content = findViewById(R.id.epp_content);
        config = findViewById(R.id.epp_ensure);
    }

    public void setTextTitle(String text) {
        text_title.setText(text);
    }

    public void setTextContent(String text) {
        text_content.setText(text);
    }

    public void setButtonText(String text) {
        config.setText(text);
    }

    /**
     * The new listener replaces any earlier one, and closing the dialog on click is up to it.
     */
    public void setButtonListener(android.view.View.OnClickListener listener) {
        config.setOnClickListener(listener);
    }

}
