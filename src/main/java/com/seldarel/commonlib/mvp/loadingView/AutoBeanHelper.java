/*
 * Wraps a content view in a StatusLayout and returns a LoadingView that switches it between
 * loading, empty, error and content. The hasData flag, set by resetData, addData and resetBean and
 * cleared by cleanData, keeps loading and error from covering data already shown. The setters go
 * before create(), which reads autoGetData once; showEmptyWhenHasData is read on each showEmpty
 * call. The listener fetches data, for the error view's retry and for create, and handles
 * empty-view clicks.
 */
package com.seldarel.commonlib.mvp.loadingView;

import android.view.View;

import com.seldarel.commonlib.mvp.ViewTemplate;
import com.seldarel.commonlib.widget.status.StatusLayout;

import java.util.List;

/**
 * Lays a StatusLayout over a screen's content view and hands the screen a LoadingView for it: the
 * error view's retry and, with autoGetData, create() itself ask the listener for the data.
 * With showEmptyWhenHasData, showEmpty shows the empty view even over data already shown.
 */
public class AutoBeanHelper<T> {
    private final ViewTemplate viewTemplate;
    private final View contentView;
    private final OnAutoBeanHelperListener listener;
    /**
     * True by default, so create() starts a fetch unless this is turned off first.
     */
    private boolean autoGetData = true;
    private boolean showEmptyWhenHasData;
    /**
     * Shared by the LoadingView's methods: whether the data handed in last was non-empty.
     */
    private boolean hasData;

    public AutoBeanHelper(ViewTemplate viewTemplate, View contentView, OnAutoBeanHelperListener listener) {
        this.viewTemplate = viewTemplate;
        this.contentView = contentView;
        this.listener = listener;
    }

    public AutoBeanHelper<T> setAutoGetData(boolean autoGetData) {
        this.autoGetData = autoGetData;
        return this;
    }

    public AutoBeanHelper<T> setShowEmptyWhenHasData(boolean showEmptyWhenHasData) {
        this.showEmptyWhenHasData = showEmptyWhenHasData;
        return this;
    }

    public LoadingView<T> create() {
        final StatusLayout statusLayout = StatusLayout.attach(contentView, new StatusLayout.OnStatusListener() {
            @Override
            public void onErrorLayoutRetryClick(View v) {
                // Retry runs the same fetch as create's first load.
                listener.getDataFromServer();
            }

            @Override
            public void onEmptyLayoutClick(View v) {
                listener.onEmptyLayoutClick(v);
            }
        });
        LoadingView<T> loadingView = new LoadingView<T>() {
            @Override
            public void showLoadingRv() {
            }

            @Override
            public void showEmpty() {
                // Example: after resetData with three items, showEmpty keeps the list shown unless
                // showEmptyWhenHasData is set.
                if (!hasData || showEmptyWhenHasData) {
                    statusLayout.showEmptyStatus();
                }
            }

            @Override
            public void showError() {
                if (!hasData) {
                    statusLayout.showErrorStatus();
                }
            }

            @Override
            public void showContent() {
                statusLayout.showContentLayout();
            }

            @Override
            public void showLoading() {
                // A reload over shown data keeps the data visible instead of the loading view.
                if (!hasData) {
                    statusLayout.showLoadingStatus();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void hasMore(boolean hasMore) {
            }

            @Override
            public void resetData(List<T> list) {
                // Null and an empty list both count as no data, so a later showError or
                // showLoading can cover the view again.
                hasData = list != null && !list.isEmpty();
                statusLayout.showContentLayout();
            }

            @Override
            public void addData(List<T> list) {
                // hasData follows only the list passed last: an empty page added after a full one
                // sets it to false.
                resetData(list);
            }

            @Override
            public void resetBean(T data) {
                hasData = data != null;
                statusLayout.showContentLayout();
            }

            @Override
            public void cleanData() {
                // Only the flag changes; the layout stays as it is until the next show call.
                hasData = false;
            }
        };
        // The view template gets the LoadingView before the first fetch starts.
        viewTemplate.setLoadingView(loadingView);
        if (autoGetData) {
            listener.getDataFromServer();
        }
        return loadingView;
    }

    public interface OnAutoBeanHelperListener {
        void getDataFromServer();

        void onEmptyLayoutClick(View view);
    }
}
