package com.fenvemex.infoflow.views.pager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvemex.hsbb.common.widget.pagerAdapter.ReadFragmentPagerAdapter;

import java.util.List;

/**
 * The old app frame's pager adapter over a list of pages (common's list adapter under the name
 * YmActivity uses).
 */
public class FragmentPagerAdapter2 extends ReadFragmentPagerAdapter {
    public FragmentPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
