/*
 * Bridges the article detail page and native code for one article. loadNewsArticleReq fetches the
 * article and hands it to the toolbar presenter, falling back to that presenter's stored copy on
 * failure. It caches the resulting ArticleBean in mArticleBean and asks the view to reload the
 * page, which reads the article back through getBody; plista recommendations follow and are pushed
 * into the page after a delay. The @JavascriptInterface methods are called from the page through
 * the "news" object to report screen metrics, collect and download images, and open shares, likes
 * and other articles. Most of them read mArticleBean, so they assume a load has already set it.
 */
package com.fenvemex.hsbb.views.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.android.volley.DefaultRetryPolicy;
import com.blankj.utilcode.util.NetworkUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSNewsDetail;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.entity.AlbumBean;
import com.fenvemex.hsbb.common.entity.ArticleBean;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.web.NewsWebPresenter;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.interfaces.view.web.INewsPageZYView;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragmentViewModel;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageZYActivity;
import com.fenvemex.hsbb.views.web.page.NewsPhotoActivity;
import com.fenvemex.hsbb.views.web.page.NewsToolBarPresenter;
import com.fenvemex.hsbb.web.request.infoflow.PlistaRecommendRequest;

import org.greenrobot.eventbus.EventBus;

public class NewsZYWebPresenter extends NewsWebPresenter<NewsZYWeb> implements INewsZYWebJN {

    /**
     * Holds the loaded news item and article data; this presenter reads both back from it rather
     * than keeping its own copy of the news item.
     */
    private NewsToolBarPresenter mNewsToolBarPresenter;
    private INewsPageZYView mNewsPageZYView;
    /**
     * Article shown in the page, reassigned after each request from the toolbar presenter and read
     * by getBody, fetchPic, showBigPic and doNewsShare.
     */
    private ArticleBean mArticleBean;

    public NewsZYWebPresenter(NewsZYWeb newsZYWeb, INewsPageZYView newsPageZYView,
                              NewsToolBarPresenter newsToolBarPresenter) {
        super(newsZYWeb);
        this.mNewsPageZYView = newsPageZYView;
        this.mNewsToolBarPresenter = newsToolBarPresenter;

    }

    private void loadNewsDetailsFromDB(ArticleBean articleBean) {
        // After this call the toolbar presenter's getArticleBean is read back as the page's
        // article, in both the success and the failure path.
        mNewsToolBarPresenter.loadNewsDetailsFromDB(2, articleBean);
    }

    @Override
    public String getArticleCode() {
        // Returns an empty string, not null, while no news item is loaded.
        return mNewsToolBarPresenter.getHSNews() == null ? "" : mNewsToolBarPresenter.getHSNews().getArticleCode();
    }

    /**
     * 页面失败，重新加载
     */
    public void reload() {
        // Repeats the request for the news item the toolbar presenter currently holds.
        loadNewsArticleReq(mNewsToolBarPresenter.getHSNews());

    }

    /**
     * 请求新闻数据
     */
    public void loadNewsArticleReq(final HSNews hsNews) {
        viewer.loadingPage();
        // In Volley's terms: a 10000 ms first timeout, at most one retry, and a multiplier of 1.0
        // that doubles the retry's timeout to 20000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(10000, 1, 1.0F);

        new CMSRequestBase<HSCMSNewsDetail>(mContext, hsNews.getLinkUrl(), false, false)
                .get(HSCMSNewsDetail.class, new CMSRequestBase.CMSRequestListener<HSCMSNewsDetail>() {
                    @Override
                    public void onReponseSuccess(HSCMSNewsDetail newsZYDetail) {
                        ArticleBean articleBean = newsZYDetail.getDataUnCompress();
                        loadNewsDetailsFromDB(articleBean);

                        // The page's article comes from the toolbar presenter, not directly from
                        // the response, so it reflects whatever that presenter stored.
                        mArticleBean = mNewsToolBarPresenter.getArticleBean();
                        // mArticleBean is assigned before the page reloads so that getBody, called
                        // from the page, returns this article.
                        viewer.refreshData();
                        // Recommendations are requested only on this success path.
                        loadRecommendReq(mArticleBean);

                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_18,
                                StatisticsManager.addExtParameter("informationTitle", hsNews.getTitle(), "channelKey", hsNews.getChannel()));
                    }

                    @Override
                    public void onReponseFailure(HSCMSNewsDetail newsZYDetail) {
                        try {
                            // On failure only the article code is known, so the toolbar presenter
                            // is asked to fill the article from its stored data by that code.
                            ArticleBean articleBean = new ArticleBean();
                            articleBean.setArticleCode(hsNews.getArticleCode());
                            loadNewsDetailsFromDB(articleBean);

                            mArticleBean = mNewsToolBarPresenter.getArticleBean();

                            // An empty stored article shows the error page; otherwise the stored
                            // copy is displayed.
                            if (mArticleBean.isEmpty()) {
                                viewer.loadErrorPage();
                            } else {
                                viewer.refreshData();
                            }
                            // errorCode is -1 when the failure carries no response object.
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_19,
                                    StatisticsManager.addExtParameter("channelKey", InfoFlowFragmentViewModel.currChannelKey,
                                            "articleCode", hsNews.getArticleCode(), "errorCode", newsZYDetail == null ? -1 : newsZYDetail.getResultCode()));
                        } catch (final Exception e) {
                            // Any exception in the fallback is printed and swallowed.
                            e.printStackTrace();
                        }
                    }
                }, retryPolicy);
    }


    /**
     * plista相关推荐请求
     */
    public void loadRecommendReq(ArticleBean bean) {
        // A null article is ignored, for example when the toolbar presenter returned none.
        if (bean == null) {
            return;
        }

        // The request carries the web view's user agent.
        PlistaRecommendRequest request = new PlistaRecommendRequest(ContextManager.getAppContext(), viewer.getUserAgent());
        request.addParams(bean.getArticleCode());
        request.get(new PlistaRecommendRequest.PlistaRecListener() {
            @Override
            public void onResponse(final String recommendStr) {
                if (!TextUtils.isEmpty(recommendStr)) {
                    // A non-empty result is handed to the page 500 ms later on the view's thread;
                    // empty or null responses are dropped.
                    viewer.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Log.d("Plista", recommendStr);
                            viewer.showRecommend(recommendStr);
                        }
                    }, 500);
                }
            }
        });

    }


    private DisplayMetrics getDisplayMetrics() {
        // Metrics are read afresh from the default display on each call, so a rotation shows up in
        // the next value.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        display.getMetrics(dm);

        return dm;
    }

    @JavascriptInterface
    @Override
    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    @JavascriptInterface
    @Override
    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    @JavascriptInterface
    @Override
    public float getDensity() {
        return getDisplayMetrics().density;
    }

    @JavascriptInterface
    @Override
    public String getBody() {
        // Serializes mArticleBean to JSON as the body content the page renders.
        return JsonBuilder.getStringFromModel(mArticleBean);
    }

    @JavascriptInterface
    @Override
    public void goWeb(final String url) {
        // Opens the URL in a new detail activity built from a news item that holds only the link.
        HSNews hsNews = new HSNews();
        hsNews.setLinkUrl(url);
        NewsPageZYActivity.goThisAct(mContext, hsNews);
    }

    @JavascriptInterface
    @Override
    public String fetchPic(final int index, final String url, final boolean isForcedDownload) {
        // An empty URL returns at once without touching the album list.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Each fetched image URL is recorded in the article's album list, which showBigPic later
        // opens; an equal AlbumBean already in the list is not added twice.
        AlbumBean albumBean = new AlbumBean(url);
        if (!mArticleBean.getAlbumList().contains(albumBean)) {
            mArticleBean.getAlbumList().add(albumBean);
        }

        // mContext must be an Activity, since the download is started on its UI thread.
        Activity activity = (Activity) mContext;
        activity.runOnUiThread(() -> {
            // Without a connection the image is fetched only when the page forces it.
            if (isForcedDownload || NetworkUtils.isConnected()) {
                ImageLoader.download(mContext, url, new ImageLoader.fileLoadListener() {
                    @Override
                    public void onSuccess(final String path) {
                        // The local file path goes back to the page for the same index; a failed
                        // download leaves the page untouched.
                        viewer.updatePic(index, path);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }

        });

        // Always returns null; the result reaches the page only through updatePic.
        return null;
    }

    @Override
    public void AuthOnGetUserInfo() {

    }

    @JavascriptInterface
    @Override
    public void showBigPic(int position) {
        // position indexes the album list built by fetchPic, so it counts images in the order they
        // were first fetched.
        NewsPhotoActivity.goThisAct(mContext, position, mArticleBean.getAlbumList());
    }


    @JavascriptInterface
    @Override
    public void doInterestOrNot(int articleType) {
        // Interest toggling is delegated to the toolbar presenter's doLike with the page's article
        // type.
        mNewsToolBarPresenter.doLike(articleType);
    }

    @JavascriptInterface
    @Override
    public void requestImgLoading(int start, int end) {

    }

    @JavascriptInterface
    @Override
    public float getArticlePos() {
        // Always reports position 0.
        return 0;
    }

    @JavascriptInterface
    @Override
    public void setArticlePos(float pos) {

    }

    @JavascriptInterface
    @Override
    public void doNewsShare(int previewFlag) {
        // Shares the article's share link, title and content together with the toolbar presenter's
        // thumbnail.
        scriptShare(previewFlag, mArticleBean.getShareLink(),
                mNewsToolBarPresenter.getShareThumbUrl(), mArticleBean.getTitle(),
                mArticleBean.getContent());
    }

    @JavascriptInterface
    @Override
    public void domCreateFinished() {

    }

    @JavascriptInterface
    @Override
    public void doZan(int articleType) {
        // Liking is delegated to the toolbar presenter with the page's article type.
        mNewsToolBarPresenter.doZan(articleType);
    }

    @JavascriptInterface
    @Override
    public void toRecommend(int articleType, String json) {
        // The page's JSON is parsed into RecommendJson; when parsing yields null, nothing opens.
        RecommendJson recJson = (RecommendJson) JsonBuilder.getObjectFromJsonString(json, RecommendJson.class);
        if (recJson != null) {
            HSNews hsNews = new HSNews();
            hsNews.setLinkUrl(recJson.getaUrl());
            hsNews.setArticleCode(recJson.getObjectid());
            hsNews.setTitle(recJson.getTitle());
            hsNews.setThumbUrl(recJson.getImageUrl());
            hsNews.setType(articleType);
            hsNews.setShowType(1);

            // The article type picks the screen: 1 or 4 opens the WL page, 2 the ZY detail page, 3
            // the photo page, and any other type builds the item but opens nothing. For example,
            // toRecommend(3, json) opens NewsPhotoActivity.
            if (articleType == 1 || articleType == 4) {
                NewsPageWLActivity.goThisAct(mContext, hsNews);
            } else if (articleType == 2) {
                NewsPageZYActivity.goThisAct(mContext, hsNews);
            } else if (articleType == 3) {
                NewsPhotoActivity.goThisAct(mContext, hsNews);
            }
        }
    }

    /**
     * Holds one recommendation passed back by the page; toRecommend copies its four fields into a
     * new news item.
     */
    static class RecommendJson {
        String aUrl;
        String objectid;
        String imageUrl;
        String title;

        public String getaUrl() {
            return aUrl;
        }

        public void setaUrl(String aUrl) {
            this.aUrl = aUrl;
        }

        public String getObjectid() {
            return objectid;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @JavascriptInterface
    @Override
    public void protocolJumpAndroid(String urlparameter) {
        // The link is handed to ParseScheme with an empty second argument and the news source
        // type.
        ParseScheme.getInstance().parseUrl(mContext, urlparameter, "", NewsPageWLActivity.SOURCE_TYPE_NEWS);
    }

    @JavascriptInterface
    @Override
    public int getTextSize() {
        // The page always gets a fixed text size of 18.
        return 18;
    }

    @JavascriptInterface
    @Override
    public void reloadImg() {

    }

    @JavascriptInterface
    @Override
    public void uploadImage() {

    }

    @JavascriptInterface
    @Override
    public void pushToLoginView() {
        // Login is requested by posting a ManualLoginEvent on the default EventBus for its
        // subscribers to handle.
        EventBus.getDefault().post(new ManualLoginEvent(mContext));
    }

    @JavascriptInterface
    @Override
    public void downloadapp(int intherval) {

    }

    @Override
    public void scriptShareImg(String imagePath, String articleCode, int shareFlag) {

    }

    @Override
    public void toLink(String sloturi) {

    }

    @Override
    public void openSharePanel(String sourcetype, String title, String link, String thumbnail) {

    }

    @Override
    public void toLink(String sloturi, String sourcetype, int jumptype) {

    }

    @Override
    public void peanutMixturePay(String urlparams, int marketType) {

    }

    @Override
    public void scriptShare(int previewFlag, String link, String imageUrl, String title, String cont) {

    }
}
