/*
 * Callback the layout runs with itself when a refresh starts, by pull or autoRefresh.
 */
package com.fenvemex.hsbb.common.widget.refresh.listener;

import androidx.annotation.NonNull;

import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
