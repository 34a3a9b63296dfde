package com.seldarel.commonlib.mvp.loadingView;

import java.util.List;

/**
 * The loading, empty, error and content states of a screen's list or item, and its data.
 */
public interface LoadingView<T> {
    void showLoadingRv();

    void showEmpty();

    void showError();

    void showContent();

    void showLoading();

    void onCompleted();

    void hasMore(boolean hasMore);

    void resetData(List<T> list);

    void addData(List<T> list);

    void resetBean(T data);

    void cleanData();
}
