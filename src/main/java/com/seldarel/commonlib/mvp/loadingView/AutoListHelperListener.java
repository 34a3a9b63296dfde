package com.seldarel.commonlib.mvp.loadingView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * What a list driven by AutoListHelper gives it: loading a page (first or next), whether the empty
 * and error notices show, the pull-to-refresh check when it takes that over, and the empty and
 * error layouts' views and clicks, and the list's states (LoadingViewBuilder).
 */
public interface AutoListHelperListener {
    void onLoadData(boolean first);

    boolean isNeedEmptyNotices();

    boolean isNeedErrorNotices();

    boolean isInterruptCheckCanRefresh();

    boolean onCheckCanRefresh();

    boolean setRetryEvent(View v);

    void onCreateEmptyView(View v);

    int generateEmptyLayoutId();

    void setEmptyLayoutSetTextAndImage(ImageView imageView, TextView textView);

    void onEmptyLayoutClick(View v);

    void showEmpty();

    void showError();

    void showContent();

    void complete();
}
