/*
 * Opens a web link, article, ad or game page in an in-app web view, and reports clicks, time on
 * the page and reading-task progress. The static goThisAct, goAdAct and goGameAct helpers build an
 * HSNews whose article code is the Base64 of its URL, set the static SOURCE_TYPE and start the
 * activity with extras. onCreate reads the extras back in initData, wires the toolbar presenter,
 * the title and URL listeners and the reading-task view, then sends the point and third-party
 * click reports. SOURCE_TYPE, shouldReport and defaultUrl are static, so every instance shares
 * them and launchers must set them before starting the activity. onStart and onStop add up
 * stayTime, which onDestroy reports according to SOURCE_TYPE. A page's file request goes through a
 * picture dialog to a camera or album activity, and the result comes back through onActivityResult
 * to the pending ValueCallback.
 */
package com.fenvemex.hsbb.views.web.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsad.HSJSAD;
import com.fenvemex.hsad.SplashADListener;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.chat.ui.chatting.ChatPerfectingInfoActivity;
import com.fenvemex.hsbb.comm.ReportManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSPrize;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsImg;
import com.fenvemex.hsbb.common.dialog.SelectPictureDialog;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.AlbumBean;
import com.fenvemex.hsbb.common.entity.ArticleBean;
import com.fenvemex.hsbb.common.entity.PayResultBean;
import com.fenvemex.hsbb.common.request.MonitorReport;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.AESUtils;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.NewsWeb;
import com.fenvemex.hsbb.common.web.NewsWebCore;
import com.fenvemex.hsbb.common.web.WebActionListener;
import com.fenvemex.hsbb.events.LoginStatusEvent2;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.dialog.TipDialog;
import com.fenvemex.hsbb.views.infoflow.InfoFlowFragment;
import com.fenvemex.hsbb.views.widget.ReadScheduleView;
import com.fenvemex.hsbb.views.widget.RescoNewsView;
import com.fenvemex.hsbb.web.request.game.GameReportRequest;
import com.fenvemex.hsbb.web.request.infoflow.XiGuangUserLogRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @功能：新闻文章页面
 */
public class NewsPageWLActivity extends HSBaseActivity implements WebActionListener.WebTouchListener, IGoBackListener, ReadScheduleView.ScheduleListener {
    /**
     * Milliseconds summed over every onStart to onStop interval; onDestroy divides it by 1000 to
     * report whole seconds.
     */
    long stayTime;//页面停留时间
    /**
     * Extra keys written by the launch helpers and read back in initData; writer and reader must
     * use the same key.
     */
    public static final String EXTRA_DATA = "data";
    private static final String EXTRA_AD_DATA = "ad_data";
    private static final String EXTRA_GAME_DATA = "game_data";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_FULL = "full";

    /**
     * URL of the first load of the most recently created instance, shared by all instances; goBack
     * compares the current page URL with it.
     */
    public static String defaultUrl;
    /**
     * Told once when this page finishes, then cleared in finish.
     */
    public static SplashADListener sADListener;

    private NewsWeb mNewsWeb;
    private HSNews hsNews;
    /**
     * Set to true by goThisAct(Context, HSNews) and goAdAct and to false in onDestroy; the URL
     * overloads and goGameAct leave it as they find it, and onCreate sends the point report only
     * while it is true.
     */
    private static boolean shouldReport = true;
    private static final String EXTRA_IS_ALLOW_SILD = "is_allow_Sild";
    /**
     * At most one of these two is pending at a time; the first serves the single-Uri chooser call
     * and the second the array call, and each is answered once and then cleared.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsgPlus;
    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQCODE_IMG = 101;
    public static final int REQCODE_ALBUM = 102;
    private String exAdData;
    private HSJSAD mWLjsad;
    NewsToolBarPresenter toolBarPresenter;
    /**
     * No source type uses 0, so initData treats a sourceType extra of 0 as missing.
     */
    public static int SOURCE_TYPE_DEFAULT = -1;
    public static int SOURCE_TYPE_NAV = 1;
    public static int SOURCE_TYPE_GAME = 2;//游戏场页面链接
    public static int SOURCE_TYPE_DISCOVER = 3;
    public static int SOURCE_TYPE_NEWS = 4;
    public static int SOURCE_TYPE_AD = 5;
    private static int SOURCE_TYPE = SOURCE_TYPE_DEFAULT;
    /**
     * Raised on every onCreate; mInstanceSeq keeps the value this instance took, so onDestroy can
     * tell whether it is the newest instance.
     */
    private static int sInstanceSeq = 0;
    private int mInstanceSeq;

    private GameConfig gameConfig;
    private String title;

    /**
     * Read from EXTRA_FULL; when true the toolbar is hidden, and neither the URL listener nor the
     * toolbar article data are set up.
     */
    private boolean isFullScreen = false;

    /**
     * Goes through the four-argument overload, which resets SOURCE_TYPE to SOURCE_TYPE_DEFAULT.
     */
    public static void goThisAct(Context context, String url) {
        goThisAct(context, url, "", SOURCE_TYPE_DEFAULT);
    }

    /**
     * Passes an empty thumbnail, so the page gets show type 8.
     */
    public static void goThisAct(Context context, String url, String titles) {
        goThisAct(context, url, titles, "", SOURCE_TYPE_DEFAULT);
    }

    /**
     * SOURCE_TYPE is static, so it must be set before the launch that onCreate will read it in.
     */
    public static void goThisAct(Context context, String url, String titles, int sourceType) {
        SOURCE_TYPE = sourceType;
        goThisAct(context, url, titles, "");
    }

    public static void goThisAct(Context context, String url, String titles, String thumbUrl, int sourceType) {
        SOURCE_TYPE = sourceType;
        goThisAct(context, url, titles, thumbUrl);
    }

    /**
     * Does not touch SOURCE_TYPE, so whichever value the caller left stays in force. Show type 8
     * (no thumbnail) makes onPageFinished replace the link, code and title with those of each
     * loaded page; a thumbnail gives show type 1 and a fixed article.
     */
    public static void goThisAct(Context context, String url, String titles, String thumbUrl) {
        HSNews hsnews = new HSNews();
        hsnews.setLinkUrl(url);
        // The article code is the Base64 of the URL bytes in the platform charset, and DEFAULT
        // flags wrap the output with line breaks.
        hsnews.setArticleCode(Base64.encodeToString(hsnews.getLinkUrl().getBytes(), Base64.DEFAULT));
        if (StringUtils.isEmpty(thumbUrl)) {
            hsnews.setShowType(8);
        } else {
            hsnews.setShowType(1);
        }
        hsnews.setType(1);
        hsnews.setThumbUrl(thumbUrl);
        hsnews.setSrcName(titles);
        // The same text serves as source name and title extra; isHoriz is false, so the page opens
        // with its toolbar.
        goThisAct(context, hsnews, false, titles);
    }

    /**
     * An ad object in expandObj1 makes this an ad source and anything else a news source;
     * shouldReport is reset so onCreate sends the click-point report.
     */
    public static void goThisAct(Context context, HSNews hsnews) {
        if (hsnews.getExpandObj1() instanceof HSDataAD) {
            SOURCE_TYPE = SOURCE_TYPE_AD;
        } else {
            SOURCE_TYPE = SOURCE_TYPE_NEWS;
        }
        shouldReport = true;
        goThisAct(context, hsnews, false, null);
    }

    /**
     * The title extra is written only when it is non-empty, so initData reads null otherwise.
     * NEW_TASK lets a non-activity context start the page, and CLEAR_TOP removes any activities
     * above an existing instance in the task.
     */
    private static void goThisAct(Context context, HSNews hsnews, boolean isHoriz, String title) {
        Intent intent = new Intent(context, NewsPageWLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, hsnews);
        bundle.putBoolean(EXTRA_FULL, isHoriz);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(EXTRA_TITLE, title);
        }
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    /**
     * Show type 6 marks an ad: initData hides the favorite button for it, and report uses click
     * type 7.
     */
    public static void goAdAct(Context context, String url, String adData, boolean allowSlid) {
        shouldReport = true;
        SOURCE_TYPE = SOURCE_TYPE_AD;
        HSNews hsnews = new HSNews();
        hsnews.setLinkUrl(url);
        hsnews.setArticleCode(Base64.encodeToString(hsnews.getLinkUrl().getBytes(), Base64.DEFAULT));
        hsnews.setShowType(6);
        hsnews.setType(1);
        Intent intent = new Intent(context, NewsPageWLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, hsnews);
        if (!TextUtils.isEmpty(adData)) {
            bundle.putString(EXTRA_AD_DATA, adData);
        }

        // The slide flag is stored only when false, because initData reads it with a default of
        // true.
        if (!allowSlid) {
            bundle.putBoolean(EXTRA_IS_ALLOW_SILD, false);
        }

        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Does not reset shouldReport; the game config travels as an extra so onDestroy can send the
     * stay-time game report.
     */
    public static void goGameAct(Context context, String url, GameConfig gameConfig) {
        SOURCE_TYPE = SOURCE_TYPE_GAME;
        HSNews hsnews = new HSNews();
        hsnews.setLinkUrl(url);
        hsnews.setArticleCode(Base64.encodeToString(hsnews.getLinkUrl().getBytes(), Base64.DEFAULT));
        hsnews.setShowType(8);
        hsnews.setType(1);
        Intent intent = new Intent(context, NewsPageWLActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, hsnews);
        if (gameConfig != null) {
            hsnews.setTitle(gameConfig.getShowname());
            bundle.putSerializable(EXTRA_GAME_DATA, gameConfig);
        }

        // The title is set only from a non-null gameConfig, so the title extra exists only then
        // and only when the show name is non-empty.
        if (!TextUtils.isEmpty(hsnews.getTitle())) {
            bundle.putString(EXTRA_TITLE, hsnews.getTitle());
        }
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_news_pagewl;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken before initData so this instance counts as the newest even if initData returns
        // early.
        mInstanceSeq = ++sInstanceSeq;
        initData();
        // report() checks login again itself; this check also skips the call while logged out.
        if (shouldReport && AccountManager.getInstance().isLogin()) {
            report();
        }

        //UC事件上报
        ucEventReport(hsNews);
    }

    /**
     * Same object as hsNews once initData gets past the missing-data check.
     */
    private HSNews news;

    protected void initData() {
        // Registered before the possible early return, so the login event listener exists even on
        // a page that finishes at once.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                news = (HSNews) bundle.getSerializable(EXTRA_DATA);
                boolean isAllowSild = bundle.getBoolean(EXTRA_IS_ALLOW_SILD, true);
                if (!isAllowSild) {
                    setSwipeBackEnable(false);
                }
                gameConfig = (GameConfig) bundle.getSerializable(EXTRA_GAME_DATA);
                title = bundle.getString(EXTRA_TITLE);
                exAdData = bundle.getString(EXTRA_AD_DATA);
                isFullScreen = bundle.getBoolean(EXTRA_FULL , false);
                // None of the launch helpers write this key; a non-zero value from another caller
                // overrides the static source type.
                int sourceType = bundle.getInt("sourceType");
                if(sourceType != 0){
                    SOURCE_TYPE = sourceType;
                }
            }
        }
        // Without article data there is nothing to load, so the main screen opens and this page
        // closes; hsNews stays null, which makes ucEventReport do nothing.
        if (news == null) {
            startActivity(new Intent(this, HSMainActivity.class));
            finish();
            return;
        }
        final String url = news.getLinkUrl();
        hsNews = news;
        mNewsWeb = findViewById(R.id.web);
        // The JS interface and the file chooser callback are attached before loadUrl, so the first
        // page load already has them.
        mNewsWeb.addWLJsInterface();
        mNewsWeb.getmNewsWebCore().SetOpenFileChooserCallBack(openFileChooserCallBack);
        mNewsWeb.loadUrl(url);
        defaultUrl = url;
        NewsWebCore mNewsWebCore = mNewsWeb.getmNewsWebCore();

        NewsToolBar toolBar = new NewsToolBar(this);
        toolBarPresenter = new NewsToolBarPresenter(toolBar, exAdData, mNewsWeb, news.getChannel());

        toolBar.init(toolBarPresenter, this);
        // Only news-source pages get the touch listener, and only operation values other than null
        // and 1 show the bottom tool bar with text sizing.
        if (SOURCE_TYPE == SOURCE_TYPE_NEWS){ //从资讯进入
            WebActionListener webActionListener = new WebActionListener();
            mNewsWeb.setWebActionListener(webActionListener);

            if(news.getIsOperation() != null &&  1 != news.getIsOperation()){
                findViewById(R.id.layout_news_bottom_tools).setVisibility(View.VISIBLE);
                toolBar.setButtonsVisibility(View.INVISIBLE);
                mNewsWeb.getmNewsWebCore().initTextSize();
            }
            // A non-empty operation parameter enables the reading-task view; rescoNewsView is
            // non-null only on this path, and move, up, showReadArticlTaskView and onBackPressed
            // all rely on that.
            if(!StringUtils.isEmpty(InfoFlowFragment.OperationParameter)){//运营位进来的禁止侧滑
                setSwipeBackEnable(false);
                rescoNewsView = findViewById(R.id.resco_view);
                rescoNewsView.getScheduleView().setScheduleListener(this);
                webActionListener.setWebTouchListener(this);
            }
        }

        View favoriteButton = findViewById(R.id.btn_favorite);
        // Ads (show type 6) and discover-source pages hide the favorite button.
        if (hsNews.getShowType() == 6 || SOURCE_TYPE == SOURCE_TYPE_DISCOVER) {//如果是广告或者是发现的跳转就不显示收藏的图标
            favoriteButton.setVisibility(View.INVISIBLE);
        }

        View shareButton = findViewById(R.id.btn_share);
        if (SOURCE_TYPE == SOURCE_TYPE_DISCOVER) {//如果是发现进来的不显示分享
            shareButton.setVisibility(View.INVISIBLE);
        }

        final TextView titleView = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // The lambda parameter shadows the title field. The title from the page is taken only
        // while news has no title, so only the first non-empty one sticks; it goes into the header
        // only for ad and game sources, and into the presenter for sharing.
        mNewsWebCore.setTitleReceivedListener(title -> {
            if (TextUtils.isEmpty(news.getTitle()) && !TextUtils.isEmpty(title)) {
                news.setTitle(title);
                if (SOURCE_TYPE == SOURCE_TYPE_AD || SOURCE_TYPE == SOURCE_TYPE_GAME) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                }
                toolBarPresenter.title = title;
            }
        });
        final View btnClose = findViewById(R.id.btn_close);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // A game URL holding hs_screen=1 hides the toolbar and makes the window full screen.
        if (SOURCE_TYPE_GAME == SOURCE_TYPE && !TextUtils.isEmpty(news.getLinkUrl()) && news.getLinkUrl().contains("hs_screen=1")) {
            toolBar.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (isFullScreen) {
            toolBar.setVisibility(View.GONE);
        } else {
            // The close button shows only while the web view reports that the page has moved away
            // from its start.
            mNewsWeb.setOverrideUrlListener(new NewsWebCore.OverrideUrlListener() {
                @Override
                public void pageChange(boolean hasChange) {

                    if (hasChange) {
                        btnClose.setVisibility(View.VISIBLE);
                    } else {
                        btnClose.setVisibility(View.GONE);
                    }
                }

                @Override
                public void pageFinish(boolean error) {
                    // For news sources, a failed load sends appinfo_18 with title, channel and
                    // source type and opens the reading-task view; a successful load sends
                    // appinfo_15 with the title only.
                    if (error) {
                        if (SOURCE_TYPE_NEWS == SOURCE_TYPE) {
                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_18,
                                    StatisticsManager.addExtParameter("informationTitle", news.getTitle(),
                                            "channelKey", news.getChannel(), "srcType", news.getSourceType()));
                            showReadArticlTaskView();
                        }

                    } else {
                        if (SOURCE_TYPE_NEWS == SOURCE_TYPE) {

                            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_15,
                                    StatisticsManager.addExtParameter("informationTitle", news.getTitle()));
                        }
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // For show type 8 pages, every finished load makes the loaded URL the link and
                    // code source, takes the web view title, and reloads the toolbar article from
                    // that URL.
                    if (8 == news.getShowType()) {
                        news.setLinkUrl(url);
                        news.setArticleCode(Base64.encodeToString(url.getBytes(), Base64.DEFAULT));
                        news.setTitle(mNewsWeb.getmNewsWebCore().getTitle());
                        ArticleBean article = new ArticleBean();
                        article.setArticleCode(news.getArticleCode());
                        article.setTitle(news.getTitle());
                        article.setShareLink(news.getLinkUrl());
                        toolBarPresenter.setHSNews(news);
                        toolBarPresenter.loadNewsDetailsFromDB(1, article);
                    }
                }
            });

            // The initial toolbar article uses every pic3 image as its album, or else one entry
            // with the thumbnail URL.
            ArticleBean article = new ArticleBean();
            article.setArticleCode(news.getArticleCode());
            article.setTitle(news.getTitle());
            article.setShareLink(news.getLinkUrl());
            ArrayList<AlbumBean> albumList = new ArrayList<>();
            if (news.getPic3() != null && news.getPic3().size() > 0) {
                for (HSNewsImg hsNewsIm : news.getPic3()) {
                    albumList.add(new AlbumBean(hsNewsIm.getUrl()));
                }
            } else {
                albumList.add(new AlbumBean(news.getThumbUrl()));
            }
            article.setAlbumList(albumList);
            toolBarPresenter.setHSNews(news);
            toolBarPresenter.loadNewsDetailsFromDB(1, article);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed to the share SDK first, so share results arrive whichever request code follows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Result of a payment activity; code, message, order number and extra content go back to
        // the page through the web view.
        if (requestCode == 1002) {//付款
            if (data != null) {
                PayResultBean bean = (PayResultBean) data.getSerializableExtra("intent_pay_code");
                if (bean != null) {
                    mNewsWeb.PayResultCallBack(bean.getCode(), bean.getMsg(), bean.getOrderNumber(), bean.getExtContent());
                }
            }
        } else if (requestCode == REQCODE_ALBUM || requestCode == REQCODE_IMG) { //选择图片
            // With no pending chooser callback there is nothing to answer, so the result is
            // dropped.
            if (mUploadMsg == null && mUploadMsgPlus == null) {
                return;
            }
            Uri imageUri = null;
            if (data != null) {
                if (requestCode == REQCODE_ALBUM) {
                    imageUri = data.getData();
                } else if (requestCode == REQCODE_IMG) {
                    //返回拍摄的原图
                    if (data.getData() != null) {
                        imageUri = data.getData();
                    } else {
                        //返回拍摄的缩略图
                        Bundle bundleDbg = data.getExtras();
                        if (bundleDbg != null) {
                            Bitmap bitmap = (Bitmap) bundleDbg.get("data");
                            String imUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                            imageUri = Uri.parse(imUri);
                        }
                    }
                }
                // The single-Uri callback is answered first when set; each callback is cleared
                // after its answer so it gets only one.
                if (imageUri != null) {
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(imageUri);
                        mUploadMsg = null;
                    } else {
                        mUploadMsgPlus.onReceiveValue(new Uri[]{imageUri});
                        mUploadMsgPlus = null;
                    }
                } else {
                    // No image (a cancelled picker or empty data) answers the pending callbacks
                    // with null, which ends the page's file request.
                    photoOptionDismiss();
                }
            } else {
                photoOptionDismiss();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Example: onStart at 1000 ms and onStop at 6000 ms add 5000 ms, which onDestroy reports
        // as 5 seconds.
        stayTime = stayTime + System.currentTimeMillis() - TOP_TIME;
    }


    @Override
    public void onStart() {
        super.onStart();
        TOP_TIME = System.currentTimeMillis();
    }

    /**
     * Set only when the completion report succeeds; it turns on the return dialog in
     * onBackPressed.
     */
    private boolean isReportTimeSuccess = false;//阅读时长上报是否成功，用于控制后退时是否弹框提示
    private boolean isTimeOver = false;//阅读计时是否完成

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cleared so that a later creation through a launcher that does not reset it skips the
            // point report.
            shouldReport = false;
            if (mNewsWeb != null) {
                mNewsWeb.destroy();
                // Nav sources send apphot_02 with empty article fields, game sources put the
                // seconds into the config's order number for game report 60013, and news sources
                // send appinfo_20 with channel, code and title; ad and default sources send
                // nothing.
                if (SOURCE_TYPE == SOURCE_TYPE_NAV) {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphot_02,
                            StatisticsManager.addExtParameter("TOP", stayTime / 1000,
                                    "channelKey", "", "articleCode", "", "informationTitle", ""));
                } else if (SOURCE_TYPE == SOURCE_TYPE_GAME) {
                    if (gameConfig != null) {
                        gameConfig.setOrderno((int) (stayTime / 1000));
                        new GameReportRequest(ContextManager.getAppContext()).request(gameConfig, "60013", "0");
                    }
                } else if (SOURCE_TYPE == SOURCE_TYPE_NEWS) {
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_20,
                            StatisticsManager.addExtParameter("TOP", stayTime / 1000,
                                    "channelKey", hsNews.getChannel(), "articleCode", hsNews.getArticleCode(),
                                    "informationTitle", hsNews.getTitle()));
                }
            }
            // Only the newest instance resets the shared source type. Example: A gets seq 1 and B
            // seq 2; when A is destroyed sInstanceSeq is 2, not 1, so B keeps its type.
            if (mInstanceSeq == sInstanceSeq) {
                SOURCE_TYPE = -1;
            }
            // Inside the try, so any exception here is only printed.
            mNewsWeb.getmNewsWebCore().ondestory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long TOP_TIME = 0;//onStart 时刻，用于累计停留时间

    private void report() {
        try {
            if (AccountManager.getInstance().isLogin()) {
                int clickType;
                // Ads (show type 6) report with click type 7, everything else with click type 1.
                if (hsNews != null && 6 == hsNews.getShowType()) {
                    clickType = 7;//点击广告的上报编号
                } else {
                    clickType = 1;//点击资讯上报编号
                }
                // Two point reports go out with a second argument of 2 and then 1; only the second
                // one has a listener, so only it can show the reward dialog.
                ReportManager.getInstance().reportPoint(this, clickType, 2, null);
                ReportManager.getInstance().reportPoint(this, clickType, 1, new ReportManager.ReportListener() {
                    @Override
                    public void onSuccess(HSCMSPrize result) {
                        try {
                            // Shows the added value in an ad or news tip dialog and adds it to the
                            // cached score; example: score 100 and added value 10 give 110.
                            TipDialog dialog = TipDialog.newInstance(String.valueOf(result.getData().getAddValue()),
                                    (hsNews != null && 6 == hsNews.getShowType()) ? TipDialog.type_ad : TipDialog.type_news);
                            dialog.show(getFragmentManager(), "tipDialog");
                            int score = AccountManager.getInstance().getUserScore();
                            AccountManager.getInstance().updateAccountCredit(score + result.getData().getAddValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HSCMSPrize result) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The static sharing flag is cleared whenever the page comes back to the front.
        ShareManager.mShareing = false;
    }


    @Override
    public void goBack() {
        // With web history, reaching defaultUrl calls finish and the web view then still goes back
        // one step; without history the normal back handling runs.
        if (mNewsWeb.canGoBack()) {
            if (mNewsWeb.getmNewsWebCore().getUrl().equals(defaultUrl)) {
                finish();
            }
            mNewsWeb.goBack();
        } else {
            onBackPressed();
        }
    }


    /**
     * Each chooser call stores its callback and opens the picture dialog; the answer comes later
     * from onActivityResult or photoOptionDismiss.
     */
    private NewsWebCore.OpenFileChooserCallBack openFileChooserCallBack = new NewsWebCore.OpenFileChooserCallBack() {
        @Override
        public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMsg = uploadMsg;
            showOptions();
        }


        @Override
        public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
            mUploadMsgPlus = uploadMsg;
            showOptions();
        }

    };

    public void showOptions() {
        // Choice 1 opens the camera once permission is granted, 2 opens the album and 3 cancels; a
        // denied permission only shows a toast.
        SelectPictureDialog.newInstance().setOnSelectListener(which -> {
            switch (which) {
                case 1://摄影
                    PermissionUtils.permission("CAMERA").callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            openTakePhoto();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            ToastUtils.showShort("开启拍照权限才可以使用此功能哦！");
                        }
                    }).request();
                    break;
                case 2://相册
                    openAlbum();
                    break;
                case 3://取消
                    photoOptionDismiss();
                    break;
            }
        }).show(getFragmentManager(), ChatPerfectingInfoActivity.class.getSimpleName());
    }


    /**
     * Answers whichever callbacks are pending with null and clears them, so each page request
     * ends.
     */
    private void photoOptionDismiss() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsgPlus != null) {
            mUploadMsgPlus.onReceiveValue(null);
            mUploadMsgPlus = null;
        }
    }


    final void openTakePhoto() {
        //判断存储卡是否可用，存储照片文件
        String state = Environment.getExternalStorageState();
        // The camera starts only while external storage is mounted; otherwise no activity is
        // started.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//打开相机
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivityForResult(intent, REQCODE_IMG);
        }
    }


    private void openAlbum() {
        // A picker for any image type, whose content URI comes back as the result data.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQCODE_ALBUM);
    }


    @Override
    public void finish() {
        // The ad listener is cleared after its call, so later finish calls do not notify it again.
        if (sADListener != null) {
            sADListener.onClosed();
            sADListener = null;
        }
        super.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // The back key goes through goBack, so in-page history is used before leaving.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStatusEvent2 event) {
        // Reloads so the page reflects the new login status; mNewsWeb is set only after initData
        // gets past its early return.
        mNewsWeb.reload();
    }


    private void ucEventReport(HSNews news) {
        if (news != null) {
            try {
                // Source type 9 sends one monitor request per comma-separated click URL, for
                // example two requests for "u1,u2"; source type 11 posts a click log with the
                // article code. Any exception is only printed.
                if (9 == news.getSourceType()) {
                    String clickUrl = news.getClickAdUrls();
                    if (!StringUtils.isEmpty(clickUrl)) {
                        String[] urls = clickUrl.split(",");
                        for (String s : urls) {
                            MonitorReport request = new MonitorReport(ContextManager.getAppContext(), s);
                            request.report();
                        }
                    }
                } else if (11 == news.getSourceType()) {
                    XiGuangUserLogRequest request = new XiGuangUserLogRequest(ContextManager.getAppContext(),
                            XiGuangUserLogRequest.ACTION_CLICK, news.getArticleCode());
                    request.post();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The return dialog appears only when the reading-task view exists and the completion
        // report has succeeded; otherwise back works as normal.
        if (rescoNewsView == null || !isReportTimeSuccess) {
            super.onBackPressed();
        } else {
            final SimpleConfirmDialog simpleConfirmDialog = SimpleConfirmDialog.newInstance(new String[]{"已成功复活\n是否返回活动", "返回", "继续浏览"});
            simpleConfirmDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    NewsPageWLActivity.super.onBackPressed();
                    // Reopens the operation link through the URL helper, which resets SOURCE_TYPE
                    // to default, then clears the parameter so the new page does not enable the
                    // task view.
                    goThisAct(NewsPageWLActivity.this, InfoFlowFragment.OperationParameter);
                    InfoFlowFragment.OperationParameter = "";
                    finish();
                }

                @Override
                public void onNegative() {
                    // Clearing the parameter before the normal back stops later news pages from
                    // enabling the task view again.
                    InfoFlowFragment.OperationParameter = "";
                    NewsPageWLActivity.super.onBackPressed();
                }
            });
            simpleConfirmDialog.show(getSupportFragmentManager(), NewsPageWLActivity.class.getSimpleName());
        }
    }

    @Override
    public void onceCompleted() {
        // Marks the timer done so move and up stop restarting it, then posts the AES-encrypted
        // phone number; only a successful reply sets isReportTimeSuccess.
        isTimeOver = true;
        CMSRequestBase<HSCMSString> base =
                new CMSRequestBase<>(ContextManager.getAppContext(), "http://activity.example/20/answer/report"
                        , false, false);
        base.addParam("tel", AESUtils.encrypt("AES_KEY_16_BYTES", AccountManager.getInstance().getPhone()));
        base.post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString result) {
                isReportTimeSuccess = true;
            }

            @Override
            public void onReponseFailure(HSCMSString result) {

            }
        });
    }

    private RescoNewsView rescoNewsView;

    @Override
    public void move() {
        // A scroll restarts the 180 schedule only on news pages with a visible task view, a timer
        // not yet done and no animation running.
        if (rescoNewsView != null
                && SOURCE_TYPE == SOURCE_TYPE_NEWS
                && !rescoNewsView.animIsRunning()
                && !isTimeOver
                && rescoNewsView.getVisibility() == View.VISIBLE) {

            rescoNewsView.startSchedule(180);
        }
    }

    @Override
    public void allCompleted() {
    }

    @Override
    public void up() {
        // Same as move but without the animation check, so releasing a touch can restart the
        // schedule during an animation.
        if (rescoNewsView != null
                && SOURCE_TYPE == SOURCE_TYPE_NEWS
                && !isTimeOver
                && rescoNewsView.getVisibility() == View.VISIBLE) {
            rescoNewsView.startSchedule(180);
        }
    }

    private void showReadArticlTaskView() {
        try {
            if (rescoNewsView != null) {
                // Only the first call makes the view visible and starts the 180 schedule; later
                // calls find it visible and do nothing.
                if (rescoNewsView.getVisibility() != View.VISIBLE) {
                    rescoNewsView.setVisibility(View.VISIBLE);
                    float time = 180F;
                    rescoNewsView.startSchedule(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
