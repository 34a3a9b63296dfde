/*
 * Stand-in for GridPasswordView (com.jungly.gridpasswordview), which no registry serves: a
 * single-line digit box instead of a row of cells. The length comes from android:maxLength
 * (6 when absent); the listener hears each change and, once the box is full, onInputFinish.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class GridPasswordView extends EditText {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final int passwordLength;
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID, "maxLength", 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        // The digits stay visible here because the input type is plain numbers, whereas the
        // library's GridPasswordView by default masks each entered digit with a password symbol.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                listener.onTextChanged(s.toString());
                if (s.length() == passwordLength) {
                    listener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void setPassword(String password) {
        setText(password);
    }

    public String getPassWord() {
        return getText().toString();
    }

    public void clearPassword() {
        setText("");
    }

    public void setNumTextColor(int color) {
        setTextColor(color);
    }

    public void forceInputViewGetFocus() {
        requestFocus();
    }
}
