/*
 * Serves as the bridge that a host page's JavaScript calls for web ads; only methods marked
 * @JavascriptInterface are visible to the page, and WebView calls them on its own background
 * thread. The page reads the ads as JSON through getAdData, reports rendering and closing through
 * the WebAdView, and reports clicks by list index. A click is recorded first, then offered to the
 * host's ADListener as ContentValues, and if the host does not take it, the ad's action URL opens
 * in ADActivity.
 */
package com.fenvemex.hsad.core.interfaces;

import android.content.ContentValues;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.fenvemex.hsad.ADListener;
import com.fenvemex.hsad.JSADListener;
import com.fenvemex.hsad.core.databases.entity.AdDataEntity;
import com.fenvemex.hsad.core.interfaces.share.ShareDataHelper;
import com.fenvemex.hsad.core.manager.DataManager;
import com.fenvemex.hsad.impl.ADActivity;

import org.json.JSONArray;

import java.util.List;

/** The "hsad" object of a host page that carries web ads. */
public class JsJavaInterface {
    private final WebAdView adView;
    /**
     * Set through setAdData. Every entry is cast to AdDataEntity, so any other element type makes
     * getAdData and onClick throw.
     */
    private List adDataList;

    public JsJavaInterface(WebAdView adView) {
        this.adView = adView;
    }

    public void setAdData(List adDataList) {
        this.adDataList = adDataList;
    }

    /** The ads as JSON, for the page to draw. */
    @JavascriptInterface
    public String getAdData() {
        JSONArray array = new JSONArray();
        // Before setAdData is called, or after it is called with null, the page receives "[]".
        if (adDataList != null) {
            for (Object o : adDataList) {
                array.put(((AdDataEntity) o).getJson());
            }
        }
        return array.toString();
    }

    @JavascriptInterface
    public void onPageFinished() {
        adView.onPageFinished();
    }

    /** The page's ad at index was clicked: the host may take it, else its page opens. */
    @JavascriptInterface
    public void onClick(int index) {
        // An index from the page outside the list is ignored, and no click is recorded for it.
        if (adDataList == null || index < 0 || index >= adDataList.size()) {
            return;
        }
        AdDataEntity adData = (AdDataEntity) adDataList.get(index);
        // The click is recorded before the host is asked, so it counts even when the host handles
        // the click itself.
        DataManager.getInstance().updateAdClick(adData);
        ContentValues values = ShareDataHelper.adData2ShareData(adData);
        ADListener listener = adView.getADListener();
        if (listener != null && listener.onClick(values)) {
            return;
        }
        Intent intent = new Intent(adView.getContext(), ADActivity.class);
        intent.putExtra("url", adData.getActionUrl());
        // NEW_TASK is required because the view's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adView.getContext().startActivity(intent);
    }

    @JavascriptInterface
    public void jsAdInited() {
        ADListener listener = adView.getADListener();
        // Only a listener that is a JSADListener hears that the page's ad script has initialised.
        if (listener instanceof JSADListener) {
            ((JSADListener) listener).jsAdInited();
        }
    }

    @JavascriptInterface
    public void close() {
        adView.close();
    }
}
