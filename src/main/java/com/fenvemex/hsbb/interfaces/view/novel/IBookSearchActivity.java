/*
 * Contract extending HSViewer that hands out the search ListView, shows or hides search, history
 * and hot lists, and handles a clicked history word.
 */
package com.fenvemex.hsbb.interfaces.view.novel;

import android.widget.ListView;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface IBookSearchActivity extends HSViewer {

    ListView getSearchView();

    void isShowSearchList(boolean is);

    void isShowHistoryView(boolean is);

    void isShowHotList(boolean is);

    void onSearchHistoryClick(String word);
}
