/*
 * Reformats a phone number field on every edit into groups of three, four and four digits, so
 * "13812345678" becomes "138 1234 5678". beforeTextChanged records whether the edit removes text
 * and how many digits the field held. afterTextChanged strips the spaces and drops one more digit
 * when only a space was removed. It then re-inserts the spaces and puts the cursor back after the
 * same number of digits. The mSelfChange flag stops the watcher from handling its own replace
 * again.
 */
package com.fenvemex.hsbb.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a phone number input in the "138 1234 5678" form while it is typed and deleted: spaces
 * go after the third and seventh digit, and deleting a space deletes the digit before it.
 */
public class PhoneNumberDeleterWatcher implements TextWatcher {
    private final EditText mEditText;
    private boolean mDeleting;
    private boolean mSelfChange;
    private int mDigitsBefore;

    public PhoneNumberDeleterWatcher(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mDeleting = count > after;
        mDigitsBefore = s.toString().replace(" ", "").length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mSelfChange) {
            return;
        }
        String text = s.toString();
        // getSelectionStart can be -1 when there is no selection, so it is clamped into 0..length
        // before substring uses it.
        int cursor = Math.max(0, Math.min(mEditText.getSelectionStart(), text.length()));
        StringBuilder digits = new StringBuilder(text.replace(" ", ""));
        int digitsBeforeCursor = text.substring(0, cursor).replace(" ", "").length();
        // Example: pressing backspace after "138 " leaves "1381234" with the cursor at 3. The 8 at
        // index 2 is removed, which gives "131 234" with the cursor after "13".
        if (mDeleting && digits.length() == mDigitsBefore && digitsBeforeCursor > 0) {
            // Only a space went: take the digit in front of it too.
            digits.deleteCharAt(digitsBeforeCursor - 1);
            digitsBeforeCursor--;
        }
        String formatted = format(digits.toString());
        if (!formatted.equals(text)) {
            mSelfChange = true;
            s.replace(0, s.length(), formatted);
            mSelfChange = false;
            mEditText.setSelection(cursorFor(formatted, digitsBeforeCursor));
        }
    }

    private static String format(String digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /**
     * Returns the index just after the digitsBefore-th digit and before any space that follows it,
     * or the end when there are fewer digits; for example, "138 1234" with 3 gives 3.
     */
    private static int cursorFor(String formatted, int digitsBefore) {
        int seen = 0;
        for (int i = 0; i < formatted.length(); i++) {
            if (seen == digitsBefore) {
                return i;
            }
            if (formatted.charAt(i) != ' ') {
                seen++;
            }
        }
        return formatted.length();
    }
}
