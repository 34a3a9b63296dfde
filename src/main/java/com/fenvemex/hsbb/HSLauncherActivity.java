/*
 * Runs the launch screen. It reads a target URL from the intent and sends the user to the guide or
 * protocol screen when needed. Otherwise it shows a splash ad and then opens the main activity
 * with that URL. A single delayed MSG_GO_MAIN message on mHandler acts as a timeout: sendMessage
 * replaces any pending one, and the ad callbacks cancel it. When the SDK ad closes without having
 * shown, a cached fallback ad stamped with today's date is shown instead. The mForceGoMain flag,
 * toggled by onResume, onPause and next, holds back next() while the activity is paused until the
 * next onResume.
 */
package com.fenvemex.hsbb;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsad.HSSplashView;
import com.fenvemex.hsad.SplashADListener;
import com.fenvemex.hsbb.ad.AdManager;
import com.fenvemex.hsbb.ad.HSEmptyAd;
import com.fenvemex.hsbb.ad.WeakHandler;
import com.fenvemex.hsbb.common.base.AppStateManager;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.common.widget.CountDownProgressView;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.GuideActivity;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.dialog.WiFiConnectDialog;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

import java.net.URLDecoder;
import java.util.Date;
import java.util.List;

/**
 * 启动页，负责启动判断，是否显示引导页，是否进入主页等逻辑
 */
public class HSLauncherActivity extends AppCompatActivity implements WeakHandler.IHandler {

    /**
     * 启动页广告最多等候时间
     */
    private static final int COVER_WAIT_TIME = 5000;
    private static final String TAG = HSLauncherActivity.class.getSimpleName();
    /**
     * SharePreference键值
     */
    public static final String SP_KEY_OLD_VERSION = "old_version";
    public static final String SP_NOT_FIRST_TIME = "not_first_time_use";
    /**
     * SP_EMPTY_AD holds the fallback ad as JSON, and SP_TIME holds a millisecond timestamp.
     * showEmptyAd uses the fallback only if that timestamp falls on today.
     */
    public static final String SP_EMPTY_AD = "emptyAd";
    public static final String SP_TIME = "time";
    /**
     * Stays null if the SDK returns no splash view, which is why every lifecycle forward checks
     * for null first.
     */
    private HSSplashView newAdView;

    private static final int MSG_GO_MAIN = 1;
    /**
     * Posts to the main looper. sendMessage swaps in a new instance, so always go through this
     * field rather than keeping a reference to the handler.
     */
    private WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(), this);
    boolean launchReady = true;
    /**
     * Is true only while the activity is resumed, or once next() has been called while paused.
     * next() reads it to decide between starting main now and waiting.
     */
    private boolean mForceGoMain = false;

    /**
     * Stays "" unless handPushLink finds a link. It is handed on unchanged to the guide, protocol
     * or main screen.
     */
    private String pushUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示，并隐藏下方的导航栏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
        BarUtils.setNavBarVisibility(this, false);
        setContentView(R.layout.activity_cover);
        // Must run before the guide check, because the guide and protocol screens receive pushUrl.
        handPushLink();
        if (GuideActivity.Companion.goThisActivity(HSLauncherActivity.this, pushUrl)) {
            finish();
            return;
        }
        // Defaults to false, so on a first launch the protocol screen opens and this activity
        // finishes.
        Object isShowProtocol = SharePreferenceManager.get(HSLauncherActivity.this, "isShowProtocol", false);
        if (isShowProtocol != null && (boolean) isShowProtocol) {
            // When the main activity already has a fragment, the ad flow is skipped entirely.
            if (HSMainActivity.getCurrentFragment() != null) {
                startMainActivity();
                return;
            }
            openNet();
            AppStateManager.setSystemRestarted(false);
            AppStateManager.setDealed(true);
            // These views are looked up before initView, because showEmptyAd and the image
            // listener use them later.
            skipCountDown = findViewById(R.id.start_skip_count_down);
            adSplashIV = findViewById(R.id.ad_splashIV);
            initView(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("PNUrl", pushUrl);
            // Passes the link under the same "PNUrl" key that handPushLink reads, so the link
            // survives a trip through the protocol screen.
            startActivity(new Intent(this, ProtocolActivity.class).putExtras(bundle));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (newAdView != null) {
            newAdView.onResume();
        }
        // On the first resume the flag is false, so nothing happens. On returning from an ad page,
        // a next() made while paused has set it, so next() now starts main.
        if (mForceGoMain) {
            next();
        }
        mForceGoMain = true;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (newAdView != null) {
            newAdView.onPause();
        }
        mForceGoMain = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout, so handleMsg cannot open main after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (newAdView != null) {
            newAdView.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private SplashADListener mSplashADListener = new SplashADListener() {
        @Override
        public void onLoad() {
            StatisticsManager.infoLog(TAG, "ad onLoad");
        }

        @Override
        public void onShow() {
            // Once the ad shows, the timeout is cancelled and the ad's close callback drives
            // navigation from then on.
            mHandler.removeCallbacksAndMessages(null);
            mHasLoaded = true;
            StatisticsManager.infoLog(TAG, "ad onShow");
        }


        @Override
        public void onClosed() {
            StatisticsManager.infoLog(TAG, " ad  onClosed  mHasLoaded=" + mHasLoaded);
            // isStartMain is set only by the timeout. This guard stops a late close from opening
            // main a second time.
            if (isStartMain) {
                return;
            }
            // A shown ad moves on through next(). An ad that never showed falls back to the cached
            // ad.
            if (mHasLoaded) {
                next();
                return;
            }

            try {
                StatisticsManager.infoLog(TAG, "showEmptyAd");
                showEmptyAd();
            } catch (Exception e) {
                e.printStackTrace();
                startMainActivity();
            }

        }

        @Override
        public boolean onClick(ContentValues contentValues) {
            StatisticsManager.infoLog(TAG, "开屏广告onClick");
            // AdManager's result is passed back to the SDK unchanged.
            return AdManager.Companion.getInstance().onAdClick(HSLauncherActivity.this, contentValues, false);
        }

        @Override
        public void onFail(int msgId, String msg) {
            StatisticsManager.infoLog(TAG, "开屏广告加载失败  " + msg);
            // A failure also cancels the timeout and clears mHasLoaded, so a later onClosed takes
            // the fallback path.
            mHandler.removeCallbacksAndMessages(null);
            mHasLoaded = false;
            super.onFail(msgId, msg);
        }
    };
    private ImageView adSplashIV;
    private CountDownProgressView skipCountDown;
    private boolean mHasLoaded;

    private void addAD() {
        StatisticsManager.infoLog(TAG, "addAD");
        newAdView = HSSdk.newSplash(this, "K8EAGE8G6GM0");
        // With no splash view, the 10-second timeout set in initView is still pending and will
        // open main.
        if (newAdView == null) {
            return;
        }
        newAdView.setADListener(mSplashADListener);
        final FrameLayout adLayout = findViewById(R.id.ad_layout);
        adLayout.removeAllViews();
        // Sizes are only known after layout, so the ad is sized and shown from the first layout
        // pass.
        adLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the ad is shown only once, even though
                // later layouts also fire the observer.
                adLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int adLayoutWidth = adLayout.getMeasuredWidth();
                int adLayoutHeight = adLayout.getMeasuredHeight();
                // Reserves 112dp at the bottom. For example, a 1920px layout at density 3 leaves
                // 1920 − 336 = 1584px for templates 101 and 102, while 162 and 163 get the full
                // height.
                int templateMaxHeight = adLayoutHeight - SizeUtils.dp2px(112);
                newAdView.addExpectTemplateSize(101, adLayoutWidth, templateMaxHeight);
                newAdView.addExpectTemplateSize(102, adLayoutWidth, templateMaxHeight);
                newAdView.addExpectTemplateSize(162, adLayoutWidth, adLayoutHeight);
                newAdView.addExpectTemplateSize(163, adLayoutWidth, adLayoutHeight);
                newAdView.show(AdManager.Companion.getInstance().getAdParams());
            }
        });
        adLayout.addView((View) newAdView);

    }

    private void next() {
        // While resumed this starts main. While paused it only arms the flag, so onResume calls it
        // again and then proceeds.
        if (mForceGoMain) {
            startMainActivity();
        } else {
            mForceGoMain = true;
        }
    }

    private boolean isStartMain = false;

    /**
     * Cancels every pending message before finishing, so the timeout cannot fire again. The zero
     * transitions remove the exit animation.
     */
    private void startMainActivity() {
        HSMainActivity.startMain(HSLauncherActivity.this, pushUrl);
        mHandler.removeCallbacksAndMessages(null);
        finish();
        overridePendingTransition(0, 0);
    }

    private void checkPermissions(final Activity activity) {

        PermissionUtils.permission("STORAGE", "PHONE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        initView(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        initView(activity);
                    }
                })
                .request();

    }

    private void initView(Activity activity) {
        Display disp = activity.getWindowManager()
                .getDefaultDisplay();
        Point outP = new Point();
        disp.getSize(outP);
        // Stores the display size in pixels, along with the flag that marks that the app has been
        // used.
        AppSettingUtil.getInstant().saveInt("window_width", outP.x);
        AppSettingUtil.getInstant().saveInt("window_height", outP.y);
        AppSettingUtil.getInstant().saveBoolean(SP_NOT_FIRST_TIME, true);
        // The overall timeout is COVER_WAIT_TIME * 2 = 10000 ms. It is cancelled by onShow or
        // onFail, or replaced by showEmptyAd.
        sendMessage(COVER_WAIT_TIME * 2);
        StatisticsManager.infoLog(TAG, "initView");
        Bundle extras = activity.getIntent().getExtras();
        // Push extras are copied into settings. A missing or empty title falls back to the
        // tip_notice string resource.
        if (extras != null) {
            AppSettingUtil.getInstant().saveString("push_message", extras.getString("message"));
            AppSettingUtil.getInstant().saveString("push_type", extras.getString("content_type"));
            AppSettingUtil.getInstant().saveString("push_stationid", extras.getString("stationid"));

            if (!StringUtils.isEmpty(extras.getString("title"))) {
                AppSettingUtil.getInstant().saveString("push_title", extras.getString("title"));
            } else {
                AppSettingUtil.getInstant().saveString("push_title", ContextManager.getString(R.string.tip_notice));
            }
        }

        String mainAction = activity.getIntent().getAction();

        //以MAIN方式启动时上报启动统计
        if (!TextUtils.isEmpty(mainAction) && Intent.ACTION_MAIN.equals(mainAction)) {
            StatisticsManager.Builder().send(ContextManager.getAppContext(),
                    StatisticsEvenMgr.appstart_04);
        }
        // Runs last, after the timeout is armed, so a stalled ad still ends in the main screen.
        addAD();
    }


    private void showEmptyAd() {

        try {
            long time = AppSettingUtil.getInstant().readLong(HSLauncherActivity.SP_TIME, 0);

            HSEmptyAd mEmptyAd = (HSEmptyAd) JsonBuilder.getObjectFromJsonString(AppSettingUtil.getInstant().readString(HSLauncherActivity.SP_EMPTY_AD), HSEmptyAd.class);
            // The fallback is skipped when no timestamp is stored (0), when the timestamp is not
            // from today, or when the JSON is missing or has no data. In all of these cases main
            // opens at once.
            if (time == 0 || !TimeUtils.isToday(new Date(time)) || mEmptyAd == null || mEmptyAd.getData() == null) {
                StatisticsManager.infoLog(TAG + "-onClosed", "mEmptyAd= NO");

                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                startMainActivity();
            } else {
                // Gives the fallback 1 second. A successful image load extends this to 5.5
                // seconds, and a failed load leaves the 1 second in place.
                sendMessage(1000);
                StatisticsManager.infoLog(TAG + "-onClosed", "mEmptyAd=" + mEmptyAd.getData().toString());
                //空白广告显示
                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                        StatisticsEvenMgr.appstart_11,
                        StatisticsManager.addExtParameter("title", mEmptyAd.getData().getTitle()));
                int ctype = mEmptyAd.getData().getType();
                String picurl = mEmptyAd.getData().getPicUrl();
                final String advalue = mEmptyAd.getData().getLinkUrl();
                final String title = mEmptyAd.getData().getTitle();
                closeTime = mEmptyAd.getData().getCloseTime();
                // With no picture URL, nothing is shown and the 1-second timeout leads to main.
                if (!TextUtils.isEmpty(picurl)) {
                    adSplashIV.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(this, picurl, adSplashIV, -1, listener);

                    skipCountDown.setOnClickListener(v -> startMainActivity());
                    // Only type 2 makes the image clickable.
                    if (ctype == 2) {
                        adSplashIV.setOnClickListener(v -> {
                            mHandler.removeCallbacksAndMessages(null);
                            ParseScheme.getInstance().parseUrl(HSLauncherActivity.this,
                                    advalue, "", NewsPageWLActivity.SOURCE_TYPE_AD);
                            StatisticsManager.Builder().send(ContextManager.getAppContext(),
                                    StatisticsEvenMgr.appstart_16,
                                    StatisticsManager.addExtParameter("title", title));
                            // The 200 ms delay lets the opened page take the foreground. next()
                            // then finds the activity paused and waits for the user to return.
                            mHandler.postDelayed(() -> next(), 200);
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.infoLog(TAG + "-onClosed", "mEmptyAd= NO");
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            startMainActivity();
        }
    }

    private int closeTime;
    private ImageLoader.imageLoadListener listener = new ImageLoader.imageLoadListener() {
        @Override
        public void onSuccess(Bitmap resource) {
            skipCountDown.setVisibility(View.VISIBLE);
            sendMessage(5500);
            skipCountDown.start();
            // The close time is in seconds: for example, 3 becomes 3000 ms on the countdown. The
            // 5.5-second timeout still applies.
            skipCountDown.setTimeMillis(1000 * closeTime);
            // The image listener forces the flag on, so a following next() opens main at once.
            mForceGoMain = true;
        }

        @Override
        public void onFailed() {
            skipCountDown.setVisibility(View.GONE);
            skipCountDown.stop();
        }
    };


    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_GO_MAIN) {
            StatisticsManager.infoLog(TAG, "跳到主页面");
            // Marks that the timeout fired, so onClosed ignores any close that arrives later.
            isStartMain = true;
            startMainActivity();
        }
    }

    private void permissionDialog() {
        try {
            if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                checkPermissions(this);
            } else {
                WiFiConnectDialog dialog = new WiFiConnectDialog(this, R.style.AppTheme_Dialog_Alert);
                dialog.setOneButton();
                dialog.setTextContent(getString(R.string.permission_tips_content));
                dialog.setTextConfirm(getString(R.string.permission_tips_btn));
                dialog.setCancelable(false);
                dialog.setButtonConfirmOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialog.setOnDismissListener(v -> checkPermissions(this));
                dialog.show();
                new Handler().postDelayed(() -> runOnUiThread(() -> {
                    if (!isFinishing() && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }), 5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    private void sendMessage(long delay) {
        if (mHandler != null) {
            // Clears any pending timeout before posting, so only the newest delay counts.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = new WeakHandler(Looper.getMainLooper(), this);
        mHandler.sendEmptyMessageDelayed(MSG_GO_MAIN, delay);
    }


    private void openNet() {
        // The level is sent as a string together with the stored mobile number, and the callback
        // result is ignored.
        if (AccountManager.getInstance().isLogin()) {
            String mobile = AccountManager.getInstance().getUser().getMobile();
            ConnectSDK.getInstance().openNet(String.valueOf(AccountManager.getInstance().getUserLevel()), mobile,
                    result -> {
                    });
        }

    }

    private void handPushLink() {
        // A link from the PNUrl extra is taken first. A url= value in the intent data URI
        // overrides it.
        String pnUrl = getIntent().getStringExtra("PNUrl");
        Log.e("info", "pnurl=" + pnUrl);
        if (!TextUtils.isEmpty(pnUrl)) {
            pushUrl = pnUrl;
        }
        try {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String specificPart = uri.getSchemeSpecificPart();
                if (!StringUtils.isEmpty(specificPart)) {
                    int i = specificPart.indexOf("url=");
                    // Takes everything after the first "url=". For example, "//open?url=a%2Fb&k=1"
                    // gives "a%2Fb&k=1", which decodes to "a/b&k=1".
                    String substring = i < 0 ? "" : specificPart.substring(i + 4);
                    if (!StringUtils.isEmpty(substring)) {
                        pushUrl = URLDecoder.decode(substring, "utf-8");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsManager.infoLog(HSLauncherActivity.class.getSimpleName(), "pushUrl=" + pushUrl);
    }


}
