/*
 * Backs a vertical pager of short videos. Each page is a new VideoFragment whose arguments carry
 * the item's data string under VideoFragment.URL.
 */
package com.fenvemex.hsbb.views.video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvemex.hsbb.common.entity.BaiduVideoItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频竖向翻页：每页一个 VideoFragment
 */
public class VerticalViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<BaiduVideoItemBean> mVideos = new ArrayList<>();

    public VerticalViewPagerAdapter(FragmentManager fm) {
        // With this behaviour the adapter drives the current page through setUserVisibleHint
        // rather than lifecycle limits.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    /**
     * Appends to the end. Existing positions keep their videos, so pages already created remain
     * valid after the notify.
     */
    public void addData(List<BaiduVideoItemBean> videos) {
        mVideos.addAll(videos);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(VideoFragment.URL, mVideos.get(position).getData());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mVideos.size();
    }
}
