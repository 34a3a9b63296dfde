/*
 * Shows one news article in a web view and tracks how long it stays on screen. goThisAct packs an
 * HSNews into the intent, and initViews reads it back. initViews then wires the toolbar, web view
 * and NewsZYWebPresenter, decides which favorite, share and close buttons show, and asks the
 * presenter to load the article. onStart and onStop add each visible stretch to visibleDuration,
 * and onDestroy sends that total in seconds, with the article's code and title, as a statistics
 * event. For signed-in users, onCreate also reports a read and, when a prize comes back, shows a
 * tip dialog and raises the local score.
 */
package com.fenvemex.hsbb.views.web.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.comm.ReportManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSPrize;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.NewsWebCore;
import com.fenvemex.hsbb.common.web.WebActionListener;
import com.fenvemex.hsbb.interfaces.view.web.INewsPageZYView;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.dialog.TipDialog;
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragmentViewModel;
import com.fenvemex.hsbb.views.web.NewsZYWeb;
import com.fenvemex.hsbb.views.web.NewsZYWebPresenter;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsPageZYActivity extends HSBaseActivity implements INewsPageZYView, IGoBackListener {

    /**
     * Intent extra key under which goThisAct stores the HSNews and initViews reads it back.
     */
    private static final String EXTRA_DATA = "data";

    public static void goThisAct(Context context, HSNews data) {
        Intent intent = new Intent(context, NewsPageZYActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        context.startActivity(intent);
    }

    /**
     * Milliseconds on screen, summed over every start/stop cycle; onDestroy divides it by 1000, so
     * 15,700 ms is sent as 15.
     */
    long visibleDuration;
    /**
     * Time of the latest onStart (or onCreate) in milliseconds; onStop subtracts it to get the
     * current visible stretch.
     */
    private long TOP_TIME = 0;
    private NewsZYWeb mWebView;
    private HSNews hsNews;
    private boolean loadSuccess;
    private NewsZYWebPresenter mPresenter;

    /**
     * Builds the page from the launch intent, which must hold an HSNews under EXTRA_DATA because
     * its article code is read right away.
     */
    protected void initViews() {
        mWebView = findViewById(R.id.web);
        NewsToolBar newsToolBar = new NewsToolBar(this);
        NewsToolBarPresenter toolBarPresenter = new NewsToolBarPresenter(newsToolBar, mWebView);
        newsToolBar.init(toolBarPresenter,this);
        // Toolbar buttons start invisible; this page's own favorite, share and close views are set
        // below.
        newsToolBar.setButtonsVisibility(View.INVISIBLE);
        final View btn_favorite = findViewById(R.id.btn_favorite);
        final View btn_bottom_favorite = findViewById(R.id.btn_bottom_favorite);
        final View btn_share = findViewById(R.id.btn_share);
        final View btn_bottom_share = findViewById(R.id.btn_bottom_share);
        final View btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsPageZYActivity.this.finish();
            }
        });
        // The presenter gets the web view, this page and the toolbar presenter, and must exist
        // before mWebView.init, which receives it.
        mPresenter = new NewsZYWebPresenter(mWebView, this, toolBarPresenter);
        mWebView.init(mPresenter);
        WebActionListener actionListener = new WebActionListener();
        mWebView.setWebActionListener(actionListener);
        mWebView.getmNewsWebCore().initTextSize();
        hsNews = (HSNews) getIntent().getSerializableExtra(EXTRA_DATA);

        // Without an article code, the favorite and share views are hidden and no URL listener is
        // set, so later pages never bring them back.
        if (TextUtils.isEmpty(hsNews.getArticleCode())) {
            btn_favorite.setVisibility(View.GONE);
            btn_bottom_favorite.setVisibility(View.GONE);
            btn_share.setVisibility(View.GONE);
            btn_bottom_share.setVisibility(View.GONE);
        } else {
            mWebView.setOverrideUrlListener(new NewsWebCore.OverrideUrlListener() {
                @Override
                public void pageChange(boolean isSpecialUrl) {
                    // On a special URL only the close button shows; on any other page the bottom
                    // favorite and share show, while the top ones and close stay hidden.
                    if (isSpecialUrl) {
                        btn_favorite.setVisibility(View.GONE);
                        btn_bottom_favorite.setVisibility(View.GONE);
                        btn_share.setVisibility(View.GONE);
                        btn_bottom_share.setVisibility(View.GONE);
                        btn_close.setVisibility(View.VISIBLE);
                    } else {
                        btn_favorite.setVisibility(View.GONE);
                        btn_bottom_favorite.setVisibility(View.VISIBLE);
                        btn_share.setVisibility(View.GONE);
                        btn_bottom_share.setVisibility(View.VISIBLE);
                        btn_close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void pageFinish(boolean loadSuccess) {
                    NewsPageZYActivity.this.loadSuccess = loadSuccess;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }
            });
        }
        // The toolbar presenter gets the same HSNews before the article load starts.
        toolBarPresenter.setHSNews(hsNews);
        mPresenter.loadNewsArticleReq(hsNews);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_pagezy;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the Umeng share SDK can complete flows it started from this
        // screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Adds the stretch since the last onStart; with 12,500 ms visible and then 3,200 ms more,
        // the total becomes 15,700.
        visibleDuration += System.currentTimeMillis() - TOP_TIME;
    }


    @Override
    public void onStart() {
        super.onStart();
        TOP_TIME = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
            if (hsNews != null) {
                // Sent only when both the web view and the news exist; onStop normally runs before
                // onDestroy, so the last visible stretch is included.
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_20, addJSONDate(visibleDuration / 1000, InfoFlowFragmentViewModel.currChannelKey, hsNews.getArticleCode(), hsNews.getTitle()));
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            initViews();
            TOP_TIME = System.currentTimeMillis();
            // Only signed-in users report; the first call passes no listener, and the second shows
            // the prize and updates the score.
            if (AccountManager.getInstance().isLogin()) {
                ReportManager.getInstance().reportPoint(this, 1, 2, null);
                ReportManager.getInstance().reportPoint(NewsPageZYActivity.this, 1, 1, new ReportManager.ReportListener() {
                    @Override
                    public void onSuccess(HSCMSPrize cmsPrize) {
                        try {
                            // A prize with addValue 10 shows "10" in the dialog and turns a local
                            // score of 120 into 130; any failure here is logged and swallowed.
                            TipDialog tipDialog = TipDialog.newInstance(String.valueOf(cmsPrize.getData().getAddValue()), TipDialog.type_news);
                            tipDialog.show(NewsPageZYActivity.this.getFragmentManager(), "tipDialog");
                            int userScore = AccountManager.getInstance().getUserScore();
                            AccountManager.getInstance().updateAccountCredit(userScore + cmsPrize.getData().getAddValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                            StatisticsManager.errorLog(e);
                        }
                    }

                    @Override
                    public void onFailure(HSCMSPrize cmsPrize) {
                    }
                });
            }
        } catch (Exception e) {
            // Any failure during setup, including in initViews, is logged instead of crashing the
            // activity.
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Builds a JSON object of seconds on screen, channel key, article code and title, then
     * URL-encodes it as UTF-8, so braces and quotes become %7B and %22; if encoding fails, the
     * result is the empty string.
     */
    private String addJSONDate(long TOP, String channelKey, String articleCode, String informationTitle) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("TOP", TOP);
            jsonObject.put("channelKey", channelKey);
            jsonObject.put("articleCode", articleCode);
            jsonObject.put("informationTitle", informationTitle);
        } catch (JSONException e) {
            // A failed put keeps the fields that were added before it.
            e.printStackTrace();
        }
        String encoded = "";
        try {
            encoded = URLEncoder.encode(jsonObject.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the shared sharing flag each time the page returns to the front.
        ShareManager.mShareing = false;
    }

    @Override
    public void goBack() {
        // Steps back through web history first, and closes the page only when no history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.finish();
        }
    }
}
