/*
 * Supplies the edit screen with a text-change event, a keyboard helper and an all-or-nothing
 * length filter. Text reaching editChangeCommand is republished on editTextEvent, which the
 * activity observes to update its counter.
 */
package com.fenvemex.hsbb.chat.ui.edit;

import android.app.Application;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;

/**
 * 所在包名com.nfyg.hsbb.chat.ui.edit
 */
public class ChatGroupEditViewModel extends BaseViewModel {
    public SingleLiveEvent<String> editTextEvent = new SingleLiveEvent<>();
    /**
     * Forwards each new string unchanged to editTextEvent.
     */
    public BindingCommand<String> editChangeCommand = new BindingCommand<>(s -> {
        editTextEvent.setValue(s);
    });

    public ChatGroupEditViewModel(Application application) {
        super(application);
    }
     /**
      * Makes the field focusable, focuses it and moves the cursor to the end before asking the
      * input method to show the keyboard. The activity calls it whenever a field becomes editable.
      */
     public void showKeyboard(EditText editText){
         editText.setFocusable(true);
         editText.setFocusableInTouchMode(true);
         editText.requestFocus();//获取焦点 光标出现
         editText.setSelection(editText.getText().length());
         InputMethodManager imm =
                 (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         imm.showSoftInput(editText, 0);

     }

    /**
     * Unlike a truncating length limit, this filter accepts an insertion only if the whole source
     * fits.
     */
    public static class MyLengthFilter implements InputFilter {
        private final int mMax;

        public MyLengthFilter( int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 剩余可输入长度 = 最大长度 - (原内容长度 - 被替换部分长度)
            int destCount = mMax - (dest.toString().length() - (dend - dstart));
            // The text is already at or over the limit after removing the replaced range, so the
            // insertion is rejected.
            if (destCount <= 0) {
                return "";
            }
            // 剩余长度足够时全部插入，否则整段不插入
            if (destCount >= source.toString().length()) {
                return null;
            }
            return "";
        }

        public int getMax() {return mMax;}
    }

}
