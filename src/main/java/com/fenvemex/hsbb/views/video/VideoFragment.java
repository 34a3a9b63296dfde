/*
 * Shows a video detail page in its own WebView and loads it lazily, only once the fragment has
 * both a view and the user's visibility. onCreate parses the URL argument as JSON into a
 * BaiduVideoBean, and onCreateView builds and configures the WebView and marks the view as
 * created. setUserVisibleHint or onActivityCreated then call loadIfVisible, which loads the detail
 * URL and sets isDataLoaded. Each later time the page becomes visible with a WebView present, it
 * is reloaded.
 */
package com.fenvemex.hsbb.views.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvemex.hsbb.common.base.HSBaseFragment;
import com.fenvemex.hsbb.common.entity.BaiduVideoBean;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class VideoFragment extends HSBaseFragment {
    /**
     * Argument key whose value is the video's JSON rather than a bare URL.
     */
    public static final String URL = "URL";
    protected boolean isDataLoaded;
    private boolean isViewCreated;
    private BaiduVideoBean videoInfo;
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        WebSettings ws = webView.getSettings();
        ws.setAllowFileAccess(true);
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort (true);
        ws.setDomStorageEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setLoadsImagesAutomatically(true);  // 支持自动加载图片
        ws.setDefaultTextEncodingName("UTF-8");
        ws.setMediaPlaybackRequiresUserGesture(false); // 不用用户交互否则视频不能自动播放
        isViewCreated = true;
        return webView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must contain the URL key, since they are read without a check; if parsing
        // gives null, loadDetailUrl simply loads nothing.
        videoInfo = (BaiduVideoBean) JsonBuilder.getObjectFromJsonString(getArguments().getString(URL), BaiduVideoBean.class);
    }


    /**
     * 是否对用户可见，setUserVisibleHint是View#ViewPager独特方法，
     * 是ViewPager调用其PagerAdapter的setPrimaryItem()并随之将旧移出页移除屏幕时调用
     */
    public boolean isUIVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported before onCreateView has run; isViewCreated is then still
        // false and loadIfVisible does nothing, which leaves the load to onActivityCreated.
        if (isVisibleToUser && !isDataLoaded) {
            isUIVisible = true;
            loadIfVisible();
        } else {
            isUIVisible = false;
        }
        if (webView == null) {
            return;
        }
        if (isVisibleToUser) {
            webView.reload();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && !isDataLoaded) {
            loadIfVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleUser) {
        super.onHiddenChanged(isVisibleUser);
        // The framework passes true when the fragment becomes hidden, so the visible flag is set
        // to the inverse.
        isUIVisible = !isVisibleUser;
    }

    protected void loadIfVisible() {
        // Both flags must be set. isDataLoaded is set only after a load here, and callers skip
        // this method once it is true, so the detail URL is loaded once per fragment instance.
        if (isViewCreated && isUIVisible) {
            loadDetailUrl();
            isDataLoaded = true;
        }
    }

    protected void loadDetailUrl() {
        if (webView != null && videoInfo != null) {
            webView.loadUrl(videoInfo.getDetailUrl());
        }
    }
}
