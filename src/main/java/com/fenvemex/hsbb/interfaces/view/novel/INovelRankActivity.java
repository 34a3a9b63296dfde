/*
 * Contract extending HSViewer that supplies a cid string plus int type and cycle, and shows or
 * hides an empty page.
 */
package com.fenvemex.hsbb.interfaces.view.novel;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface INovelRankActivity extends HSViewer {

    String getCid();

    int getType();

    int getCycle();

    void showEmptyPage(boolean show);
}
