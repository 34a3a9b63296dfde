/*
 * Contract extending HSViewer that takes a search word and hands out its error view, city
 * TextView, line ListView and host Activity, so callers can fill or show them directly.
 */
package com.fenvemex.hsbb.interfaces.view.metro;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvemex.hsbb.common.base.HSViewer;

public interface ILastMetQuerySearchStatActivity extends HSViewer {
    void setSearchWord(String word);

    View getErrorView();

    TextView getCityTxt();

    ListView getLvLineInfo();

    Activity getLastMetroQueryActivity();

}
