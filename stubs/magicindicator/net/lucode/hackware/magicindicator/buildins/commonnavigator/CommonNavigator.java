/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator): a row
 * of equal tab titles from its adapter with the indicator under them; the chosen page's title is
 * entered and selected, the others left and deselected.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Only stored: tabs are built in onAttachToMagicIndicator, so an adapter set after
        // attaching shows nothing until the next attach, while MagicIndicator rebuilds at once.
        mAdapter = adapter;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        if (mAdapter == null) {
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            titles.add(title);
            row.addView((View) title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = mAdapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selected = -1;
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Titles get no onEnter or onLeave while dragging, unlike MagicIndicator; only the
        // indicator follows, and titles change on selection.
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, titles.size());
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == selected || position >= titles.size()) {
            return;
        }
        selected = position;
        int total = titles.size();
        for (int i = 0; i < total; i++) {
            if (i == position) {
                titles.get(i).onEnter(i, total, 1f, false);
                titles.get(i).onSelected(i, total);
            } else {
                titles.get(i).onLeave(i, total, 1f, false);
                titles.get(i).onDeselected(i, total);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position, total);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
