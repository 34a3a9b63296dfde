/*
 * Feeds a ViewPager with a swappable list of fragments, naming the pages from three fixed titles.
 * A new list replaces the old one and the pager is notified to update.
 */
package com.melnera.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages through a list of fragments: the points log's pages, under the tab strip's titles. */
public class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Titles go by position, so a list of more than three fragments has no title for the fourth.
     */
    private static final String[] TITLES = {"全部", "获取", "消费"};
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        // The pager rereads getCount and its pages only after this notification.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
