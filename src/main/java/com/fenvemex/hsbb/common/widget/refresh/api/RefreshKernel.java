package com.fenvemex.hsbb.common.widget.refresh.api;

import androidx.annotation.NonNull;

/**
 * The layout's side that it hands to its header and footer.
 */
public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}
