/*
 * Two-button prompt dialog whose buttons start with no click behaviour. Callers attach a listener
 * to each, and closing the dialog is left to those listeners.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class OpenNetDialog extends Dialog {

    private TextView button1;
    private TextView button2;

    public OpenNetDialog(Context context) {
        super(context);
        initial();
    }

    private void initial() {
        // Views are bound in the constructor, so the listener setters can be called before show().
        setContentView(R.layout.activity_open_net_dialog);
        button1 = findViewById(R.id.text_tip_turn_down);
        button2 = findViewById(R.id.text_tip_full);
    }

    public void setButton1OnClickListener(android.view.View.OnClickListener listener) {
        button1.setOnClickListener(listener);
    }

    public void setButton2OnClickListener(android.view.View.OnClickListener listener) {
        button2.setOnClickListener(listener);
    }
}
