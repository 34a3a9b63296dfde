/*
 * Resolves the web address behind a push notification or deep link and shows it, or routes
 * elsewhere when it can't. A "detail" data URI gives the text after "url=". Otherwise a JSON
 * payload is read, either from the data string or from the "JMessageExtra" extra, and the "PNUrl"
 * of its nested n_extras is used. A plain "PNUrl" string extra is the last source. Values starting
 * with "nfyg" go to HSMainActivity; others load in the embedded web view with a share button, and
 * any missing address or thrown exception sends the user to the main screen.
 */
package com.fenvemex.hsbb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.base.AppStateManager;
import com.fenvemex.hsbb.common.entity.JpushBean;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.web.NewsWebCore;
import com.fenvemex.hsbb.views.HSMainActivity;

import org.json.JSONObject;

/**
 * 极光透传页面
 */
public class PushActivity extends AppCompatActivity {

    /**
     * Starts empty so the isEmpty check further down can detect that no source supplied an
     * address; the share listener reads it at click time.
     */
    private String pushUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        // All setup sits in one try, so any failure lands on the main screen instead of a
        // half-built page.
        try {
            StatusBarUtil.setRootViewFitsSystemWindows(this, true);
            // setStatusBarDarkTheme reports success as a boolean; the white status bar is chosen
            // only when it returned true.
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                StatusBarUtil.setStatusBarColor(this, 0x55000000);
            } else {
                StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
            }
            // The state flags are set before the intent is examined, so they are updated even when
            // the activity redirects right away.
            AppStateManager.setSystemRestarted(false);
            AppStateManager.setDealed(true);
            Intent intent = getIntent();
            if (intent == null) {
                startMainActivity();
                return;
            }
            Uri uri = getIntent().getData();
            // Stays null without a data URI, which lets the extras lookup below supply the payload
            // instead.
            String uriString = null;
            if (uri != null) {
                Log.e("jpush", "PushActivity=" + getIntent().getDataString());
                uriString = uri.toString();
            }
                if (uri != null && "detail".equals(uri.getHost())) {
                    int urlIndex = uriString.indexOf("url=");
                    if (urlIndex >= 0) {
                        pushUrl = uriString.substring(urlIndex + 4);
                    }
                } else {
                    // The data string is used as the payload when present; only when it is empty
                    // does the "JMessageExtra" bundle string take its place.
                    if (StringUtils.isEmpty(uriString) && getIntent().getExtras() != null) {
                        uriString = getIntent().getExtras().getString("JMessageExtra");
                    }
                    if (!StringUtils.isEmpty(uriString)) {
                        JpushBean jpushBean = JsonBuilder.getObjectFromJsonString(uriString, JpushBean.class);
                        if (jpushBean != null) {
                            try {
                                // n_extras is itself a JSON string, so it is parsed a second time
                                // to reach PNUrl.
                                JSONObject n_extras = new JSONObject(jpushBean.getN_extras());
                                // getString throws when PNUrl is absent; the catch below then
                                // skips the open report and pushUrl stays empty for the fallback.
                                pushUrl = n_extras.getString("PNUrl");
                                //统计
                                JPushInterface.reportNotificationOpened(this, jpushBean.getMsg_id(), jpushBean.getRom_type());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            // Last fallback is a plain "PNUrl" string extra; with none of the sources giving an
            // address the main screen opens.
            if (StringUtils.isEmpty(pushUrl)) {
                pushUrl = intent.getStringExtra("PNUrl");
                if (StringUtils.isEmpty(pushUrl)) {
                    startMainActivity();
                    return;
                }
            }
            findViewById(R.id.toolbar_back_action).setOnClickListener(v -> {
                startMainActivity();
            });
            // These values are handed to the main activity with the address rather than loaded in
            // the web view here.
            if (pushUrl.startsWith("nfyg")) {
                HSMainActivity.startMain(this, pushUrl);
                finish();
                return;
            }
            NewsWebCore mWeb = findViewById(R.id.push_web);
            // A detail link may come from outside the app: its page gets no JavaScript bridge.
            if (uri == null || !"detail".equals(uri.getHost())) {
                mWeb.addWLJsInterface();
            }
            // The bridge decision is made before loading so it applies to this page.
            mWeb.loadUrl(pushUrl);
            TextView shareBtn = findViewById(R.id.common_right);
            shareBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_toolbar_share), null, null, null);
            // Only the resolved address is passed; the other share arguments are left empty.
            shareBtn.setOnClickListener(v -> mWeb.doShare(PushActivity.this, "", "", pushUrl, ""));
        } catch (Exception e) {
            // Covers failures such as a missing view as well as a bad payload.
            e.printStackTrace();
            startMainActivity();
        }
    }

    /**
     * Every exit except the "nfyg" hand-off uses this to open the main screen and close the
     * activity.
     */
    private void startMainActivity() {
        HSMainActivity.startMain(this);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the main screen is opened.
        super.onBackPressed();
        startMainActivity();
    }
}
