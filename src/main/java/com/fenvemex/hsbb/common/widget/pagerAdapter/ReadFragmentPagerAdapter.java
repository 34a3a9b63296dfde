/*
 * Serves a list of fragments to a ViewPager by position. Each page's title comes from its
 * fragment's argument bundle under KEY_PAGER_CHANNEL.
 */
package com.fenvemex.hsbb.common.widget.pagerAdapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the novel screen's channels; a page's title is the channel its fragment was given
 * under "key_pager_channel".
 */
public class ReadFragmentPagerAdapter extends FragmentPagerAdapter {
    public static final String KEY_PAGER_CHANNEL = "key_pager_channel";

    /**
     * The list is kept as given, not copied, so getItem and getCount read the caller's list as it
     * stands at each call.
     */
    private final List<Fragment> fragments;

    public ReadFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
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
        Bundle args = fragments.get(position).getArguments();
        // A fragment with no arguments, or without that key, gives a null title.
        return args == null ? null : args.getString(KEY_PAGER_CHANNEL);
    }
}
