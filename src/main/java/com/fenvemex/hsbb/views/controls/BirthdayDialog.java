/*
 * Shows a dialog built from the timepicker layout around a CityPicker. On confirm it passes the
 * picker's birthday string to the registered Listener, then dismisses. Every constructor inflates
 * the view, so setBirthDayDefaultValue can preset the picker right after construction.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.widget.CityPicker;

public class BirthdayDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    View parentView;

    private CityPicker citypicker;
    private TextView man;

    public BirthdayDialog(Context context) {
        super(context);
        mContext = context;
        initialView();
    }

    public BirthdayDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initialView();
    }

    public BirthdayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initialView();
    }

    private Listener mListener;

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * Each constructor calls this, so citypicker is set before setBirthDayDefaultValue or onClick
     * can use it.
     */
    private void initialView () {
        this.setContentView(R.layout.timepicker);
        Button btn_confirm = this.findViewById(R.id.btn_confirm);
        citypicker  = this.findViewById(R.id.citypicker);
        btn_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_confirm:
                if (mListener != null)
                    mListener.clickOnImage(citypicker.getBirthday_string());
                break;
        }
        // Runs for every click handled here, so the dialog closes even when no listener is set.
        this.dismiss();
    }

    public interface Listener {
        void clickOnImage(String config);
    }

    public void setBirthDayDefaultValue(String birthday){
        // An empty string leaves the picker's values unchanged. Otherwise at least three
        // dash-separated integers are needed. For example, "1990-5-12" sets year 1990, month 5 and
        // day 12. Fewer parts throw ArrayIndexOutOfBoundsException, non-numeric parts throw
        // NumberFormatException, and a null argument throws NullPointerException.
        if(birthday.length()!=0){
            String[] strings=birthday.split("-");
            citypicker.setYear(Integer.valueOf(strings[0]));
            citypicker.setMonth(Integer.valueOf(strings[1]));
            citypicker.setDay(Integer.valueOf(strings[2]));
        }
    }
}
