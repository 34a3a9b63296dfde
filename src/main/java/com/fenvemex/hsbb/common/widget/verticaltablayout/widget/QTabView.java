/*
 * Shows one tab as a centred TextView whose text, size and colour come from a TabTitle. setTitle
 * and setChecked both store state and then call applyTitle, which redraws the text from the
 * current title and checked flag.
 */
package com.fenvemex.hsbb.common.widget.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text tab: its title in the selected or the normal colour.
 */
public class QTabView extends TabView {
    private final TextView mTitleView;
    /**
     * Initialised before the constructor body runs, so the applyTitle call there finds a title
     * with the Builder defaults.
     */
    private TabTitle mTitle = new TabTitle.Builder().build();
    private boolean mChecked;

    public QTabView(Context context) {
        super(context);
        // 12 dp converted to pixels for the padding; at a density of 2.0 this is 24.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding(pad, pad, pad, pad);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyTitle();
    }

    @Override
    public QTabView setTitle(TabTitle title) {
        mTitle = title;
        applyTitle();
        return this;
    }

    @Override
    public TabTitle getTitle() {
        return mTitle;
    }

    /**
     * Text, size and colour set directly on this view are overwritten by the next setTitle or
     * setChecked.
     */
    public TextView getTextView() {
        return mTitleView;
    }

    @Override
    public void setChecked(boolean checked) {
        // mChecked is set before applyTitle, which picks the colour from it; setSelected lets
        // state-list drawables follow the same state.
        mChecked = checked;
        setSelected(checked);
        applyTitle();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    private void applyTitle() {
        mTitleView.setText(mTitle.getContent());
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitle.getTextSize());
        mTitleView.setTextColor(mChecked ? mTitle.getColorSelected() : mTitle.getColorNormal());
    }
}
