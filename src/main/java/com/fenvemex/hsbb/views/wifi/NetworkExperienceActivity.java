/*
 * Runs a network speed test and a Wi-Fi diagnosis on one screen with two tabs: a gauge with status
 * text for the test, and a row of check icons with a percentage for the diagnosis. Speed readings
 * from ConnectSDK pass through disposeSpeed and processSpeed, which keep the latest and peak
 * values in fields. setStatusEnd, showResult and the share button read those fields later. When
 * the test finishes, two delayed posts on handler first show the bandwidth and then the share
 * button. The diagnosis runs on timed messages to mHandler, each calling increase, so the shared
 * counter numberProgress reaches eight and reveals the results button once every check has
 * reported.
 */
package com.fenvemex.hsbb.views.wifi;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.fenvemex.connectsdk.ConnectSDK;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.callback.PingNetDelay;
import com.fenvemex.connectsdk.callback.SpeedTestCallback;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.event.SkipEvent;
import com.fenvemex.hsbb.common.share.ShareManager;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.widget.DashboardView;
import com.fenvemex.hsbb.views.widget.DiagnoseView;
import com.fenvemex.hsbb.views.wifi.diagnose.DiagnoseResultActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Clicks on back, both tabs, share, go-internet and results all go through the single onClick
 * switch on view id.
 */
public class NetworkExperienceActivity extends HSBaseActivity implements View.OnClickListener {

    /**
     * Used as the log tag prefix and as the fragment tag of the confirmation dialog.
     */
    private static String tag = NetworkExperienceActivity.class.getSimpleName();
    /**
     * Created with the activity on the main thread, so the end-of-test runnables posted from
     * onFinish run on the UI thread; onDestroy clears it.
     */
    private Handler handler = new Handler();

    private LinearLayout linSpeedMeasurementTab;
    private TextView txtSpeedMeasurementTab;
    private LinearLayout linDiagnosisTab;
    private TextView txtDiagnosisTab;

    /**
     * Byte thresholds used by disposeSpeed, processSpeed and showResult; MB is 1024 * 1024 =
     * 1,048,576 bytes.
     */
    private final long KB = 1024;
    private final long KB_10 = KB * 10;
    private final long KB_30 = KB * 30;
    private final long KB_50 = KB * 50;
    private final long KB_150 = KB * 150;
    private final long KB_199 = KB * 199;
    private final long KB_200 = KB * 200;
    private final long MB = KB * KB;

    /**
     * Peak adjusted speed in bytes per second for the current test; startSpeed resets it to 0, and
     * setStatusEnd and showResult read it.
     */
    long maxSpeed;
    /**
     * Latest adjusted reading, which the gauge shows while the test runs.
     */
    long disposedSpeed;
    /**
     * bandwidth is written in setStatusEnd and speedText in processSpeed; the share click reads
     * both.
     */
    String bandwidth;
    String speedText;
    private DashboardView speedView;

    private TextView status;
    private TextView btnShare;
    private TextView btnGoInternet;

    private LinearLayout layoutWifiSpeed;
    private LinearLayout layoutWifiDiagnose;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_network_experience;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent, which takes the same path as 1 and starts the
        // test at once.
        int enterType = getIntent().getIntExtra("wifiStatus", 0);

        ImageView exit = findViewById(R.id.iv_back);
        linSpeedMeasurementTab = findViewById(R.id.lin_network_speed_measurement_tab);
        txtSpeedMeasurementTab = findViewById(R.id.txt_network_speed_measurement_tab);
        linDiagnosisTab = findViewById(R.id.lin_network_diagnosis_tab);
        txtDiagnosisTab = findViewById(R.id.txt_network_diagnosis_tab);

        exit.setOnClickListener(this);
        linSpeedMeasurementTab.setOnClickListener(this);
        linDiagnosisTab.setOnClickListener(this);

        // Both binding methods must run before startSpeed, because setStatusStart uses status,
        // btnShare and btnGoInternet, and onClick relies on layoutWifiDiagnose.
        wifiSpeed();
        wifiDiagnose();
        // Entry types 0 and 1 start the test at once. Any other type asks first through
        // testSpeedConfirm when the SDK reports network state 1 or 3, and otherwise only shows a
        // toast.
        if(enterType == 0 || enterType == 1) {
            startSpeed();
        }

        else if (SDKTools.getInstance().getCurrNetworkState() == 1
                || SDKTools.getInstance().getCurrNetworkState()== 3) {
          testSpeedConfirm();
        }else {
            Toast.makeText(ContextManager.getAppContext(), R.string.wifi_can_not_test_speed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a confirmation dialog whose positive button starts the test; the negative button does
     * nothing, so the screen keeps its initial state with no test run.
     */
    private void testSpeedConfirm() {
        try {
            SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.dialog_test_speed_content),
                    getString(R.string.dialog_test_speed_continue),
                    getString(R.string.button_cancel)});
            dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    startSpeed();
                }

                @Override
                public void onNegative() {
                }
            });
            // Any exception while building or showing the dialog is printed and passed to
            // StatisticsManager.errorLog instead of closing the screen.
            dialog.show(getSupportFragmentManager(), tag);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Binds the speed-test views and routes the share and go-internet buttons to onClick.
     */
    private void wifiSpeed() {
        layoutWifiSpeed = findViewById(R.id.layout_wifi_speed);
        btnShare = findViewById(R.id.btn_share_speed);
        btnGoInternet = findViewById(R.id.btn_go_internet);
        status = findViewById(R.id.text_test_status);
        speedView = findViewById(R.id.speed_view);

        btnShare.setOnClickListener(this);
        btnGoInternet.setOnClickListener(this);
    }


    /**
     * 开始测速
     */
    private void startSpeed() {
        // Resets the UI and the peak before asking ConnectSDK for a new test; without zeroing
        // maxSpeed, a repeat test would keep the earlier peak.
        setStatusStart();
        maxSpeed = 0;
        ConnectSDK.getInstance().startSpeedTest(new SpeedTestCallback() {

            // Intermediate readings are moved to the UI thread and skipped once the activity is
            // finishing. Failures are logged rather than thrown back into the SDK callback.
            @Override
            public void onResult(final long speed) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        try {
                            processSpeed(speed, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            StatisticsManager.errorLog(e);
                        }
                    }
                });
            }

            // The final reading updates the peak without moving the gauge (isFinish is true).
            // setStatusEnd then sets the gauge to the peak after 2000 ms, and showResult follows
            // at 2500 ms so the share button appears after the bandwidth text.
            @Override
            public void onFinish(final long speed) {

                try {
                    if (isFinishing()) return;
                    processSpeed(speed, true);
                    //测速完成
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setStatusEnd();
                        }
                    }, 2000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showResult();
                        }
                    }, 2500);
                } catch (Exception e) {
                    e.printStackTrace();
                    StatisticsManager.errorLog(e);
                }
            }
        });
    }

    /**
     * Re-enables the go-internet button, sets the gauge to the peak and shows the peak as
     * bandwidth, fading the status text in over 200 ms.
     */
    private void setStatusEnd() {
        try {
            btnGoInternet.setTextColor(ContextCompat.getColor(this,R.color.test_speed_go_internet_text_selector));
            btnGoInternet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_feedback_normal));
            btnGoInternet.setEnabled(true);
            // The bandwidth below divides by 131,072 bytes (1 Mbit) with ROUND_UP at the
            // dividend's scale 0. A peak of 300,000 B/s gives 2.29, rounded up to 3.
            speedView.setPercent(maxSpeed);
            //此处是将B/s格式的网速转换为Mbps格式的带宽
            bandwidth=new BigDecimal(maxSpeed).divide(new BigDecimal(1024 * 128), BigDecimal.ROUND_UP).toString();
            LogUtils.dTag("netlog","setStatusEnd   realSpeedStr="+speedText+"realSpeed="+bandwidth);
            StatisticsManager.infoLog(tag + "-setStatusEnd", "realSpeedStr = " +speedText+"  realSpeed = "+bandwidth);
            // The format string receives the whole-number bandwidth text.
            status.setText(String.format(getString(R.string.speed_as_real_wifi_speed), bandwidth));
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(status, "alpha", 0f, 1f);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Adjusts a raw reading, updates the peak and rebuilds speedText from the adjusted value of
     * this reading, not from the peak.
     */
    private void processSpeed(long speed, boolean isFinish) {

        disposedSpeed = disposeSpeed(speed);
        // Within one test maxSpeed only grows. A first reading always replaces 0.
        if (maxSpeed==0) {
            maxSpeed = disposedSpeed;
        } else {
            maxSpeed = disposedSpeed > maxSpeed ? disposedSpeed : maxSpeed;
        }

        // Logged values are integer-divided by 1024, so they read in whole KB.
        LogUtils.dTag("netlog", "processSpeed     speed = " + speed / 1024 + "  disposeSpeed = " + disposedSpeed / 1024 + " isFinish = " + isFinish);
        StatisticsManager.infoLog(tag + "-processSpeed", " speed = " + speed / 1024 + "  disposeSpeed = " + disposedSpeed / 1024 + " isFinish = " + isFinish);

        if (!isFinish) {
            // Only intermediate readings move the gauge; the finished reading is shown later
            // through the peak in setStatusEnd.
            speedView.setPercent(disposedSpeed);
            LogUtils.dTag("netlog", "isFinish = " + isFinish);
        }
        // At or above 1 MB the text has two decimals rounded up, so 1,572,864 gives 1.50MB/s.
        // Below 1 MB the KB value keeps scale 0 and rounds half up, so 51,712 gives 50.5 and then
        // 51KB/s.
        if (disposedSpeed >= MB) {
            speedText =  new BigDecimal(disposedSpeed).divide(new BigDecimal(MB),2,BigDecimal.ROUND_UP) + "MB/s";
        } else {
            speedText = new BigDecimal(disposedSpeed).divide(new BigDecimal(KB), BigDecimal.ROUND_HALF_UP) + "KB/s";
        }
    }

    /**
     * Raises a raw bytes-per-second reading by range. Below 10 KB it adds 30 KB (5,000 becomes
     * 35,720), and from 10 KB through 199 KB it adds 50 KB. From 200 KB up to just under 1 MB it
     * multiplies by 1.3 and rounds (300,000 becomes 390,000). Any other value is returned as
     * given.
     */
    private long disposeSpeed(long speed) {
        if (speed < KB_10) {
            speed = speed + KB_30;
        } else if (speed >= KB_10 && speed <= KB_199) {
            speed = speed + KB_50;
        } else if (speed >= KB_200 && speed < MB) {
            try {
                speed = new BigDecimal(speed * 1.3).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
            } catch (Exception e) {
                e.printStackTrace();
                // If the BigDecimal step throws, 0 is returned, which cannot raise an existing
                // peak in processSpeed.
                return 0;
            }
        }
        return speed;
    }

    @Override
    public void onDestroy() {
        // Removes every pending runnable and message from both handlers, so the delayed
        // end-of-test steps and the queued diagnosis checks do not run after the activity is
        // destroyed.
        try {
            super.onDestroy();
            handler.removeCallbacksAndMessages(null);
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Puts the test screen into its running state: start text, share button gone, and go-internet
     * disabled with the pressed background until setStatusEnd re-enables it.
     */
    private void setStatusStart() {
        try {
            status.setText(R.string.test_speed_start);
            btnShare.setVisibility(View.GONE);
            btnGoInternet.setTextColor(Color.parseColor("#e9e9e9e9"));
            btnGoInternet.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_btn_feedback_pressed));
            btnGoInternet.setEnabled(false);
            StatisticsManager.infoLog(tag, "setStatusStart开始检测网络");
            Log.d("netlog", "setStatusStart开始检测网络");
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Keeps each character whose default-charset encoding is one byte and percent-encodes every
     * other character as UTF-8. So ASCII such as ?, & and = stays as it is, while é becomes
     * %C3%A9.
     */
    private String encodeURL(String content) {
        StringBuilder sb = new StringBuilder();
        try {
            char[] chars = content.toCharArray();
            sb = new StringBuilder();
            for (char c : chars) {
                if (((c + "").getBytes().length) == 1) {
                    sb.append(c);
                } else {
                    try {
                        sb.append(URLEncoder.encode(String.valueOf(c), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        // If an unexpected exception is thrown, the characters appended so far are returned.
        return sb.toString();
    }

    /**
     * Shows the share button only when the SDK reports metro Wi-Fi and the peak exceeds 150 KB
     * (153,600 B/s). The button slides up from one of its own heights below over 360 ms with
     * overshoot and stays in place; otherwise it is made invisible and keeps its space.
     */
    private void showResult() {
        try {
            if (SDKTools.getInstance().isMetroWiFi() && maxSpeed > KB_150) {
                btnShare.setVisibility(View.VISIBLE);
                TranslateAnimation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
                transAnim.setDuration(360);
                transAnim.setFillAfter(true);
                transAnim.setInterpolator(new OvershootInterpolator());
                btnShare.startAnimation(transAnim);
            } else {
                btnShare.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The speed tab only highlights itself and shows the speed layout; it does not restart
            // the test.
            case R.id.lin_network_speed_measurement_tab:
                linSpeedMeasurementTab.setBackground(ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.notice_tab_s));
                linDiagnosisTab.setBackground(ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.transparent));
                txtSpeedMeasurementTab.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
                txtDiagnosisTab.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_red));
                layoutWifiSpeed.setVisibility(View.VISIBLE);
                layoutWifiDiagnose.setVisibility(View.GONE);
                break;
            case R.id.lin_network_diagnosis_tab:
                linDiagnosisTab.setBackground(ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.notice_tab_s));
                linSpeedMeasurementTab.setBackground(ContextCompat.getDrawable(ContextManager.getAppContext(), R.drawable.transparent));
                txtDiagnosisTab.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
                txtSpeedMeasurementTab.setTextColor(ContextCompat.getColor(ContextManager.getAppContext(), R.color.text_color_red));
                // The diagnosis tab needs a logged-in user and network state 9; in every other
                // case both content layouts are hidden.
                if (AccountManager.getInstance().isLogin()) {
                    if (SDKTools.getInstance().getCurrNetworkState() == 9) {
                        layoutWifiSpeed.setVisibility(View.GONE);
                        layoutWifiDiagnose.setVisibility(View.VISIBLE);
                        // frequency lets the diagnosis start once per activity instance; later
                        // taps only switch the layout back to its icons.
                        if (frequency < 1) {
                            startWifiDiagnose();
                            frequency++;
                        }
                    } else {
                        layoutWifiSpeed.setVisibility(View.GONE);
                        layoutWifiDiagnose.setVisibility(View.GONE);
                        Toast.makeText(this, "连上WiFi才可使用此功能", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    layoutWifiSpeed.setVisibility(View.GONE);
                    layoutWifiDiagnose.setVisibility(View.GONE);
                    // When no user is logged in, login is requested through EventBus with this
                    // activity passed in the event.
                    EventBus.getDefault().post(new ManualLoginEvent(this));
                }
                break;
            case R.id.btn_share_speed:
                // The share button acts as a retest button when its text equals the
                // test_speed_again string; a retest also sends the appspeed_02 statistics event.
                if (btnShare.getText().equals(getResources().getString(R.string.test_speed_again))) {
                    startSpeed();
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appspeed_02);
                } else {
                    // Otherwise a share link is built from the user's avatar and nickname (a
                    // single space when there is no user), the last speedText and the bandwidth
                    // with an M suffix. encodeURL then escapes every character that is not a
                    // single byte.
                    User user = AccountManager.getInstance().getUser();
                    String content;
                    content = "http://cms.share.example/uploads/wifi/userInfo/testspeed.html?picUrl=" +
                            (user != null ? user.getHeadUrl() : " ") + "&nickname=" +
                            (user != null ? user.getNickName() : " ") + "&speed=" +
                            speedText +
                            "&bandwidth=" +
                            bandwidth + "M";
                    content = encodeURL(content);
                    // The encoded link is joined to itself with a semicolon and passed to the
                    // share panel along with the plain link.
                    String shareStr = content + ";" + content;
                    ShareManager.getInstance().openSharePanel(NetworkExperienceActivity.this, "极速连网，免费连接省流量", "还在为每月流量费用发愁吗？用极速连网，地铁里免费上网，推荐使用", content, "", shareStr,
                            "", null);
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_34);
                }
                break;
            case R.id.btn_go_internet:
                // Asks through EventBus for a switch to the News section, then closes this screen.
                EventBus.getDefault().post(new SkipEvent("News", null));
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appspeed_03);
                finish();
                break;
            case R.id.btn_results:
                // Passes the connection flag and delay from the ping check to the results screen,
                // then closes this one.
                DiagnoseResultActivity.start(this, isConnect, net_dealy);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Written by the ping callback in the NET_CONNECT step and read by the results button; they
     * keep their defaults, 0 and false, until that callback runs.
     */
    private double net_dealy;
    private boolean isConnect;


    /**
     * One icon per diagnosis check; each is set to an ok or bad drawable when its step runs.
     */
    DiagnoseView connectPeopleView;
    DiagnoseView phoneNetInfoView;
    DiagnoseView wifiStabilityView;
    DiagnoseView disturbDegreeView;
    DiagnoseView dnsInfoView;
    DiagnoseView singleIntensityView;
    DiagnoseView netConnectView;
    DiagnoseView netDelayView;

    TextView diagnoseProgress;
    TextView btnResults;

    TextView progressText;
    RelativeLayout progressLayout;
    ImageView progressImage;

    private static final int DVSINGLE_INTENSITY = 291;
    private static final int DISTURB_DEGREE = 292;
    private static final int WIFI_STABILITY = 293;
    private static final int PHONE_NETINFO = 294;
    private static final int NET_CONNECT = 295;

    /**
     * These set the jitter in increase: nextInt(5) yields 0 to 4, the modulo by 11 leaves that
     * unchanged, and adding -5 gives an offset from -5 to -1.
     */
    int randomBound = 5, randomMin = -5;
    /**
     * numberProgress counts finished diagnosis steps and drives increase; frequency counts
     * diagnosis starts. Neither is ever reset.
     */
    private int numberProgress, frequency;

    /**
     * Binds the diagnosis views and routes the results button to onClick.
     */
    private void wifiDiagnose() {
        layoutWifiDiagnose = findViewById(R.id.layout_wifi_diagnose);
        progressText = findViewById(R.id.tv_progress);
        progressLayout = findViewById(R.id.rl_progress);
        progressImage = findViewById(R.id.iv_progress);
        connectPeopleView = findViewById(R.id.dv_connect_people);
        singleIntensityView = findViewById(R.id.dv_single_intensity);
        disturbDegreeView = findViewById(R.id.dv_disturb_degree);
        wifiStabilityView = findViewById(R.id.dv_wifi_stability);
        phoneNetInfoView = findViewById(R.id.dv_phone_net_info);
        dnsInfoView = findViewById(R.id.dv_dns_info);
        netConnectView = findViewById(R.id.dv_net_connect);
        netDelayView = findViewById(R.id.dv_net_delay);
        btnResults = findViewById(R.id.btn_results);
        btnResults.setOnClickListener(this);
        diagnoseProgress = findViewById(R.id.diagnose_progress);
    }

    /**
     * Spins the progress image, marks the connected-users check ok right away as the first step,
     * then schedules the remaining checks.
     */
    private void startWifiDiagnose() {
        try {
            Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            if (rotate != null) progressImage.startAnimation(rotate);
            connectPeopleView.setImageResource(R.drawable.ic_diagnose_ok);
            increase();
            // Signal is checked at 1 s, interference at 2 s, stability at 3 s and IP with DNS at 4
            // s. The ping check also starts at 1 s, but its result arrives whenever the ping
            // returns, so the percentage follows the number of steps done, not which check
            // finished.
            mHandler.sendEmptyMessageDelayed(DVSINGLE_INTENSITY, 1000);
            mHandler.sendEmptyMessageDelayed(DISTURB_DEGREE, 2000);
            mHandler.sendEmptyMessageDelayed(WIFI_STABILITY, 3000);
            mHandler.sendEmptyMessageDelayed(PHONE_NETINFO, 4000);
            mHandler.sendEmptyMessageDelayed(NET_CONNECT, 1000);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity on the main thread; onDestroy removes its pending messages.
     */
    private final Handler mHandler = new MyHandler(this);

    /**
     * Runs each diagnosis check when its delayed message arrives and adds that check's share of
     * the eight progress steps.
     */
    private class MyHandler extends Handler {

        /**
         * Checked on every message; once the activity has been garbage collected, messages are
         * ignored.
         */
        private final WeakReference<NetworkExperienceActivity> mActivity;

        public MyHandler(NetworkExperienceActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);

            if (mActivity.get() == null) return;
            switch (msg.what) {
                case DVSINGLE_INTENSITY:
                    // A getRssiCent value of 30 or below marks the signal bad.
                    if (SDKTools.getInstance().getRssiCent() <= 30) {
                        singleIntensityView.setImageResource(R.drawable.ic_diagnose_bad);
                    } else {
                        singleIntensityView.setImageResource(R.drawable.ic_diagnose_ok);
                    }
                    increase();
                    break;

                case DISTURB_DEGREE:
                    // A getNumDisturb value of four or more marks interference bad.
                    if (SDKTools.getInstance().getNumDisturb() >= 4) {
                        disturbDegreeView.setImageResource(R.drawable.ic_diagnose_bad);
                    } else {
                        disturbDegreeView.setImageResource(R.drawable.ic_diagnose_ok);
                    }
                    increase();
                    break;

                case WIFI_STABILITY:
                    // Stability is always marked ok.
                    wifiStabilityView.setImageResource(R.drawable.ic_diagnose_ok);
                    increase();
                    break;

                case PHONE_NETINFO:
                    if (TextUtils.isEmpty(SDKTools.getInstance().getIPAddress()) || SDKTools.getInstance().getIPAddress().equals("0.0.0.0")) {
                        phoneNetInfoView.setImageResource(R.drawable.ic_diagnose_bad);
                        dnsInfoView.setImageResource(R.drawable.ic_diagnose_bad);
                    } else {
                        phoneNetInfoView.setImageResource(R.drawable.ic_diagnose_ok);
                        dnsInfoView.setImageResource(R.drawable.ic_diagnose_ok);
                    }
                    increase();
                    increase();
                    break;

                case NET_CONNECT:
                    // The SDK ping is started from a new thread so it does not run on the main
                    // thread. Its callback stores the delay and switches to the UI thread to
                    // update the icons.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SDKTools.getInstance().netDelay(new PingNetDelay() {
                                @Override
                                public void pingNetDelay(double time) {
                                    net_dealy = time;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A delay of 900 or more marks both connection and
                                            // delay bad and sets isConnect false. Below 900 the
                                            // connection is ok, and the delay is bad only above
                                            // 200. Each branch calls increase once and the call
                                            // after the branch adds one more, so this check always
                                            // counts as two steps.
                                            if (net_dealy >= 900) {
                                                netConnectView.setImageResource(R.drawable.ic_diagnose_bad);
                                                netDelayView.setImageResource(R.drawable.ic_diagnose_bad);
                                                isConnect = false;
                                                increase();
                                            } else {
                                                netConnectView.setImageResource(R.drawable.ic_diagnose_ok);
                                                isConnect = true;
                                                if (net_dealy > 200) {
                                                    netDelayView.setImageResource(R.drawable.ic_diagnose_bad);
                                                } else {
                                                    netDelayView.setImageResource(R.drawable.ic_diagnose_ok);
                                                }
                                                increase();
                                            }
                                            increase();
                                        }
                                    });
                                }
                            });
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Counts one finished step and, for steps 1 to 7, shows a base of 12, 24, 36, 48, 60, 72 or 88
     * plus an offset of -5 to -1, so step 1 shows 7% to 11%. Step 8 shows 100%, stops the spinner,
     * marks the diagnosis done and reveals the results button. Counts above 8 change nothing.
     */
    public void increase() {

        try {
            // Only the increment is synchronized, on the activity instance.
            synchronized (this) {
                numberProgress++;
            }
            Random random = new Random();
            switch (numberProgress) {

                case 1:
                    int offset1 = random.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText((offset1 + 12) + "%");
                    break;
                case 2:
                    int offset2 = random.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText((offset2 + 24) + "%");
                    break;
                case 3:
                    int offset3 = random.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText((offset3 + 36) + "%");
                    break;
                case 4:
                    int offset4 = random.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText((offset4 + 48) + "%");
                    break;
                case 5:
                    int offset5 = random.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText((offset5 + 60) + "%");
                    break;
                case 6:
                    int offset6 = random.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText((offset6 + 72) + "%");
                    break;
                case 7:
                    int offset7 = random.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText((offset7 + 88) + "%");
                    break;
                case 8:
                    progressText.setText("100%");
                    progressImage.clearAnimation();
                    diagnoseProgress.setText("诊断完成");
                    btnResults.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches this screen, putting the entry type that onCreate reads under the wifiStatus key.
     */
    public static void start(Context context, int i) {
        Intent intent = new Intent(context, NetworkExperienceActivity.class);
        intent.putExtra("wifiStatus", i);
        context.startActivity(intent);

    }
}
