/*
 * Settings screen that keeps a push-notification switch, shows and clears the cache size, starts
 * the update check, opens the cooperation page and logs the account out. Clicks on the update,
 * cache, bus and quit rows all reach one onClick, which tests the view id in four separate switch
 * statements. Logout goes through MetroSdkManager's callback. Only a non-failure result clears the
 * SDK login data, the AccountManager data, the stored connection time and the Wi-Fi flag before
 * closing the screen. The quit row is shown only when the local user table has rows.
 */
package com.fenvemex.hsbb.views.activities;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.fenvemex.hsbb.BaseActivity;
import com.fenvemex.hsbb.BaseSlideActivity;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.checkupdata.CheckUpdata;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.UserDao;
import com.fenvemex.hsbb.utils.DialogManagerUtils;
import com.fenvemex.hsbb.utils.PersonalManager;
import com.fenvemex.nfygframework.manager.StatEvMgr;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.api.OpNetStatus;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.garlera.sdk.metro.manager.MetroSdkManager;

public class SettingActivity extends BaseSlideActivity implements View.OnClickListener{

    ToggleButton transferStationBtn;
    private ToggleButton arriveStationBtn;
    private RelativeLayout cleanCacheLayout;
    TextView mTxtQuit;
    private RelativeLayout checkAppLayout;
    private RelativeLayout busLayout;
    private UserDao userDao;
    private TextView mTxtCache;
    private TextView mTxtVersion;
    /**
     * Guards quitAccount against a second logout request while one is in flight. It is reset only
     * when logout fails, because a successful logout finishes the activity.
     */
    boolean isQuitPressed;

    public SettingActivity() {
        super(R.layout.activity_old_setting);
    }

    @Override
    protected void installService() {
    }

    @Override
    protected void uninstallService() {
    }

    @Override
    protected void initialView() {
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        findViewById(R.id.img_line).setVisibility(View.GONE);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        transferStationBtn = findViewById(R.id.transfer_station_btn);
        arriveStationBtn = findViewById(R.id.arrive_station_btn);
        checkAppLayout = findViewById(R.id.check_update_app_layout);
        cleanCacheLayout = findViewById(R.id.clean_cache_layout);
        busLayout = findViewById(R.id.bus_layout);
        mTxtCache = findViewById(R.id.text_clean_cache);
        mTxtQuit = findViewById(R.id.text_quit_login);

        mTxtQuit.setOnClickListener(this);
        checkAppLayout.setOnClickListener(this);
        cleanCacheLayout.setOnClickListener(this);
        busLayout.setOnClickListener(this);

        userDao = DbManager.getDaoSession(this).getUserDao();

        mTxtVersion = findViewById(R.id.text_check_app);
        mTxtVersion.setText("V3.2.0");

        // Reads the stored "isCheck" flag, defaulting to on when it was never saved, so push
        // counts as enabled on first launch.
        transferStationBtn.setChecked(SPValueUtils.readSPBoolean(this, "isCheck", true));

        transferStationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the ToggleButton has already flipped, so isChecked()
                // gives the new state. That state is saved under "isCheck", and JPush is resumed
                // or stopped to match.
                if (transferStationBtn.isChecked()) {
                    SPValueUtils.saveSPBoolean(SettingActivity.this, "isCheck", true);
                    JPushInterface.resumePush(SettingActivity.this);
                } else {
                    SPValueUtils.saveSPBoolean(SettingActivity.this, "isCheck", false);
                    JPushInterface.stopPush(SettingActivity.this);
                }
            }
        });

        arriveStationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transferStationBtn.isChecked()) {
                }
            }
        });

        // An empty user table, or a null DAO, hides the quit text, so logout cannot be started
        // from here.
        if (userDao != null && userDao.loadAll().size() > 0) {
            mTxtQuit.setVisibility(View.VISIBLE);
        } else {
            mTxtQuit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so the size shown includes cache written while other screens
        // were open.
        PersonalManager.getCacheSize(this, mTxtCache);
    }

    @Override
    protected void installBroadcast() {

    }

    @Override
    protected void uninstallBroadcast() {

    }

    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.check_update_app_layout:
                // The update check is passed a listener whose cancel callback closes every
                // activity through BaseActivity.finishAllActivities.
                CheckUpdata.getInstance().checkUpdataForApp(this, AccountManager.getInstance().getUserId(), true, new CheckUpdata.UpdateAPPListener() {

                    @Override
                    public void onCannel() {
                        BaseActivity.finishAllActivities();
                    }
                });
        }
        switch (v.getId()) {
            case R.id.clean_cache_layout:
                PersonalManager.clearCache(this, mTxtCache);
                break;

        }

        switch (v.getId()) {
            case R.id.bus_layout:
                startActivity(new Intent(this, CooperateActivity.class));
                break;
        }
        switch (v.getId()) {
            case R.id.text_quit_login:
                // An empty user id makes the tap do nothing.
                if (AccountManager.getInstance().getUserId().length() == 0) {
                } else {
                    quitAccount();
                }
                break;
        }
    }

    private void quitAccount() {
        if (!isQuitPressed) {
            isQuitPressed = true;

            DialogManagerUtils.showProgressDialog(this, getResources().getString(R.string.usercenter_login_out));
            MetroSdkManager.getInstance().logout(new MetroSdkManager.LogoutCallback() {
                @Override
                public void onLogouResult(int err) {
                    DialogManagerUtils.closeProgressDialog();
                    // Error code 1036 is the one value treated as failure: it shows a toast and
                    // re-arms the quit guard. Every other code goes down the logout path.
                    if (err == 1036)
                    {
                        showToast(getString(R.string.account_logout_failed));
                        isQuitPressed = false;
                        return;
                    } else {
                        OpNetStatus.getInstance().setIsRepeat(false);
                        OpNetStatus.getInstance().setUserType(1);
                        //退出统计
                        StatisticsManager.Builder()
                                .addModule(StatisticsManager.NFYG).addModule(StatisticsManager.TK)
                                .send(SettingActivity.this, StatEvMgr.OpNetFlow.UserLogout.toString());
                        //退出后清除该次连接的时长
                        SPValueUtils.saveSPLong(SettingActivity.this, "UseTime", 0);
                        SPValueUtils.saveSPBoolean(SettingActivity.this, "isConnectWifi", false);

                        // Local login state is cleared only after the SDK reports its result, so a
                        // failed logout leaves the account data in place.
                        MetroSdkManager.getInstance().clearLoginData();
                        AccountManager.getInstance().clearAccountData();
                        AccountManager.getInstance().setLoginState(false);

                        mTxtQuit.setVisibility(View.GONE);
                        finish();
                    }
                }
            });

            (new Handler()).postDelayed(new Runnable() {
                // Ten seconds after the request, this closes the progress dialog whether or not
                // the logout callback has fired, so the spinner cannot stay up indefinitely. It
                // does not reset isQuitPressed.
                @Override
                public void run() {
                    DialogManagerUtils.closeProgressDialog();
                }
            }, 10000);
        }
    }

}
