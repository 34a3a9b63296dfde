/*
 * Binds the toolbar header views once by resource id so callers can reach the title, navigation,
 * segment and divider views through final fields. Android's findViewById returns null for an id
 * that the given header view does not contain, so each field may be null when the inflated layout
 * lacks that view.
 */
package com.seldarel.commonlib.widget.toolbar;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syvovan.metro.R;
import com.seldarel.commonlib.widget.radio.SegmentControl;

/**
 * toolbar基本控件
 *
 */
public class ToolbarViewHolder {
    public final Toolbar toolbar;
    public final TextView tvNavLeft;
    public final TextView tvNavCenter;
    public final TextView tvNavRight;
    public final TextView tvNavRightSecond;
    public final RelativeLayout rlToolbar;
    public final View viewToolbarLine;

    public final SegmentControl segment;
    public final RadioButton rbLeft;
    public final RadioButton rbRight;

    /**
     * Pass the inflated header root. The lookups search only that view and its descendants.
     */
    public ToolbarViewHolder(final View headView) {
        toolbar = headView.findViewById(R.id.toolbar);
        tvNavLeft = headView.findViewById(R.id.tv_nav_left);
        tvNavCenter = headView.findViewById(R.id.tv_nav_center);
        tvNavRight = headView.findViewById(R.id.tv_nav_right);

        segment = headView.findViewById(R.id.segment);
        rbLeft = headView.findViewById(R.id.rb_left);
        rbRight = headView.findViewById(R.id.rb_right);

        viewToolbarLine = headView.findViewById(R.id.viewToolbarLine);
        tvNavRightSecond = headView.findViewById(R.id.tv_nav_right_sec);
        rlToolbar = headView.findViewById(R.id.rlToolBar);
    }
}
