/*
 * Shows a one-field editor for a greeting, prefilled from the "content" argument, and hands the
 * trimmed text to the listener when save is tapped. newInstance stores content and index in the
 * arguments, and onCreateView reads them back. The index decides add versus edit. The listener
 * lives only in a field, so it is not part of the saved arguments and must be set by the caller.
 */
package com.fenvemex.hsbb.chat.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvemex.hsbb.chat.R;

/**
 * Adds a greeting (index -1) or edits the greeting at index; the listener gets the text.
 */
public class AddSayHIStrDialog extends DialogFragment {
    /** Where the greeting list is kept, as a JSON array text. */
    public static final String SAY_HI_STRS_KEY = "SAY_HI_STRS_KEY";

    private AddSayHiStrListener addSayHiStrListener;

    public static AddSayHIStrDialog newInstance(String content, int index) {
        AddSayHIStrDialog dialog = new AddSayHIStrDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putInt("index", index);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_say_hi_str, container, false);
        final EditText edit = view.findViewById(R.id.edt_say_hi);
        TextView save = view.findViewById(R.id.txt_save);
        // Falls back to -1 when no index was stored, which the save handler below reports as
        // adding, not editing.
        final int index = getArguments().getInt("index", -1);
        edit.setText(getArguments().getString("content"));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit.getText().toString().trim();
                // Text that is empty after trimming returns early, so a blank greeting is never
                // reported and the dialog stays open.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                if (addSayHiStrListener != null) {
                    // isEdit is derived from the index: index 2 gives (content, true, 2), while
                    // index -1 gives (content, false, -1).
                    addSayHiStrListener.clickToSave(content, index >= 0, index);
                }
                // Dismisses even when no listener is set, in which case the typed text is dropped.
                dismiss();
            }
        });
        return view;
    }

    public void setAddSayHiStrListener(AddSayHiStrListener listener) {
        this.addSayHiStrListener = listener;
    }

    public interface AddSayHiStrListener {
        void clickToSave(String content, boolean isEdit, int index);
    }
}
