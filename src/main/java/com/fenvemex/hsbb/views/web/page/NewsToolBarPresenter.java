/*
 * Keeps the toolbar's article state and carries out its actions: storing the article record,
 * favouriting, liking, zan, sharing and the text-size dialog. loadNewsDetailsFromDB must run
 * first, because it fills the details record and the working article that the other actions read.
 * setHSNews must also be called before favouriting. Each change to the article is serialized back
 * into the details record and saved through DbManager. Sharing asks the web page for its own share
 * data when a web view is present and otherwise builds that data from the article; it then reports
 * the share for points and statistics.
 */
package com.fenvemex.hsbb.views.web.page;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.ad.AdExtJson;
import com.fenvemex.hsbb.comm.ReportManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSPrize;
import com.fenvemex.hsbb.common.base.BasePresenter;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsDetails;
import com.fenvemex.hsbb.common.entity.ArticleBean;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.web.NewsWeb;
import com.fenvemex.hsbb.interfaces.view.web.INewsToolBarView;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.dialog.TipDialog;
import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONObject;

public class NewsToolBarPresenter<IV extends INewsToolBarView> extends BasePresenter<IV> {

    private Context mContext;

    private ArticleBean mArticleBean;
    private String channel;
    TipDialog tipDialog;
    private HSNewsDetails mHSNewsDetails;
    private HSNews mHSNews;
    private NewsWeb mNewsWeb;
    /**
     * Last-resort share title, used by doShare when neither the ad data nor the article gives one.
     */
    public String title;
    public NewsToolBarPresenter(IV viewer) {
        super(viewer);
        // The viewer must be a NewsToolBar; its activity becomes the context for database, share
        // and dialog calls.
        mContext = ((com.fenvemex.hsbb.views.web.page.NewsToolBar) viewer).getActivity();
    }

    public NewsToolBarPresenter(IV viewer, NewsWeb newsWeb) {
        super(viewer);
        mNewsWeb = newsWeb;
        mContext = ((com.fenvemex.hsbb.views.web.page.NewsToolBar) viewer).getActivity();
    }

    private AdExtJson adExtJson;
    public NewsToolBarPresenter(IV viewer, String adExtJsonStr, NewsWeb newsWeb, String channel) {
        super(viewer);
        mNewsWeb = newsWeb;
        this.channel = channel;
        mContext = ((com.fenvemex.hsbb.views.web.page.NewsToolBar) viewer).getActivity();
        // The ad share title, text and image come from this parsed JSON; doShare uses it only for
        // news items of type 1.
        adExtJson = (AdExtJson) JsonBuilder.getObjectFromJsonString(adExtJsonStr,AdExtJson.class);
    }

    public ArticleBean getArticleBean() {
        return mArticleBean;
    }

    public void setHSNews(HSNews mHSNews) {
        this.mHSNews = mHSNews;
    }

    public HSNews getHSNews() {
        return mHSNews;
    }

    public void loadNewsDetailsFromDB(int type, ArticleBean articleBean) {

        // An empty bean means the caller has no article content yet, so the stored copy must
        // supply it.
        boolean needDownload = articleBean.isEmpty();
        DbManager dbManager = DbManager.getInstance();
        mHSNewsDetails = dbManager.loadNewsDetails(mContext, articleBean.getArticleCode());
        if (mHSNewsDetails == null) {
            // First visit for this article code: a new record is built from the incoming bean, its
            // type and share link.
            mHSNewsDetails = new HSNewsDetails(articleBean.getArticleCode(), type, JsonBuilder.getStringFromModel(articleBean),
                    articleBean.getShareLink(), 0, 0L);
        } else if (needDownload) {
            this.mArticleBean = (ArticleBean) JsonBuilder.getObjectFromJsonString(mHSNewsDetails.getData(), ArticleBean.class);
        }

        // The incoming bean supplies fresher content, but the stored copy holds the user's like
        // flag, zan flag and zan count. Those three are copied over before the record's data is
        // replaced and its update time stamped.
        if (!needDownload) {
            String data = mHSNewsDetails.getData();
            if (!TextUtils.isEmpty(data)) {
                ArticleBean mDetail = (ArticleBean) JsonBuilder.getObjectFromJsonString(data, ArticleBean.class);
                articleBean.setIsLike(mDetail.getIsLike());
                articleBean.setIsZan(mDetail.getIsZan());
                articleBean.setZan(mDetail.getZan());
            }
            
            mHSNewsDetails.setData(JsonBuilder.getStringFromModel(articleBean));
            mHSNewsDetails.setUpdateTime(System.currentTimeMillis());
        }

        // An article that already has content is kept, as on the empty-bean path where it was read
        // from the stored record; otherwise the incoming bean becomes the working article.
        if(mArticleBean == null || mArticleBean.isEmpty()){
            mArticleBean = articleBean;
        }
        //重新写入数据库
        dbManager.save(mContext,mHSNewsDetails);
        //更新收藏状态
        boolean isFavorite = mHSNewsDetails.getFavorite()==1;
        // The button state always comes from the saved record, where 1 means favourited.
        viewer.updateFavorite(isFavorite);

    }

    void saveFavorite(boolean fav) {
        // Returns silently until loadNewsDetailsFromDB has created the record.
        if (mHSNewsDetails == null) {
            return;
        }

        //更新状态
        viewer.updateFavorite(fav);

        //更新收藏状态
        mHSNewsDetails.setFavorite(fav?1:0);
        // 更新或创建记录
        DbManager.getInstance().save(mContext, mHSNewsDetails);

        // The collect table follows the favourite flag. Unfavouriting deletes the entry matched by
        // article code, and favouriting saves a copy of the current news item, so mHSNews must be
        // set first.
        if (!fav) {
            HSNewsCollect collect = new HSNewsCollect();
            collect.setArticleCode(mHSNews.getArticleCode());
            DbManager.getDaoSession(mContext).getHSNewsCollectDao().delete(collect);
        } else {
            // The news item becomes a collect entity through a JSON round trip.
            HSNewsCollect mHSNewsCollect = (HSNewsCollect) JsonBuilder.getObjectFromJsonString(JsonBuilder.getStringFromModel(mHSNews), HSNewsCollect.class);
            DbManager.getInstance().save(mContext, mHSNewsCollect);
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_07);
        }
    }

    public void openSharePanel() {
        try {
            // Nothing is shared until an article has been loaded.
            if(mArticleBean == null){
                return;
            }
            if(mNewsWeb!=null){
                // The script calls the page's own reShare function only if the page defines one;
                // otherwise no share data comes back and the callback falls through to doShare.
                mNewsWeb.getmNewsWebCore().evaluateJavascript(
                        "var isFunction =false;try{isFunction = typeof(eval('reShare'))==\"function\";}catch(e){}"+
                                "if(isFunction) {reShare();}else{}", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String shareJson) {
                                String title = "";
                                String summary = "";
                                String url = "";
                                String imgUrl = "";
                                // The page's result arrives as a string, and an empty string or
                                // the literal "null" means the page gave no share JSON; a parse
                                // error leaves all four fields empty.
                                if (!StringUtils.isEmpty(shareJson) && !"null".equals(shareJson)) {
                                    // 解析数据
                                    try {
                                        JSONObject jsonObject = new JSONObject(shareJson);
                                        title = jsonObject.optString("title");
                                        summary = jsonObject.optString("text");
                                        url = jsonObject.optString("url");
                                        imgUrl = jsonObject.optString("imgUrl");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                // 调用分享
                                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(summary) && TextUtils.isEmpty(url) && TextUtils.isEmpty(imgUrl)) {
                                    // The article-based share is used only when the page supplied
                                    // none of the four fields.
                                    doShare();
                                } else {
                                    // The share URL is passed twice, joined by a semicolon, so "u"
                                    // becomes "u;u".
                                    String shareUrls = url + ";" + url;
                                    ShareManager.getInstance().openSharePanel((AppCompatActivity) mContext,
                                            title, summary, url, imgUrl, shareUrls, ContextManager.getString(R.string.app_name), null);
                                    report();
                                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_01, StatisticsManager.addExtParameter("informationtitle",title,"channelKey",channel));
                                }
                            }
                        });
            }else{
                // Without a web view, the share data always comes from the article.
                doShare();
            }
        } catch (Exception e) {
            e.printStackTrace();
    }
    }

    private void doShare() {
        String title = "";
        String summary ="";
        String imgUrl = "";
        String url = "";
        String articleCode = "";
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(summary) &&
                TextUtils.isEmpty(url) && TextUtils.isEmpty(imgUrl)) {
            // Ad items of type 1 take their text and image from the ad JSON, with the title
            // falling back to the article's title, plus the article's share link. Only this path
            // sets the article code sent with the statistics.
            if (mHSNews != null && mHSNews.getType() == 1 && adExtJson != null) {
                title = adExtJson.getShareTitle();
                if(TextUtils.isEmpty(title)){
                    title = mArticleBean.getTitle();
                }
                summary = adExtJson.getShareText();
                url = mArticleBean.getShareLink();
                imgUrl = adExtJson.getShareImgUrl();
                articleCode = mHSNews.getArticleCode();
            } else {
                // Normal articles share their title, content, share link and first album image.
                title = mArticleBean.getTitle();
                summary = mArticleBean.getContent();
                url = mArticleBean.getShareLink();
                imgUrl = getShareThumbUrl();
            }
        }
        // The public title field applies only when neither source produced a title.
        if (StringUtils.isEmpty(title) && !StringUtils.isEmpty(this.title)) {
            title = this.title;
        }
        String shareUrls = url + ";" + url;
        ShareManager.getInstance().openSharePanel((AppCompatActivity) mContext,
                title, summary, url, imgUrl, shareUrls, ContextManager.getString(R.string.app_name), null);
        report();
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_01,
        StatisticsManager.addExtParameter("informationtitle",title,"channelKey",channel,"articleCode",articleCode));
    }

    public String getShareThumbUrl() {
        // Returns the first album image URL, or null for an article without images.
        if (mArticleBean.getAlbumList().size() > 0) {
            return mArticleBean.getAlbumList().get(0).getUrl();
        } else {
            return null;
        }
    }

    public void doLike(int state){
        // Changes are ignored until a non-empty article and its record are loaded. The new state
        // goes into the article, and the whole article is serialized into the record with a fresh
        // update time.
        if (this.mArticleBean != null && !this.mArticleBean.isEmpty() && this.mHSNewsDetails != null) {
            this.mArticleBean.setIsLike(state);
            this.mHSNewsDetails.setData(JsonBuilder.getStringFromModel(this.mArticleBean));
            this.mHSNewsDetails.setUpdateTime(System.currentTimeMillis());
            DbManager.getInstance().save(this.mContext, this.mHSNewsDetails);
        }
    }

    public void doZan(int state) {
        try {
            if (this.mArticleBean != null && !this.mArticleBean.isEmpty() && this.mHSNewsDetails != null) {
                this.mArticleBean.setIsZan(state);

                // State 1 adds one zan and sends a statistics event, and any other value removes
                // one: a count of 10 becomes 11 or 9.
                if (state == 1) {
                    this.mArticleBean.setZan(this.mArticleBean.getZan() + 1);
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appdetail_10,
                            StatisticsManager.addExtParameter("channelkey", channel, "informationtitle", this.mArticleBean.getTitle()));
                } else {
                    this.mArticleBean.setZan(this.mArticleBean.getZan() - 1);
                }

                this.mHSNewsDetails.setData(JsonBuilder.getStringFromModel(this.mArticleBean));
                this.mHSNewsDetails.setUpdateTime(System.currentTimeMillis());
                DbManager.getInstance().save(this.mContext, this.mHSNewsDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showTextSizeDialog() {
        // Needs the web view given to a constructor, since the dialog acts on its web core.
        WebTextChangeDialog.newInstance().setNewsWebCore(mNewsWeb.getmNewsWebCore())
                .show(((Activity) mContext).getFragmentManager(), "WebTextChangeDialog");
    }
    /**
     * Bound to the thread that creates the presenter; any message dismisses the tip dialog shown
     * after a rewarded share.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {

                tipDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    };

    private void report() {
        try {
            // Points are reported only for a logged-in account, and any error is logged instead of
            // thrown.
            if (AccountManager.getInstance().isLogin()) {
                ReportManager.getInstance().reportPoint((Activity) mContext, 6, 1, new ReportManager.ReportListener() {
                    @Override
                    public void onSuccess(HSCMSPrize hsprize) {
                        try{
                            // The dialog is shown only while the activity is alive.
                            // commitAllowingStateLoss lets the transaction go through even after
                            // the activity has saved its state.
                            if ((mContext != null) && (!((Activity) mContext).isFinishing())) {
                                tipDialog = TipDialog.newInstance(String.valueOf(hsprize.getData().getAddValue()), TipDialog.type_share);
                                FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
                                ft.add(tipDialog, "tipDialog");
                                ft.commitAllowingStateLoss();
                                // The tip closes after 2000 ms through mHandler.
                                mHandler.sendEmptyMessageDelayed(0, 2000);
                                int credit = AccountManager.getInstance().getUserScore();
                                // The added value is applied to the cached score locally, so a
                                // score of 100 plus 5 gives 105.
                                AccountManager.getInstance().updateAccountCredit(credit + hsprize.getData().getAddValue());
                            }
                        }catch(Exception e){
                            e.printStackTrace();

                            // A dismiss is still queued, so a dialog that was already shown does
                            // not stay on screen.
                            mHandler.sendEmptyMessageDelayed(0, 2000);
                        }

                    }

                    @Override
                    public void onFailure(HSCMSPrize hsPrize) {

                    }
                });
                // A second report follows the first, with no callback.
                ReportManager.getInstance().reportPoint((Activity) mContext, 6, 2, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
