/*
 * Implements LoadingView for one list. It switches a StatusLayout wrapped around the recycler view
 * between content, loading, empty and error states, drives the adapter's data and load-more
 * footer, and ends the refresh header. It is made by create(), configured by AutoListHelper with
 * the refresh, the helper and the notice flags, and then build() attaches the status layout once.
 * Most state changes also notify the AutoListHelperListener, which is reached through the helper.
 */
package com.seldarel.commonlib.mvp.loadingView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldarel.commonlib.base.adapter.SuperAdapter;
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView;
import com.seldarel.commonlib.widget.refresh.IvyRefresh;
import com.seldarel.commonlib.widget.status.StatusLayout;

import java.util.ArrayList;
import java.util.List;

public class LoadingViewBuilder<T> implements LoadingView<T> {
    private SuperAdapter<T> mAdapter;
    private IvyRecyclerView mRecyclerView;
    private StatusLayout mStatusLayout;

    /**
     * The retry, empty-view and layout-id callbacks in build() use this without a null check, so
     * it must be set before those callbacks fire.
     */
    private AutoListHelper mAutoListHelper;
    private IvyRefresh mIvyRefresh;

    // 记录时候需要显示nodata和error的情况
    private boolean isNeedEmptyNotices = true;
    /**
     * When a flag is false, the matching show method does nothing at all, and the listener is not
     * told either.
     */
    private boolean isNeedErrorNotices = true;

    /**
     * Private, so create() is the only way to get an instance.
     */
    private LoadingViewBuilder(IvyRecyclerView tRecyclerView , SuperAdapter<T> adapter) {
        this.mRecyclerView = tRecyclerView;
        this.mAdapter = adapter;
    }

    public static <T> LoadingViewBuilder<T> create(IvyRecyclerView recyclerView, SuperAdapter<T> adapter) {
        return new LoadingViewBuilder<>(recyclerView, adapter);
    }

    /**
     * Repeated calls reuse the attached layout and just return this. The layout starts out in the
     * content state.
     */
    public LoadingViewBuilder<T> build() {
        if (mStatusLayout == null) {
            mStatusLayout = StatusLayout.Companion.attach(mRecyclerView, new StatusLayout.OnStatusListener() {
                @Override
                public void onErrorLayoutRetryClick(@NonNull View v) {
                    super.onErrorLayoutRetryClick(v);
                    // The listener returns true when it has handled the retry itself; otherwise
                    // the first page is loaded again.
                    if (!mAutoListHelper.getAutoListHelperListener().setRetryEvent(v)) {
                        mAutoListHelper.getAutoListHelperListener().onLoadData(true);
                    }
                }

                @Override
                public void onCreateEmptyView(@NonNull View v) {
                    super.onCreateEmptyView(v);
                    mAutoListHelper.getAutoListHelperListener().onCreateEmptyView(v);
                }

                @Override
                public int generateEmptyLayoutId() {
                    // The empty layout's resource id comes from the listener.
                    return mAutoListHelper.getAutoListHelperListener().generateEmptyLayoutId();
                }

                @Override
                public void setEmptyLayoutSetTextAndImage(@NonNull ImageView imageView, @NonNull TextView textView) {
                    super.setEmptyLayoutSetTextAndImage(imageView, textView);
                    if (mAutoListHelper.getAutoListHelperListener() != null) {
                        mAutoListHelper.getAutoListHelperListener().setEmptyLayoutSetTextAndImage(imageView, textView);
                    }
                }

                @Override
                public void onEmptyLayoutClick(@NonNull View v) {
                    super.onEmptyLayoutClick(v);
                    if (mAutoListHelper.getAutoListHelperListener() != null) {
                        mAutoListHelper.getAutoListHelperListener().onEmptyLayoutClick(v);
                    }
                }
            });
            mStatusLayout.showContentLayout();
        }
        return this;
    }


    public void setAutoListHelper(AutoListHelper listHelper){
        mAutoListHelper=listHelper;
    }

    public void setIsNeedEmptyOrErrorNotices(boolean isNeedEmptyNotices, boolean isNeedErrorNotices) {
        this.isNeedEmptyNotices = isNeedEmptyNotices;
        this.isNeedErrorNotices = isNeedErrorNotices;
    }

    public void setIvyRefresh(IvyRefresh ivyRefresh) {
        mIvyRefresh = ivyRefresh;
    }


    /**
     * This is null until build() runs, and every show method dereferences it.
     */
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    /**
     * This and loadRvCanScrollVer always return false, which sends the refresh check to the
     * ViewCompat test.
     */
    public boolean isLoadingRv() {
        return false;
    }

    public boolean loadRvCanScrollVer() {
        return false;
    }

    @Override
    public void showLoadingRv() {

    }

    @Override
    public void showEmpty() {
        if(isNeedEmptyNotices) {
            getStatusLayout().showEmptyStatus();
            if (mAutoListHelper != null && mAutoListHelper.getAutoListHelperListener() != null) {
                mAutoListHelper.getAutoListHelperListener().showEmpty();
            }
        }
    }

    @Override
    public void showError() {
        // The error state replaces the list only when there are no items. For example, a failed
        // page 2 with 20 items on screen leaves them visible.
        if ((null == mAdapter || mAdapter.getData().size() < 1) && isNeedErrorNotices) {
            getStatusLayout().showErrorStatus();
            if (mAutoListHelper != null && mAutoListHelper.getAutoListHelperListener() != null) {
                mAutoListHelper.getAutoListHelperListener().showError();
            }

        }
    }

    @Override
    public void showContent() {
        getStatusLayout().showContentLayout();
        if (mAutoListHelper != null && mAutoListHelper.getAutoListHelperListener() != null) {
            mAutoListHelper.getAutoListHelperListener().showContent();
        }
    }

    @Override
    public void showLoading() {
        // The loading state appears only on an empty list, so reloading existing items keeps them
        // visible.
        if (mAdapter.getData().size() == 0) {
            getStatusLayout().showLoadingStatus();
        }
    }

    /**
     * Runs at the end of a load: it tells the listener, stops the pull refresh, and if the adapter
     * is still in load-more state, switches it to the failed state.
     */
    @Override
    public void onCompleted() {
        if (mAutoListHelper != null && mAutoListHelper.getAutoListHelperListener() != null) {
            mAutoListHelper.getAutoListHelperListener().complete();
        }
        refreshComplete();
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFailure();
        }

    }

    private void refreshComplete() {
        // Does nothing when there is no refresh view or it is not refreshing.
        if (null != mIvyRefresh && mIvyRefresh.isRefreshing()) {
            mIvyRefresh.refreshComplete();
        }
    }

    @Override
    public void hasMore(boolean hasMore) {
        // true turns load-more on only when no load-more is in progress. false acts only while one
        // is in progress, completing it and then disabling it, and is ignored otherwise.
        if (hasMore) {
            if (!mAdapter.isLoading()) {
                mAdapter.openLoadAnimation();
                mAdapter.setEnableLoadMore(true);
                mAdapter.notifyItemInserted(mAdapter.getItemCount());
                mAdapter.notifyItemChanged(mAdapter.getItemCount());
            }
        } else if (mAdapter.isLoading()) {
            mAdapter.notifyItemRemoved(mAdapter.getItemCount());
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void resetData(List<T> list) {
        // Replaces the whole list, as for a first page; addData appends the next page.
        mAdapter.setNewData(list);
    }

    @Override
    public void addData(List<T> list) {
        mAdapter.addData(list);
    }

    @Override
    public void resetBean(T data) {

    }

    @Override
    public void cleanData() {
        mAdapter.setNewData(new ArrayList<T>());
    }

    /**
     * Returns the list to its initial state: the refresh is stopped, the items are cleared, any
     * running load-more is closed and the content layout is shown.
     */
    public void resetViewAndDataToCreateStatus() {
        refreshComplete();
        mAdapter.clearData();
        hasMore(false);
        showContent();
    }
}
