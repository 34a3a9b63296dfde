/*
 * Reports Wi-Fi connection quality: a signal-strength label from the current RSSI, a latency label
 * from an average time the caller supplies, and download and upload speed strings. Views are bound
 * in onCreate, which Dialog runs on the first show(). Until then each setter finds a null view and
 * silently does nothing. The back image closes the dialog.
 */
package com.fenvemex.hsbb.views.controls;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvemex.hsbb.R;

public class OpennetedDialog extends Dialog implements View.OnClickListener {

    private ImageView mImgBack;
    private TextView  mTxtWifiStrength;
    private TextView  mTxtDownloadSpeend;
    private TextView  mTxtUploadSpeend;
    private TextView  mTxtConnectStrength;
    private Context   context;

    public OpennetedDialog(Context context) {
        super(context);
        this.context = context;
    }

    public OpennetedDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_connected_hint);
        mImgBack = findViewById(R.id.txt_back);
        mTxtWifiStrength = findViewById(R.id.txt_wifi_strength);
        mTxtConnectStrength = findViewById(R.id.txt_connect_strength);
        mTxtDownloadSpeend = findViewById(R.id.txt_download_speend);
        mTxtUploadSpeend = findViewById(R.id.txt_upload_speend);

        mImgBack.setOnClickListener(this);
        // Fills the strength label as soon as the views exist, because an earlier external call
        // would have been skipped.
        setWifiStrength();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so other ids fall through with no
        // action.
        switch (v.getId()) {
            case R.id.txt_back:
                dismiss();
                break;
        }
    }

    public void setWifiStrength() {
        // Checks the connect label as a sign that onCreate has run, since it binds all the labels
        // together.
        if (mTxtConnectStrength != null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            // RSSI is negative in dBm, so its magnitude grows as the signal weakens: -45 gives 45
            // and the green label, -65 gives the orange one, and -80 the red one. A reading of 0
            // matches no branch and leaves the label as it was.
            int wifiStrength = Math.abs(wifiInfo.getRssi());
            if (wifiStrength > 0 && wifiStrength <= 50) {
                mTxtWifiStrength.setText(context.getResources().getString(R.string.text_wifi_strength_1));
                mTxtWifiStrength.setBackgroundResource(R.drawable.wifi_green_bg_shape);
            } else if (wifiStrength > 50 && wifiStrength <= 70) {
                mTxtWifiStrength.setText(context.getResources().getString(R.string.text_wifi_strength_2));
                mTxtWifiStrength.setBackgroundResource(R.drawable.wifi_orange_bg_shape);
            } else if (wifiStrength > 70) {
                mTxtWifiStrength.setText(context.getResources().getString(R.string.text_wifi_strength_3));
                mTxtWifiStrength.setBackgroundResource(R.drawable.wifi_red_bg_shape);
            }
        }
    }

    public void setWifiConnectStatus(long averageTime) {
        if (mTxtConnectStrength != null) {
            // Thresholds on averageTime: 150 gives the green label, 500 the orange one and 1000
            // the red one. Zero or negative values also take the first branch.
            if (averageTime <= 200) {
                mTxtConnectStrength.setText(context.getResources().getString(R.string.text_connect_strength_1));
                mTxtConnectStrength.setBackgroundResource(R.drawable.wifi_green_bg_shape);
            } else if (averageTime > 200 && averageTime <= 800) {
                mTxtConnectStrength.setText(context.getResources().getString(R.string.text_connect_strength_2));
                mTxtConnectStrength.setBackgroundResource(R.drawable.wifi_orange_bg_shape);
            } else if (averageTime > 800) {
                mTxtConnectStrength.setText(context.getResources().getString(R.string.text_connect_strength_3));
                mTxtConnectStrength.setBackgroundResource(R.drawable.wifi_red_bg_shape);
            }
        }
    }

    public void setDownloadSpeed(String speed) {
        if (mTxtDownloadSpeend != null) {
            mTxtDownloadSpeend.setText(speed);
        }
    }

    public void setUploadSpeed(String speed) {
        if (mTxtUploadSpeend != null) {
            mTxtUploadSpeend.setText(speed);
        }
    }
}
