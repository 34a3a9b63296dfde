/*
 * Gives the pager a list of SeatViewFragment pages by index. The list is kept as passed, so its
 * current size is the page count.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One seat map page per section of the hall.
 */
public class SeatViewPagerAdapter extends FragmentPagerAdapter {
    private final List<SeatViewFragment> fragments;

    public SeatViewPagerAdapter(FragmentManager fm, List<SeatViewFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
