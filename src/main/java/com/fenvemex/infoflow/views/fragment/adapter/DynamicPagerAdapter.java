/*
 * Feeds a ViewPager from the fragment list held by its parent adapter. Each page is titled with
 * the name of the channel at the same index in ChannelManage.defaultUserChannels. Pages are never
 * torn down by destroyItem, and every fragment reports POSITION_NONE, so a data-set change makes
 * the pager rebuild all pages.
 */
package com.fenvemex.infoflow.views.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.fenvemex.infoflow.model.entity.ChannelManage;
import com.fenvemex.infoflow.views.fragment.InFoFragment;

import java.util.ArrayList;

public class DynamicPagerAdapter extends DynamicFragmentStatePagerAdapter {

    public DynamicPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm,fragments);
    }

    /**
     * Tells each current fragment to drop its data and view; every fragment in the list must be an
     * InFoFragment, or the cast throws ClassCastException.
     */
    public void preUpdateFragments(){
        for(Fragment fragment:mDataSourceFragments){
            ((InFoFragment)fragment).destroyDataAndView();
        }
    }
    @Override
    public void updateFragments(ArrayList<Fragment> fragments) {
        super.updateFragments(fragments);
    }

    @Override public Fragment getItem(int position) {
        return mDataSourceFragments.get(position);
    }


    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁页面

    }


    @Override public CharSequence getPageTitle(int position) {
        // Titles assume the channel list and the fragment list line up index by index.
        return ChannelManage.defaultUserChannels.get(position).getName();
    }


    @Override public int getCount() {
        return mDataSourceFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
