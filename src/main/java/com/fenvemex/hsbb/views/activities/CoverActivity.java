/*
 * Runs the launch cover screen. On create it may record a first-activation statistic and open the
 * tutorial, starts the info-flow engine, bus and SDK, and copies any push payload from the launch
 * extras into shared preferences. For returning users it requests a countdown splash ad sized to
 * the screen below the logo band. A switch runnable is posted in onResume and removed in onPause;
 * it opens the main screen after COVER_WAIT_TIME, and re-posts itself while the ad manager reports
 * status 2. Ad callbacks drive the same exit: close or failure go to the main screen, while a
 * shown ad cancels the pending switch.
 */
package com.fenvemex.hsbb.views.activities;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.services.AdService;
import com.fenvemex.hsbb.services.WifiRemoteService2;
import com.fenvemex.hsbb.utils.InfoFlowStaticManager;
import com.fenvemex.hsbb.utils.LogUtil;
import com.fenvemex.hsbb.common.base.AppStateManager;
import com.fenvemex.hsbb.views.widget.RippleBackground;
import com.fenvemex.hsbb.views.widget.RoundProgressBar;
import com.fenvemex.infoflow.AppConfig;
import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.helper.BusHelper;
import com.fenvemex.infoflow.biz.manager.SystemManager;
import com.fenvemex.infoflow.model.entity.ConfigEntiy;
import com.fenvemex.infoflow.web.request.HsConfigRequest;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.manager.AdViewManaager;
import com.fenvemex.nfygframework.manager.StatEvMgr;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.fenvemex.nfygframework.utils.Security;
import com.garlera.sdk.metro.manager.MetroSdkManager;
import com.garlera.sdk.metro.services.connection.InternetDetector;
import com.garlera.ads.AdEventListener;
import com.garlera.ads.SplashStyle;
import com.garlera.ads.AdView;

public class CoverActivity extends Activity {

    private RoundProgressBar roundProgressBar;
    /**
     * Ten seconds in milliseconds, used both for the first delay of the switch runnable and for
     * each re-post while the ad request is still in status 2.
     */
    private static int COVER_WAIT_TIME = 10000;
    private FrameLayout coverFramelayout;
    private static final String HELP_CENTER_LOCAL_PATH = "file:///android_asset/app/index.html";
    private FrameLayout adFrameLayout;
    private RelativeLayout addefLayout;
    private ImageView mImglogoBg;
    private RippleBackground rippleBackground;
    private FrameLayout progressbarLayout;
    private ImageView iamgeBg;
    private ImageView imageBg1;
    /**
     * Written only by the detector listener: it becomes true on the Success state, Bad and
     * CaptivePortal set it back to false, and any other state leaves it as it was.
     */
    private boolean NetSuccess = false;
    private InternetDetector internetDetector;
    private static final String WIFI_REMOTE_SERVICE_NAME = WifiRemoteService2.class.getName();
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler handler = new Handler();
    private Runnable activitySwitchRunnable;
    private AdService adService;
    private boolean isAdServiceBound = false;
    private Handler timeHandler;
    private static final int AD_WAIT_TIME = 5 * 1000;
    private int timeCount = 0;
    /**
     * Read from the "stationid" launch extra and handed to the main screen under the key
     * "stantionId"; it stays null when there are no extras.
     */
    private String stationId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        LogUtil.d(this,"onCreate");

        // The flag defaults to false, so a fresh install sends the activation event to both
        // modules and starts the tutorial; finish() only schedules closing, so the rest of
        // onCreate still runs, and the same check further down then skips the ad request.
        if (!SPValueUtils.readSPBoolean(this, "not_first_time_use", false)) {
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.NFYG)
                    .addModule(StatisticsManager.TK)
                    .send(this, StatEvMgr.OpNetFlow.NewAppActive.toString());

            gotoFirstTimeActivity();
        }

        Engine.getInstance().initEngine(this, new AppConfig());
        BusHelper.initBus();
        InfoFlowStaticManager.registerAppStatics(this);

        getAdlimt();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cover);

        Bundle bundle = getIntent().getExtras();
        // Extras exist only when the launch intent carried some, for example from a push;
        // getString returns null for absent keys, so missing fields are saved as null.
        if (bundle != null) {
            stationId = bundle.getString("stationid");
            SPValueUtils.saveSPString(this, "push_message", bundle.getString("message"));
            SPValueUtils.saveSPString(this, "push_type", bundle.getString("content_type"));
            SPValueUtils.saveSPString(this, "push_stationid", bundle.getString("stationid"));

            // A null or empty title falls back to a fixed default title string.
            if (bundle.getString("title") != null && !bundle.getString("title").isEmpty()) {
                SPValueUtils.saveSPString(this, "push_title", bundle.getString("title"));
            } else {
                SPValueUtils.saveSPString(this, "push_title", "温馨提示");
            }
        }
        MetroSdkManager.getInstance().init(this);
        sentStaticOperate();
        // Must come before the ad request and before onResume, because it assigns adFrameLayout,
        // which the ad is loaded into, and creates activitySwitchRunnable, which onResume posts.
        initialView();

        if (SPValueUtils.readSPBoolean(this, "not_first_time_use", false)) {
            // The ad height is the window height minus the 95 dp logo band and the status bar; for
            // example, with 95 dp at 285 px and a 72 px status bar on a 1920 px window it is 1920
            // - 285 - 72 = 1563 px.
            int cover_ly_top = Engine.systemManager.dip2px(95.0F);

            Point adContainerSize = new Point();
            adContainerSize.x = SystemManager.getWindowWidthOfPix();
            adContainerSize.y = SystemManager.getWindowHeightOfPix() - cover_ly_top - getStatusBarHeight();

            String splash_ad_id = "YOUR_SPLASH_AD_ID";
            String apid = "SPLASH_1";
            AdViewManaager.getInstance().requestAd(this, adFrameLayout, adContainerSize.x, adContainerSize.y,
                    splash_ad_id, apid, SplashStyle.COUNTDOWN_WITH_SKIP, mAdEvent);//请求加载广告

        }

        AppStateManager.setSystemRestarted(false);
        AppStateManager.setDealed(true);
    }

    /**
     * Sends the config request under the "ad-limit" key; both callbacks are empty, so the result
     * does not affect this screen.
     */
    private void getAdlimt() {
        HsConfigRequest hsConfigRequest = new HsConfigRequest(this);
        hsConfigRequest.request(new OnResponseListener2<ConfigEntiy>() {
            @Override
            public void onError(String err) {
            }

            @Override
            public void onResponse(ConfigEntiy response) {
            }
        },"ad-limit");
    }

    /**
     * Looks up the platform dimension "status_bar_height"; if the id is 0 it returns -1, which
     * makes the ad container one pixel taller.
     */
    private int getStatusBarHeight() {
        int result = -1;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel; for example, 95 dp at density 1.5 gives 142.5 + 0.5 = 143 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

    /**
     * Logged-in users only send the statistics event, so the detector is created only for
     * logged-out users and internetDetector otherwise stays null.
     */
    private void sentStaticOperate() {
        if (AccountManager.getInstance().isIsLoginState()) {
            StatisticsManager.Builder().send(
                    this, this.getString(R.string.statistics_21));
        } else {
            initNetDetector();
        }
    }

    /**
     * The detector is created with a null second argument, and its listener only updates
     * NetSuccess; the switch has no default branch.
     */
    private void initNetDetector() {
        internetDetector = new InternetDetector(this, null);
        internetDetector.startDetect();
        InternetDetector.StateListener myInternetDirectorLinsten = new InternetDetector.StateListener() {
            @Override
            public void onStateChange(InternetDetector.NetState state) {
                switch (state) {
                    case Success:
                        NetSuccess = true;
                        break;
                    case Bad:
                    case CaptivePortal:
                        NetSuccess = false;
                        break;
                }
            }
        };
        internetDetector.setStateListener(myInternetDirectorLinsten);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, so the service check repeats each
        // time the user returns.
        installService();
        configSSID();

    }

    @Override
    public void onResume() {
        super.onResume();
        JPushInterface.onResume(this);

        // Because the switch runnable is posted here and removed in onPause, the ten-second wait
        // restarts from zero after every pause; the loop passes resume to each AdView child.
        handler.postDelayed(activitySwitchRunnable, COVER_WAIT_TIME);
        int adCount = adFrameLayout.getChildCount();
        for (int i = 0; i < adCount; i++) {
            View view = adFrameLayout.getChildAt(i);
            if (view instanceof AdView) {
                AdView holder = (AdView) view;
                holder.onResume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);

        // Removing the pending switch keeps the screen from opening the main activity while it is
        // in the background.
        handler.removeCallbacks(activitySwitchRunnable);
        int adCount = adFrameLayout.getChildCount();
        for (int i = 0; i < adCount; i++) {
            View view = adFrameLayout.getChildAt(i);
            if (view instanceof AdView) {
                AdView holder = (AdView) view;
                holder.onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        internetDetector = null;
        // Resets the "StartCountdown" preference to 0 whenever the cover is destroyed.
        SPValueUtils.saveSPInt(this, "StartCountdown", 0, 0);
    }

    /**
     * init the view
     */
    private void initialView() {

        roundProgressBar = findViewById(R.id.roundProgressBar);
        coverFramelayout = findViewById(R.id.cover_logo);
        adFrameLayout = findViewById(R.id.ad_layout);
        addefLayout = findViewById(R.id.cover_ad_ly);
        mImglogoBg = findViewById(R.id.img_logo_bg);
        rippleBackground = findViewById(R.id.content);
        progressbarLayout = findViewById(R.id.progressbar_layout);

        progressbarLayout.setVisibility(View.GONE);

        iamgeBg = findViewById(R.id.iamge_bg);
        imageBg1 = findViewById(R.id.iamge_bg_1);
        // ImageView.setAlpha(int) takes 0 to 255, so 150 is about 59% and 120 about 47% opacity.
        iamgeBg.setAlpha(150);
        imageBg1.setAlpha(120);
        roundProgressBar.setMax(100);

        // While the ad manager reports status 2, the cover waits another ten seconds and checks
        // again; any other status opens the main screen.
        activitySwitchRunnable = new Runnable() {
            @Override
            public void run() {
                if (AdViewManaager.getInstance().getCurrentReqStatus() == 2) {
                    handler.postDelayed(activitySwitchRunnable, COVER_WAIT_TIME);
                } else {
                    gotoMainActivity();
                }
            }
        };

        final Animation refreshAnimation = AnimationUtils.loadAnimation(this,
                R.anim.logo_anim);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnimation.setInterpolator(lin);
        refreshAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        // The logo animation starts once here and again each time the ripple's animator set ends,
        // after the ripple has been hidden.
        mImglogoBg.startAnimation(refreshAnimation);

        rippleBackground.setAnimatorSetListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                rippleBackground.setVisibility(View.GONE);
                mImglogoBg.startAnimation(refreshAnimation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Starts WifiRemoteService2 only when it is not found among the running services.
     */
    private void installService() {
        boolean isServiceRunning = isWifiRemoteServiceRunning();
        if (!isServiceRunning) {
            startService(new Intent(this, WifiRemoteService2.class));
        }
    }

    /**
     * For an ACTION_VIEW intent with data, decrypts the encoded query with Security.AESKey, then
     * requires the substrings ucode, mac and uuid before splitting it into key=value pairs; any
     * exception while decrypting or parsing is swallowed, so setAccount is not reached.
     */
    private void ParserPortal() {
        // 解析portal页面访问的链接
        Intent intent = getIntent();
        if (intent != null&&Intent.ACTION_VIEW.equals(intent.getAction())&&intent.getData()!=null) {
            String query = intent.getData().getEncodedQuery();
            if (query != null) {
                try {
                    query = Security.decrypt(query, Security.AESKey);
                    // These are substring checks only; mac must be present, but only ucode and
                    // uuid are picked out below.
                    if(query == null||query.contains("ucode")==false||query.contains("mac")==false||query.contains("uuid")==false)return;
                    String[] strs = query.split("&");
                    String ucode = null;
                    String uuid = null;
                    for (String para : strs) {
                        String[] pars = para.split("=");
                        String key = pars[0];
                        // A pair such as "uuid=" splits into one element, so this index throws and
                        // control goes to the empty catch.
                        String value = pars[1];
                        if (key.equals("ucode")) {
                            ucode = value;
                        } else if (key.equals("uuid")) {
                            uuid = value;
                        }
                    }
                    // Keys that are absent after the loop are passed as null, and the first
                    // argument is always empty.
                    MetroSdkManager.getInstance().setAccount("", uuid, ucode);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 跳转到主界面
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(this, HSMainActivity.class);
        intent.putExtra("stantionId", stationId);
        startActivity(intent);
        // Clears any pending switch so the timer cannot open the main screen a second time after
        // an ad callback has already done so.
        handler.removeCallbacks(activitySwitchRunnable);
        finish();
    }

    /**
     * 跳转到新手教学页
     */
    private void gotoFirstTimeActivity() {
        Intent intent = new Intent(this, FirstTimeActivity.class);
        // NEW_TASK with CLEAR_TASK replaces the current task, so Back from the tutorial does not
        // return to this cover.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 判断服务是否正在运行
     *
     * @return boolean
     */
    private boolean isWifiRemoteServiceRunning() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are checked, so a service beyond that count is
        // reported as not running and gets started again.
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(30);
        for (ActivityManager.RunningServiceInfo info : infos) {
            if (info.service.getClassName().equals(WIFI_REMOTE_SERVICE_NAME)) {
                return true;
            }
        }
        return false;
    }

    private void configSSID() {
    }

    /**
     * Opens the main screen when adFrameLayout holds no AdView child, that is, when no splash ad
     * has been added.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            int adCount = adFrameLayout.getChildCount();
            boolean isShow = false;
            for (int i = 0; i < adCount; i++) {
                View view = adFrameLayout.getChildAt(i);
                if (view instanceof AdView) {
                    isShow = true;
                }
            }
            if (!isShow) {
                gotoMainActivity();
            }
        }
    };


    private AdEventListener mAdEvent = new AdEventListener() {
        @Override
        public void adClick(String url, AdView adView) {
        }

        @Override
        public void adClose(AdView adView) {
            // Closing or skipping the ad leaves the cover for the main screen.
            gotoMainActivity();
        }

        @Override
        public void adFail(AdView adView) {
            // On failure the cover ad area is hidden before the main screen opens.
            addefLayout.setVisibility(View.GONE);
            gotoMainActivity();
        }

        @Override
        public void adShow(AdView adView) {
            // A shown ad cancels the switch, so the cover stays until the ad closes; a later
            // onResume posts the switch again.
            handler.removeCallbacks(activitySwitchRunnable);
        }

    };

    @NonNull
    private Animation getAnimation(View view) {
        // Builds a one-second fade from fully transparent to opaque; its listener callbacks do
        // nothing.
        AlphaAnimation mHiddenAction = new AlphaAnimation((float) 0.0, (float) 1);
        mHiddenAction.setDuration(1000);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        return mHiddenAction;
    }

}
