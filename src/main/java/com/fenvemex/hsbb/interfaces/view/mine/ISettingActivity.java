/*
 * Contract extending HSViewer that sets a quit control's visibility from an int and hands out the
 * TextView used for cache.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import android.widget.TextView;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface ISettingActivity extends HSViewer {
    void updateQuitVisibility(int visibility);

    TextView getCacheView();
}
