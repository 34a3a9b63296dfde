/*
 * Collects a new note name for a chat from a full-screen dialog with save and cancel buttons and
 * hands it to a SetNoteNameListener. A text watcher keeps the save button enabled only while the
 * trimmed input is non-empty. Save reads and trims the text again, notifies the listener if one is
 * set and dismisses, while cancel only dismisses. Touching outside does not cancel it.
 */
package com.fenvemex.hsbb.views.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.chat.adapter.TextWatcherAdapter;

/**修改网聊备注名称
 *
 */
public class SetNoteNameDialog extends DialogFragment implements View.OnClickListener {

    SetNoteNameListener listener;
    EditText inputEdit;

    /**
     * No arguments are set; the listener is supplied afterwards through setSetNoteNameListener.
     */
    public static SetNoteNameDialog newInstance() {
        SetNoteNameDialog fragment = new SetNoteNameDialog();
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //去掉默认的Title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // requestFeature comes first because this super call adds the dialog's content view, after
        // which the feature can no longer be requested.
        super.onActivityCreated(savedInstanceState);
        //  去掉黑色背景与白色边角
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置窗口宽高
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_save_notename_layout, container);

        inputEdit = view.findViewById(R.id.edt_input);
        Button btnSave = view.findViewById(R.id.btn_save);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnSave.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        inputEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Trimming keeps save disabled for whitespace-only input: "  " trims to "" with
                // length 0. The button's state before the first edit comes from the layout.
                String content = s.toString().trim();
                if(content.length() > 0){
                    btnSave.setEnabled(true);
                }else {
                    btnSave.setEnabled(false);
                }
            }
        });

        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_save:
                // Trimmed again here, so the listener gets the name without leading or trailing
                // spaces.
                String noteName = inputEdit.getText().toString().trim();
                if(listener != null){
                    listener.clickToSave(noteName);
                }
                dismiss();
                break;
        }
    }

    public void setSetNoteNameListener(SetNoteNameListener listener){
        this.listener = listener;
    }

    public interface SetNoteNameListener{
        void clickToSave(String noteName);
    }


}
