package com.seldarel.commonlib.widget.pay;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import com.jungly.gridpasswordview.GridPasswordView;

/**
 * The pay dialog's password box: the password box of the old screens, filled from the dialog's own
 * key pad (digits masked, no system keyboard); the listener hears the password once it is full.
 */
public class PayPasswordView extends GridPasswordView {

    public interface OnPayPasswordInputListener {
        void onInputFinish(String payPassword);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void addPassword(String digit) {
        setPassword(getPassWord() + digit);
    }

    public void deletePassword() {
        String password = getPassWord();
        if (!password.isEmpty()) {
            setPassword(password.substring(0, password.length() - 1));
        }
    }

    public void resetPassword() {
        clearPassword();
    }

    public void setOnPayPasswordInputListener(final OnPayPasswordInputListener listener) {
        setOnPasswordChangedListener(new OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                listener.onInputFinish(psw);
            }
        });
    }
}
