/*
 * Runs a timed Wi-Fi diagnosis screen and then hands off to DiagnoseResultActivity. startDiagnose
 * starts a spinner, marks the first row and posts five delayed messages to a handler. Each message
 * checks one aspect through SDKTools, sets that row's icon and advances a shared step counter
 * through increase. The connectivity step pings on a background thread and, back on the UI thread,
 * sets isConnect and net_dealy. Across all calls the steps add up to exactly eight increments, and
 * the eighth opens the result page with those two fields and finishes this one.
 */
package com.fenvemex.hsbb.views.wifi.diagnose;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.connectsdk.callback.PingNetDelay;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.views.widget.DiagnoseView;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * wifi诊断页
 */

public class WifiDiagnoseActivity extends HSBaseActivity {

    /**
     * Built during activity construction, so it uses that thread's looper; every diagnosis step is
     * queued here and cleared in onDestroy.
     */
    private final Handler mHandler = new MyHandler(this);

    /**
     * Steps done so far, from 0 to 8. startDiagnose adds one; the intensity, interference and
     * stability messages add one each; the network-info message adds two; the ping result adds
     * two. So the eighth call can only happen after the ping has reported.
     */
    private int numberProgress;
    /**
     * Message codes for the handler; they only need to differ from one another.
     */
    private static final int DVSINGLE_INTENSITY = 0x123;
    private static final int DISTURB_DEGREE = 0x124;
    private static final int WIFI_STABILITY = 0x125;
    private static final int PHONE_NETINFO = 0x126;
    private static final int NET_CONNECT = 0x127;
    /**
     * Written by the ping callback before its increase calls, so by the time the count reaches 8
     * both fields hold the ping's outcome.
     */
    private boolean isConnect;
    private double net_dealy;

    TextView progressText;
    RelativeLayout progressLayout;
    ImageView progressImage;
    DiagnoseView connectPeopleView;//当前接入人次
    DiagnoseView singleIntensityView;//单节点信号强度
    DiagnoseView disturbDegreeView;//信号干扰程度
    DiagnoseView wifiStabilityView;//WiFi稳定性
    DiagnoseView phoneNetInfoView;//手机网络信息
    DiagnoseView dnsInfoView;//DNS信息
    DiagnoseView netConnectView;//上网连通性
    DiagnoseView netDelayView;//上网延时

    /**
     * Starts the diagnosis; no extras are needed because every value is read live.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WifiDiagnoseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startDiagnose();
    }

    /**
     * Binds every field to its view; startDiagnose calls it first because every later step touches
     * these fields.
     */
    private void findviews() {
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
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wifi_diagnose;
    }

    /**
     * Posted delays: intensity at 1 s, ping at 1 s, interference at 2 s, stability at 3 s, network
     * info at 4 s. The ping reports asynchronously, so its two increments may land before or after
     * the later steps; only the total count decides when the result page opens.
     */
    protected void startDiagnose() {
        findviews();
        setCommonBackTitle(0, getString(R.string.wifi_diagnose));
        try {
            final Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            if (null != rotateAnim) {
                progressImage.startAnimation(rotateAnim);
            }
            // The access-count row is marked good without any check and counts as the first step.
            connectPeopleView.setImageResource(R.drawable.ic_diagnose_ok);
            increase();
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
     * Advances the step counter by one and shows a rough percentage that depends only on the new
     * count, not on elapsed time.
     */
    public void increase() {
        /**加速显示的范围*/
        int randomBound = 5;
        int randomMin = -5;
        try {
            synchronized (this) {
                numberProgress++;
            }
            Random rand = new Random();
            switch (numberProgress) {
                case 1:
                    // nextInt(5) gives 0 to 4. Modulo 11 leaves that unchanged, and adding -5
                    // gives -5 to -1, so the text sits 1 to 5 points under the base. For example,
                    // a draw of 2 on step 1 shows 12 - 3 = 9%.
                    int offset1 = rand.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText(12 + offset1 + "%");
                    break;
                case 2:
                    int offset2 = rand.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText(24 + offset2 + "%");
                    break;
                case 3:
                    int offset3 = rand.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText(36 + offset3 + "%");
                    break;
                case 4:
                    int offset4 = rand.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText(48 + offset4 + "%");
                    break;
                case 5:
                    int offset5 = rand.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText(60 + offset5 + "%");
                    break;
                case 6:
                    int offset6 = rand.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    progressText.setText(72 + offset6 + "%");
                    break;
                case 7:
                    int offset7 = rand.nextInt(randomBound) % (randomBound - randomMin + 1) + randomMin;
                    // Step 7 uses 88 as its base instead of continuing in twelves, giving 83% to
                    // 87%.
                    progressText.setText(88 + offset7 + "%");
                    break;
                case 8:
                    // The eighth step stops the spinner, opens the result page with the current
                    // isConnect and net_dealy, and closes this page.
                    progressText.setText("100%");
                    progressImage.clearAnimation();
                    DiagnoseResultActivity.start(this, isConnect, net_dealy);
                    finish();
                    break;
                // Counts above 8 change nothing.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner handler that dispatches each posted step code. It reaches the activity only through a
     * weak reference and returns early once that reference is cleared.
     */
    private class MyHandler extends Handler {
        private final WeakReference<WifiDiagnoseActivity> mActivity;

        public MyHandler(WifiDiagnoseActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mActivity.get() == null) {
                return;
            }
            switch (msg.what) {
                case DVSINGLE_INTENSITY://单节点强度
                    // Only a percentage of 30 or below is flagged, the same cut the result page
                    // labels bad.
                    int rssi = SDKTools.getInstance().getRssiCent();
                    if (rssi <= 30) {
                        singleIntensityView.setImageResource(R.drawable.ic_diagnose_bad);
                    } else {
                        singleIntensityView.setImageResource(R.drawable.ic_diagnose_ok);
                    }
                    increase();
                    break;
                case DISTURB_DEGREE://信号干扰程度
                    int numDisturb = SDKTools.getInstance().getNumDisturb();
                    // Four or more interfering networks flag the row, matching the result page's
                    // bad bucket.
                    if (numDisturb >= 4) {
                        disturbDegreeView.setImageResource(R.drawable.ic_diagnose_bad);
                    } else {
                        disturbDegreeView.setImageResource(R.drawable.ic_diagnose_ok);
                    }
                    increase();
                    break;
                case WIFI_STABILITY://WIFI稳定性
                    // Stability is always shown as good; this message only adds a step and a
                    // visible pause.
                    wifiStabilityView.setImageResource(R.drawable.ic_diagnose_ok);
                    increase();
                    break;
                case PHONE_NETINFO://手机网络信息、DNS信息
                    // An empty or all-zero IP counts as no network, and both the network-info and
                    // DNS rows follow this single check.
                    if (!TextUtils.isEmpty(SDKTools.getInstance().getIPAddress()) && !SDKTools.getInstance().getIPAddress().equals("0.0.0.0")) {
                        phoneNetInfoView.setImageResource(R.drawable.ic_diagnose_ok);
                        dnsInfoView.setImageResource(R.drawable.ic_diagnose_ok);
                    } else {
                        phoneNetInfoView.setImageResource(R.drawable.ic_diagnose_bad);
                        dnsInfoView.setImageResource(R.drawable.ic_diagnose_bad);
                    }
                    // Two increments, because this step covers two rows.
                    increase();
                    increase();
                    break;
                case NET_CONNECT://连通性、延时
                    // The ping runs on a new thread and its callback may run off the UI thread, so
                    // all view and counter updates are posted with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SDKTools.getInstance().netDelay(new PingNetDelay() {
                                @Override
                                public void pingNetDelay(double delay) {
                                    net_dealy = delay;
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // onDestroy does not stop this thread, so a late
                                            // result is dropped here once the activity is gone.
                                            if (isDestroyed()) {
                                                return;
                                            }
                                            // A delay of 900 ms or more counts as no connection
                                            // and fails both rows. Below that the connection
                                            // passes, and the delay row fails only above 200 ms;
                                            // for example, 250 means connected but slow.
                                            if (net_dealy >= 900) {
                                                netConnectView.setImageResource(R.drawable.ic_diagnose_bad);
                                                netDelayView.setImageResource(R.drawable.ic_diagnose_bad);
                                                isConnect = false;
                                                increase();//延时未获取成功时视为未连接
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
                                            // Second increment for this step, reached on both
                                            // branches, so the ping always contributes two.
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

    @Override
    public void onDestroy() {
        // Drops any step messages still queued so none fires after destruction; a ping already
        // running is caught by the isDestroyed check.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
