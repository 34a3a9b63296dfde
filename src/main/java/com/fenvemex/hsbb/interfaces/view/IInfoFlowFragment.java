package com.fenvemex.hsbb.interfaces.view;

import android.app.Activity;
import android.widget.LinearLayout;

import com.fenvemex.hsbb.common.base.HSViewer;

import java.util.ArrayList;

/**
 * View contract of the news page that InfoFlowFragmentPresenter drives.
 */
public interface IInfoFlowFragment extends HSViewer {
    Activity getMainActivity();

    int getCurrentPageIndex();

    /**
     * Refreshes the channel tabs and selects the one at index; -1 keeps the current one.
     */
    void notfiyAndselect(int index);

    void showAd();

    void goneAd();

    LinearLayout getFloatingAd();

    void closeFloatingAd();

    void updateNotice(boolean success, ArrayList<String> hotSearchList);

    void showCurrentCity(String regionName);
}
