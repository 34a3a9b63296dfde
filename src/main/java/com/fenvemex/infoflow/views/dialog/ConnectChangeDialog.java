/*
 * Shows a dialog in the if_dialog style with the dialog_connect_mobile layout and lets callers
 * attach a click handler to each of its two text-view buttons.
 */
package com.fenvemex.infoflow.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvemex.infoflow.R;

public class ConnectChangeDialog extends Dialog
{
    private TextView button1, button2;

    public ConnectChangeDialog(Context context)
    {
        super(context, R.style.if_dialog);
        initial();
    }

    private void initial()
    {
        setContentView(R.layout.dialog_connect_mobile);
        // Both views are looked up once in the constructor, so the setters below can be called any
        // time after construction.
        button1 = (TextView) findViewById(R.id.button_1);
        button2 = (TextView) findViewById(R.id.button_2);
    }

    public void setButton1OnClickListener(View.OnClickListener listener)
    {
        button1.setOnClickListener(listener);
    }

    public void setButton2OnClickListener(View.OnClickListener listener)
    {
        button2.setOnClickListener(listener);
    }
}
