/*
 * Dialog announcing an update. Every constructor inflates the same layout and looks up the content
 * text and the confirm button. Callers then fill in the description and button label, and attach
 * their own click handling through getButtonConfirm.
 */
package com.fenvemex.hsbb.checkupdata.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.fenvemex.hsbb.checkupdata.R;

public class NewVersionDialog extends Dialog {
    private Button buttonConfirm;
    private TextView textUpdateContent;

    public NewVersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public NewVersionDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public NewVersionDialog(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from each constructor; the setters below dereference these views, so the layout must
     * contain both ids.
     */
    private void init() {
        setContentView(R.layout.update_dialog_new_version);
        textUpdateContent = findViewById(R.id.update_content);
        buttonConfirm = findViewById(R.id.button_confirm);
    }

    public Button getButtonConfirm() {
        return buttonConfirm;
    }

    public void setTextUpdateContent(String description) {

        textUpdateContent.setText(description);
    }

    public void setButtonConfirmTxt(String txt) {
        buttonConfirm.setText(txt);
    }
}
