/*
 * Blank placeholder fragment: initView returns a new empty View created with the activity, and
 * initData does nothing.
 */
package com.fenvemex.hsbb.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvemex.infoflow.views.fragment.BaseFragment;

public class EmptyFragment extends BaseFragment {
    public EmptyFragment() {
    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return new View(this.getActivity());
    }

    @Override
    protected void initData() {
    }
}
