/*
 * Backs a ViewPager with one fragment page per element of a generic item list: resetData replaces
 * the list and refreshes the pager, getCount follows the list size, and getItemFragment looks up
 * the fragment for a position through instantiateItem on the pager passed to the constructor.
 */
package com.seldarel.commonlib.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {

    protected List<T> items = new ArrayList<>();

    protected ViewPager viewPager;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        this.viewPager = viewPager;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    public void resetData(List<T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public int getCurrentPosition(){
        if (viewPager == null) {
            return -1;
        }
        return viewPager.getCurrentItem();
    }

    public Fragment getItemFragment(int position) {
        // An empty list or an out-of-range position yields null instead of asking the pager for a
        // page that getCount does not report.
        if (items == null || items.size() == 0 || position >= items.size() || position < 0) {
            return null;
        }

        return (Fragment) instantiateItem(viewPager, position);
    }
}
