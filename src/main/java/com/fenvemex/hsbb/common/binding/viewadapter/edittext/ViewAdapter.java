package com.fenvemex.hsbb.common.binding.viewadapter.edittext;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvemex.hsbb.common.binding.command.BindingCommand;

/**
 * Binding adapters of text fields: hands each change of the text to a command, shows rich
 * (spannable) text and puts a drawable before the text.
 */
public class ViewAdapter {

    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (textChanged != null) {
                    textChanged.execute(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows a CharSequence (a Spannable keeps its spans) or the text form of anything else.
     */
    public static void setSpannableText(TextView textView, Object text) {
        if (text instanceof CharSequence) {
            textView.setText((CharSequence) text);
        } else {
            textView.setText(text == null ? "" : String.valueOf(text));
        }
    }

    public static void addTextLeftDrawable(TextView textView, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawablesRelative(drawable, null, null, null);
    }
}
