/*
 * Opens a video detail page in a WebView. start packs a BaiduVideoItemBean into the intent, and
 * onCreate reads it back, parses its data string as JSON into a BaiduVideoBean and loads that
 * bean's detail URL. The WebView is set up for JavaScript, DOM storage and autoplay, and every
 * link the page follows is loaded in the same view. getMoreData, reached through onLoadMore,
 * requests further pages of the video list five items at a time, appends them to the pager adapter
 * and advances pageIndex. isLoading is true only while such a request is in flight.
 */
package com.fenvemex.hsbb.views.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.BaiduVideoResult;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.entity.BaiduVideoBean;
import com.fenvemex.hsbb.common.entity.BaiduVideoItemBean;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.widget.VerticalViewPager;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnLoadMoreListener;
import com.fenvemex.hsbb.web.request.infoflow.BaiduVideoRequest;

import java.util.ArrayList;

/**
 * 视频详情页
 */
public class TikTokActivity extends HSBaseActivity implements OnLoadMoreListener {

    private BaiduVideoItemBean mVideoList;
    private BaiduVideoBean baiduVideoBean;
    private SmartRefreshLayout refreshLayout;
    private VerticalViewPager mViewPager;
    private VerticalViewPagerAdapter mTiktokAdapter;
    /**
     * Next page to request, starting at 1; it advances only after a page returns items.
     */
    private int pageIndex = 1;
    private boolean isLoading;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tiktok;
    }
    private int currentPosition;

    @Override
    public boolean isTransparentStatusBar() {
        return true;
    }

    public static void start(Activity activity, BaiduVideoItemBean videoList) {
        Intent intent = new Intent(activity, TikTokActivity.class);
        // onCreate reads this extra back by the same key with getSerializableExtra, so the bean
        // passed here must be Serializable.
        intent.putExtra("listData", videoList);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.transparent));
        // The item's data field holds the video as JSON; the parsed bean supplies the URL loaded
        // at the end of onCreate.
        baiduVideoBean = (BaiduVideoBean) JsonBuilder.getObjectFromJsonString(((BaiduVideoItemBean) getIntent().getSerializableExtra("listData")).getData(), BaiduVideoBean.class);
        WebView webView = findViewById(R.id.view_pager);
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
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {// 返回true时在当前WebView中打开链接
                view.loadUrl(url);// 载入网页
                return true;
            }
        });
        webView.loadUrl(baiduVideoBean.getDetailUrl()); //加载视频页面
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViewPager() {
    }


    private void getMoreData(RefreshLayout listener) {
        // 获取百度视频列表
        isLoading = true;
        BaiduVideoRequest request = new BaiduVideoRequest(this);
        // Math.abs keeps the page number sent non-negative, and five items are requested per page.
        request.addAllparams(Math.abs(pageIndex), 5);
        request.post(BaiduVideoResult.class, (response)-> {
            try {
               BaiduVideoResult result = (BaiduVideoResult) response;
               if (result != null) {
                   ArrayList<BaiduVideoItemBean> baiDuVideoData = (ArrayList<BaiduVideoItemBean>) result.getItems();
                   if (ObjectUtils.isNotEmpty(baiDuVideoData)) {
                       mTiktokAdapter.addData(baiDuVideoData);
                       // pageIndex moves on only when items arrived, so an empty page is requested
                       // again on the next load-more.
                       pageIndex++;
                   }
               }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block ends the load-more animation and clears isLoading even when
                // casting or appending throws.
                if (listener != null) {
                    listener.finishLoadMore();
                }
                isLoading = false;
            }
        }, (ex) ->{
            // The error callback repeats the same cleanup, since the finally block above covers
            // only the success callback.
            showToast("加载失败");
            if (listener != null) {
                listener.finishLoadMore();
            }
            isLoading = false;
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getMoreData(refreshLayout);
    }
}
