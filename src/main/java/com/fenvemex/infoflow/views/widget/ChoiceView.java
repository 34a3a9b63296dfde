/*
 * Implements Checkable by handing setChecked, isChecked and toggle to the inflated radio button,
 * so a list that checks Checkable rows marks this row's button; setText goes to the inflated
 * TextView.
 */
package com.fenvemex.infoflow.views.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvemex.infoflow.R;

/**
 * One row of a single-choice list (item_single_choice): the text and a radio button that follows
 * the list's checked row.
 */
public class ChoiceView extends FrameLayout implements Checkable {
    private final TextView mTextView;
    private final RadioButton mRadioButton;

    public ChoiceView(Context context) {
        super(context);
        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below can find both ids.
        LayoutInflater.from(context).inflate(R.layout.item_single_choice, this);
        mTextView = findViewById(R.id.choice_text);
        mRadioButton = findViewById(R.id.choice_radio);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    @Override
    public void setChecked(boolean checked) {
        mRadioButton.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mRadioButton.isChecked();
    }

    @Override
    public void toggle() {
        mRadioButton.toggle();
    }
}
