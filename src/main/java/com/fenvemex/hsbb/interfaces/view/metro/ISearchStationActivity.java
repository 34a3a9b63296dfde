/*
 * Contract extending HSViewer that takes a search word and hands out its error view, city
 * TextView, line ListView and Activity, and also supplies an int request code and a flag for
 * whether it was opened from a station notification.
 */
package com.fenvemex.hsbb.interfaces.view.metro;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface ISearchStationActivity extends HSViewer {
    void setSearchWord(String word);

    View getErrorView();

    TextView getCityTxt();

    ListView getLvLineInfo();

    Activity getSearchStationActivity();

    int getRequestCode();

    boolean isFromStationNotify();

}
