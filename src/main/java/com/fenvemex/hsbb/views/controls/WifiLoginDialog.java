/*
 * Wi-Fi password dialog with an eye button that switches the field between masked and plain text,
 * a share checkbox, and cancel and confirm buttons. The caller supplies the button listeners and
 * reads the typed password and the checkbox state through getters.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class WifiLoginDialog extends Dialog {

    private TextView      mTxtCancle;
    private TextView      mTxtConfirm;
    private EditText      editLoginPw;
    private ImageButton   mImgShowPw;
    private CheckBox      checkBoxShare;
    private Context       mContext;

    public WifiLoginDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public WifiLoginDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init();
    }

    private void init() {
        setContentView(R.layout.activity_wifi_login);

        mTxtCancle = findViewById(R.id.txt_cancle);
        mTxtConfirm = findViewById(R.id.text_confirm);
        editLoginPw = findViewById(R.id.edit_login_pw);
        mImgShowPw = findViewById(R.id.img_show_pw);
        checkBoxShare = findViewById(R.id.checkbox_share);

        mImgShowPw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any input type other than exactly plain text goes to the else branch, so the
                // first tap on a field that is not plain text reveals it.
                if (editLoginPw.getInputType() == InputType.TYPE_CLASS_TEXT) {
                    editLoginPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mImgShowPw.setImageResource(R.drawable.icon_wifi_login_show);
                } else {
                    editLoginPw.setInputType(InputType.TYPE_CLASS_TEXT);
                    mImgShowPw.setImageResource(R.drawable.icon_wifi_login_concal);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // typed text.
                editLoginPw.setSelection(editLoginPw.getText().toString().length());
            }
        });
    }

    public String getWifiLoginPw() {
        // Returns the text as typed, which is empty when nothing was entered; no trimming or
        // checks are done.
        return editLoginPw.getText().toString();
    }

    public boolean isSelector() {
        return checkBoxShare.isChecked();
    }

    public void setClickCancelListener(View.OnClickListener listener) {
        this.mTxtCancle.setOnClickListener(listener);
    }

    public void setClickConfirmListener(View.OnClickListener listener) {
        this.mTxtConfirm.setOnClickListener(listener);
    }
}
