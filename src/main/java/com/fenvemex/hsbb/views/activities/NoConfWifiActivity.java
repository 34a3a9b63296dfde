/*
 * Offers two choices: reconnect restarts the app at CoverActivity in a fresh task, and exit leaves
 * the app. The exit button and the hardware back key share one path, onKeyDown, which calls
 * BaseActivity.exitApp.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import androidx.appcompat.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.R;

public class NoConfWifiActivity extends BaseActivity implements View.OnClickListener {

    public NoConfWifiActivity() {
        super(R.layout.activity_no_conf_wifi);
    }

    private void openCoverActivity() {
        Intent intent = new Intent(this, CoverActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, leaving
        // CoverActivity alone, and finish() then ends this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void simulateBackPress() {
        // Feeds a synthetic back key-down into onKeyDown, so the exit button behaves exactly like
        // the back key.
        onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Override
    protected void initViews() {
        Button reconnectButton = findViewById(R.id.button_reconnect);
        Button exitButton = findViewById(R.id.button_exit);

        reconnectButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.back);
    }

    @Override
    protected void onActivityStart() {

    }

    @Override
    protected void onActivityResume() {

    }

    @Override
    protected void onActivityPause() {

    }

    @Override
    protected void onActivityStop() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_reconnect:
                openCoverActivity();
                break;
            case R.id.button_exit:
                simulateBackPress();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Back is consumed by returning true and exits the app. Other keys keep the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseActivity.exitApp();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }
}
