package com.fenvemex.infoflow.views.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvemex.infoflow.views.BaseVu;

/**
 * The old app frame's main view (YmActivity). Its pages are not in the tree, so it is an empty
 * frame; while interceptBack is set, a back press only marks an exit as pending.
 */
public class YmView extends BaseVu {
    public boolean interceptBack;
    private View view;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        view = new FrameLayout(inflater.getContext());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public View getView() {
        return view;
    }
}
