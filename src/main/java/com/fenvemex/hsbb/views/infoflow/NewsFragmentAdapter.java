/*
 * Pages a list of NewsFragment tabs and titles each with the channel name stored in its arguments.
 * setFragments swaps in a new list after removing dropped fragments from the FragmentManager.
 * POSITION_NONE and object-based item ids then make the pager place each fragment again after a
 * swap.
 */
package com.fenvemex.hsbb.views.infoflow;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentAdapter extends FragmentPagerAdapter {

    private List<NewsFragment> fragmemnts = new ArrayList<>();

    private final FragmentManager fragmentManager;

    /**
     * 这里传进来一个Fragment的list,构造器中直接赋给已经初始化好的fragmemnts
     * @param fm
     * @param fragments
     */
    public NewsFragmentAdapter(FragmentManager fm, List<NewsFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmemnts.addAll(fragments);
    }

    /**
     * Fragments missing from the new list that are still owned by this manager are removed, and
     * the removal is committed at once before the list changes.
     */
    public void setFragments(List<NewsFragment> fragments){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (NewsFragment old : fragmemnts) {
            if (!fragments.contains(old) && old.getFragmentManager() == fragmentManager) {
                ft.remove(old);
            }
        }
        ft.commitNowAllowingStateLoss();
        fragmemnts.clear();
        fragmemnts.addAll(fragments);
        notifyDataSetChanged();
    }

    public List<NewsFragment> getFragmemnts(){
        return fragmemnts;
    }

    @Override
    public NewsFragment getItem(int position) {
        return fragmemnts.get(position);
    }

    @Override
    public int getCount() {
        return fragmemnts == null ? 0 : fragmemnts.size();
    }

    /**
     * FragmentPagerAdapter tags fragments by this id, so keying on the fragment object rather than
     * its position lets a fragment that moved find its existing instance.
     */
    @Override
    public long getItemId(int position) {
        return fragmemnts.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Requires each fragment's arguments to hold an HSChannel under "channel_data".
        return ((HSChannel)getItem(position).getArguments().getSerializable("channel_data")).getChannelName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
