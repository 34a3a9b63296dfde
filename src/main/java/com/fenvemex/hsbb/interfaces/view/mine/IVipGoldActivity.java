/*
 * Contract extending HSViewer that hands out the load-more, today's gold and gold detail TextViews
 * for callers to fill.
 */
package com.fenvemex.hsbb.interfaces.view.mine;

import android.widget.TextView;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IVipGoldActivity extends HSViewer {
    TextView getTxtLoadMore();

    TextView getTodayGoldTxt();

    //金币明细文本
    TextView getTxtGoldDetail();
}
