/*
 * Camera QR scanner screen with an ad banner. onCreate binds the views, warns if a network ping
 * fails and loads one image ad; onResume starts the camera and detection and sets this activity as
 * delegate, onStop stops the camera and onDestroy releases the scanner. Each decoded string is
 * routed by onScanQRCodeSuccess, and a handled result or an ad click finishes the screen.
 */
package com.fenvemex.hsbb.views.wifi.scan;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.connectsdk.SDKTools;
import com.fenvemex.hsad.DataADListener;
import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.ad.AdManager;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

/**
 * 扫描二维码 activity
 */
public class ScanActivity extends HSBaseActivity implements QRCodeView.Delegate {
    private final String TAG = ScanActivity.class.getSimpleName();
    private ImageView adview;
    private RelativeLayout layoutAd;
    private ZXingView zXingView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adview = findViewById(R.id.adView);
        layoutAd = findViewById(R.id.layout_ad);
        zXingView = findViewById(R.id.zxingview);

        SDKTools.getInstance().pingNetWork(result -> {

            if (!result) {

                // The ping callback may arrive off the main thread, so the toast is posted to the
                // UI thread.
                runOnUiThread(() -> showToast("当前网络不可用，请检查网络设置"));

            }
        });
        showAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is stopped in onStop, so it is restarted here on every return to the screen,
        // together with detection and the delegate.
        zXingView.startCamera();
        zXingView.startSpot();
        zXingView.setDelegate(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (zXingView != null)
            zXingView.stopCamera();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (zXingView != null)
            zXingView.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        
        if (RegexUtils.isURL(result)) {
            if (URLUtil.isNetworkUrl(result)) {
                NewsPageWLActivity.goThisAct(this, result);

                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.apphome_12, StatisticsManager.addExtParameter("url", result));
                finish();
            } else {
                ToastUtils.showShort(result);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(result));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checks that some activity can handle the intent before starting it;
                // startActivity with no match would throw ActivityNotFoundException.
                boolean hasjump = ContextManager.getAppContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0;

                if (hasjump) {
                    ActivityUtils.startActivity(intent);
                    finish();
                } else {
                    zXingView.startSpot();
                }
            }
        } else {
            showToast(result);
            // Stopping and then starting detection resumes scanning after the toast.
            zXingView.stopSpot();
            zXingView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /**
     * Requests one data ad for this screen. On load the banner is shown, its image loaded, and
     * show and expose are reported against the image view. On click AdManager handles the click
     * and the screen closes.
     */
    private void showAd() {
        
        final HSDataAD ad = HSSdk.newData(this, "YOUR_SCAN_AD_KEY");
        ad.setADListener(new DataADListener() {
            @Override
            public void onLoad() {

                runOnUiThread(() -> {
                    layoutAd.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(ContextManager.getAppContext(), ad.getImgUrl(), adview);

                    ad.onShow(adview);
                    ad.onExpose(adview);
                });

            }

            @Override
            public void onFail(int i, String s) {
                super.onFail(i, s);
                layoutAd.setVisibility(View.GONE);
            }

            @Override
            public boolean onClick(ContentValues contentValues) {

                AdManager.Companion.getInstance().onAdClick(ScanActivity.this, contentValues);
                finish();
                return true;
            }
        });
        ad.load(AdManager.Companion.getInstance().getAdParams());//加载广告

        // Taps anywhere on the banner container are reported to the ad with the container as the
        // view.
        layoutAd.setOnClickListener((v) -> ad.onClick(layoutAd));

    }
}
