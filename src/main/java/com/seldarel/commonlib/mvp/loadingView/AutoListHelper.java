/*
 * Connects an IvyRecyclerView, its SuperAdapter and an optional IvyRefresh to an
 * AutoListHelperListener, so that pull-to-refresh, load-more and empty-list retry all end in the
 * listener's onLoadData(first). The setters are called first, and setRecyclerView is required;
 * init() then creates a LoadingViewBuilder, installs the load-more and refresh handlers, attaches
 * the status layout and may start the first load. The builder keeps a reference back to this
 * helper and reaches the listener through it.
 */
package com.seldarel.commonlib.mvp.loadingView;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldarel.commonlib.base.adapter.SuperAdapter;
import com.seldarel.commonlib.mvp.ViewTemplate;
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView;
import com.seldarel.commonlib.widget.refresh.IvyRefresh;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class AutoListHelper<T> {
    private IvyRecyclerView mIvyRecyclerView;
    private SuperAdapter<T> mSuperAdapter;
    private IvyRefresh mIvyRefresh;

    /**
     * Defaults to true, so init() starts the first load unless this is turned off beforehand.
     */
    private boolean autoGetData = true;

    private AutoListHelperListener mAutoListHelperListener;

    public AutoListHelper(ViewTemplate viewTemplate) {
        this.mViewTemplate = viewTemplate;
    }

    public AutoListHelper<T> setRefresh(IvyRefresh ivyRefresh) {
        this.mIvyRefresh = ivyRefresh;
        return this;
    }

    public AutoListHelper<T> setAutoGetData(boolean autoGetData) {
        this.autoGetData = autoGetData;
        return this;
    }


    /**
     * All three arguments are required by init(), which throws if any of them is null.
     */
    public AutoListHelper<T> setRecyclerView(IvyRecyclerView ivyRecyclerView, SuperAdapter<T> adapter, AutoListHelperListener helperListener) {
        this.mIvyRecyclerView = ivyRecyclerView;
        this.mSuperAdapter = adapter;
        this.mAutoListHelperListener = helperListener;
        return this;
    }

    public AutoListHelperListener getAutoListHelperListener() {
        return mAutoListHelperListener;
    }

    /**
     * Call this after the setters: a refresh set later gets no PtrHandler and is not passed to the
     * builder.
     */
    public LoadingViewBuilder<T> init() {
        if (null == mIvyRecyclerView || null == mSuperAdapter || null == mAutoListHelperListener) {
            throw new IllegalArgumentException("please use setRecyclerView() function");
        }
        final LoadingViewBuilder<T> builder = LoadingViewBuilder.create(mIvyRecyclerView, mSuperAdapter);
        mSuperAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With items present, a load-more request asks for the next page via
                // onLoadData(false). With an empty list there is nothing to page, so load-more is
                // turned off instead, posted so it runs after the current adapter callback
                // returns.
                if (mSuperAdapter.getData().size() > 0) {
                    goToLoadData(false);
                } else {
                    mIvyRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            builder.hasMore(false);
                        }
                    });
                }
            }
        });
        if (null != mIvyRefresh) {
            mIvyRefresh.setPtrHandler(new PtrHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // The listener can take over the refresh decision; otherwise refresh is
                    // allowed only when the list is at its top.
                    if (mAutoListHelperListener.isInterruptCheckCanRefresh()) {
                        return mAutoListHelperListener.onCheckCanRefresh();
                    }
                    return canScrollVerticallyDown(builder, mIvyRecyclerView);
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    goToLoadData(true);
                }
            });
        }

        builder.setIvyRefresh(mIvyRefresh);
        builder.setAutoListHelper(this);
        // The flags are copied before build() so that showEmpty and showError follow the
        // listener's choice.
        builder.setIsNeedEmptyOrErrorNotices(mAutoListHelperListener.isNeedEmptyNotices(), mAutoListHelperListener.isNeedErrorNotices());
        if (null != mViewTemplate) {
            mViewTemplate.setLoadingView(builder.build());
        } else {
            // Without a view template, build() still runs so that the status layout is attached
            // around the list.
            builder.build();
        }

        showLoadingRv(builder);
        if (autoGetData()) {
            // true marks a first-page load, the same value that pull-to-refresh passes.
            goToLoadData(true);
        }
        return builder;
    }

    private boolean autoGetData() {
        return autoGetData;
    }


    private ViewTemplate mViewTemplate;

    public void setLoadingViewBuilder(LoadingViewBuilder loadingViewBuilder) {
        this.mLoadingViewBuilder = loadingViewBuilder;
    }

    private LoadingViewBuilder mLoadingViewBuilder;

    private void showLoadingRv(LoadingViewBuilder<T> builder) {
    }

    /**
     * first is true for a refresh or first page, and false for the next page.
     */
    private void goToLoadData(boolean first) {
        mAutoListHelperListener.onLoadData(first);
    }

    /**
     * LoadingViewBuilder.isLoadingRv returns false, so the ViewCompat check decides.
     * canScrollVertically(view, -1) is false when nothing is above, so a list scrolled to its top
     * gives true and the pull is allowed.
     */
    public static boolean canScrollVerticallyDown(LoadingViewBuilder builder, View mIvyRecyclerView) {
        if (builder.isLoadingRv()) {
            return builder.loadRvCanScrollVer();
        } else {
            return !ViewCompat.canScrollVertically(mIvyRecyclerView, -1);
        }
    }
}
