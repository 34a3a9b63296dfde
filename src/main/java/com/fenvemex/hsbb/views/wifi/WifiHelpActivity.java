/*
 * Shows a three-step Wi-Fi connection guide that cycles through its steps by itself, then sends
 * the user to the system Wi-Fi settings. initView restores the remember checkbox from
 * WifiViewModel and starts a Timer whose ticks are posted to the UI thread, where currentSteo
 * picks step1, step2 or step3. Each step checks one radio button, shows one of three images and
 * slides it in through startAnim. Taps on the radio buttons or images jump to a step directly. The
 * confirm button stops the timer and, on Android 6.0+, asks for location permission before opening
 * Wi-Fi settings; onRequestPermissionsResult finishes that path.
 */
package com.fenvemex.hsbb.views.wifi;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.databinding.ActivityWifiConnectHelpBinding;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.Timer;
import java.util.TimerTask;

public class WifiHelpActivity extends HSBaseActivity implements View.OnClickListener {

    /**
     * 安卓6.0以上的定位请求码
     */
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 10;
    /**
     * Set from baseBinding in initView; the step and animation methods use it, so they must not
     * run before initView.
     */
    ActivityWifiConnectHelpBinding binding;

    /**
     * Created by autoStartAnim and cancelled on close, on confirm and in onDestroy, so no tick
     * changes views after the user leaves.
     */
    Timer timer;
    /**
     * Step last chosen by the timer, kept in 1..3; manual taps do not change it, so the cycle goes
     * on from its own count.
     */
    int currentSteo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads this.baseBinding, so it is called only after super.onCreate.
        initView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wifi_connect_help;
    }

    protected void initView() {
        this.binding = (ActivityWifiConnectHelpBinding) this.baseBinding;
        this.binding.btnConfirm.setBackgroundResource(R.drawable.bg_btn_wifi_help);
        // The saved state is applied before the listener is attached, so restoring it does not
        // write it back.
        this.binding.ckbRemember.setChecked(WifiViewModel.getReadConnectHelp());
        findViewById(R.id.btn_close).setOnClickListener(view -> {
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_80);
            // Stops the cycle before finishing so no tick is posted after close.
            if (null != timer)
                timer.cancel();
            finish();
        });
        this.binding.ckbRemember.setOnCheckedChangeListener((button, checked) -> {
            WifiViewModel.saveReadConnectHelp(checked);
        });
        this.binding.btnConfirm.setOnClickListener(this);

        autoStartAnim();
    }

    @Override
    public void onDestroy() {

        // Also covers leaving by back or by the system, not only through the close or confirm
        // buttons.
        if (null != timer)
            timer.cancel();
        super.onDestroy();
    }

    /**
     * 安卓6.0以上请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                } else {
                    Toast.makeText(ContextManager.getAppContext(), "权限被拒绝", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:

                try {

                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnet_79);
                    if (null != timer)
                        timer.cancel();

                    // Runtime permission checks exist only from API 23; below that the settings
                    // screen is opened directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Should we show an explanation?
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                                Toast.makeText(ContextManager.getAppContext(), "访问WiFi列表需要开启定位权限，手动去开启", Toast.LENGTH_SHORT).show();


                            } else {
                                // 请求权限
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        } else {
                            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                            finish();
                        }


                    } else {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                        finish();
                    }
                } catch (Exception e) {
                    // Any failure, such as startActivity finding no settings screen, is only
                    // printed and the screen stays open.
                    e.printStackTrace();
                }
                break;
            case R.id.radio_setup_one:

                step1();
                break;
            // Tapping image 1 moves to step 2 and image 2 to step 3; image 3 has no case.
            case R.id.wifi_help_img_1:
            case R.id.radio_setup_two:
                step2();
                break;
            case R.id.wifi_help_img_2:
            case R.id.radio_setup_three:
                step3();
                break;
        }
    }

    private void autoStartAnim() {
        // First tick after 1500 ms, then every 2500 ms. With currentSteo starting at 1 the ticks
        // show step 2, 3, 1, 2, 3 and so on, since 3 wraps to 0 before the increment.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so view changes are posted to the UI
                // thread.
                runOnUiThread(() -> {
                    if (currentSteo == 3)
                        currentSteo = 0;
                    currentSteo++;
                    if (currentSteo == 1)
                        step1();
                    else if (currentSteo == 2)
                        step2();
                    else if (currentSteo == 3)
                        step3();
                });
            }
        }, 1500, 2500);
    }

    private void startAnim(View view) {
        // Hidden on every call so overlays from an earlier step 2 do not stay on screen.
        binding.wifiHelpImg2Top.setVisibility(View.INVISIBLE);
        binding.wifiHelpImg2Bottom.setVisibility(View.INVISIBLE);
        // The view's layout bottom and top are used as translation offsets: for top 100 and bottom
        // 400 it moves from 400 px down to 100 px down in 240 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationY", view.getBottom(), view.getTop());
        objectAnimator.setDuration(240);
        //ANI执行完后 事件。。。
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only image 2 gets its top and bottom overlays, shown and faded from 0 to 1 over
                // 1000 ms after the slide ends.
                if (view.getId() == R.id.wifi_help_img_2) {
                    binding.wifiHelpImg2Top.setVisibility(View.VISIBLE);
                    binding.wifiHelpImg2Bottom.setVisibility(View.VISIBLE);

                    ObjectAnimator objectAnimatorTop
                            = ObjectAnimator.ofFloat(binding.wifiHelpImg2Top, "alpha", 0f, 1f);
                    objectAnimatorTop.setDuration(1000);

                    ObjectAnimator objectAnimatorBottom
                            = ObjectAnimator.ofFloat(binding.wifiHelpImg2Bottom, "alpha", 0f, 1f);
                    objectAnimatorBottom.setDuration(1000);

                    // Both fades start together and run side by side.
                    objectAnimatorTop.start();
                    objectAnimatorBottom.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        objectAnimator.start();
    }

    /**
     * Each step method shows only its own image, hides the other two and replays the slide for it.
     */
    private void step1() {
        binding.radioSetupOne.setChecked(true);
        binding.wifiHelpImg1.setVisibility(View.VISIBLE);
        binding.wifiHelpImg2.setVisibility(View.GONE);
        binding.wifiHelpImg3.setVisibility(View.GONE);

        startAnim(binding.wifiHelpImg1);
    }

    private void step2() {
        binding.radioSetupTwo.setChecked(true);
        binding.wifiHelpImg1.setVisibility(View.GONE);
        binding.wifiHelpImg2.setVisibility(View.VISIBLE);
        binding.wifiHelpImg3.setVisibility(View.GONE);

        startAnim(binding.wifiHelpImg2);
    }

    private void step3() {
        binding.radioSetupThree.setChecked(true);
        binding.wifiHelpImg1.setVisibility(View.GONE);
        binding.wifiHelpImg2.setVisibility(View.GONE);
        binding.wifiHelpImg3.setVisibility(View.VISIBLE);

        startAnim(binding.wifiHelpImg3);
    }
}
