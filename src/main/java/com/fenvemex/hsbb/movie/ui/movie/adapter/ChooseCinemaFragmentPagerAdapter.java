/*
 * Pages over a list of fragments built by the caller, with a parallel list of titles. The pager
 * asks getCount, then calls getItem and getPageTitle with the same index.
 */
package com.fenvemex.hsbb.movie.ui.movie.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page of cinemas per show day; the day labels are the tab titles.
 */
public class ChooseCinemaFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    /**
     * Both lists are kept by reference, not copied. titles needs at least as many entries as
     * fragments, because getPageTitle reads every index that getCount allows.
     */
    public ChooseCinemaFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        return titles.get(position);
    }
}
