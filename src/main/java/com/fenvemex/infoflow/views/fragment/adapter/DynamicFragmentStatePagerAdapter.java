package com.fenvemex.infoflow.views.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.model.dao.HsChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * A state pager over a list of fragments that can be replaced while it is shown.
 */
public abstract class DynamicFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    protected ArrayList<Fragment> mDataSourceFragments;

    public DynamicFragmentStatePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mDataSourceFragments = fragments;
    }

    public void updateFragments(ArrayList<Fragment> fragments) {
        mDataSourceFragments = fragments;
        notifyDataSetChanged();
    }

    /** One page for each of these channels, in their order: the engine builds their fragments. */
    public void addChannelAndDeleteChannelFragment(List<HsChannel> channels) {
        VCMainBus bus = VCMainBus.getInstanceBus();
        bus.initListFragments(channels);
        updateFragments(bus.fragments);
    }
}
