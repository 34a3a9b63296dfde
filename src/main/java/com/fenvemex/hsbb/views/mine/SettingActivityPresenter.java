/*
 * Handles clicks for the settings screen by view id: checking for an app upgrade, clearing the
 * cache, opening the account deletion screen, logging out, toggling push, and choosing which
 * password screen to open. Its lifecycle overrides only pass through to HSPresenter. The push
 * setting is stored in AppSettingUtil under PUSH_SWITCH_KEY, the same key SettingActivity reads to
 * check its box. Logging out marks the stored user as exited, posts logged-out events on EventBus
 * and closes the screen.
 */
package com.fenvemex.hsbb.views.mine;

import android.content.Intent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.chat.entity.JMessageLogin;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.events.LoginStatusEvent;
import com.fenvemex.hsbb.interfaces.view.mine.ISettingActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.dialog.UpgradeAppDialog;
import com.fenvemex.hsbb.views.login.ModifyPwdActivity;
import com.fenvemex.hsbb.views.login.SMSVerification;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;

import org.greenrobot.eventbus.EventBus;

public class SettingActivityPresenter extends HSPresenter<ISettingActivity> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public SettingActivityPresenter(ISettingActivity viewer) {
        super(viewer);
    }

    /**
     * SettingActivity and this presenter both read this key, with true as the default when nothing
     * has been saved.
     */
    public static String PUSH_SWITCH_KEY="PUSH_SWITCH_KEY";
    @Override
    public void onClick(View view) {
        try {

            // The outer try logs any exception from a branch; the logout and password branches
            // also have their own try blocks.
            switch (view.getId()) {
                case R.id.check_update_app_layout: //版本更新
                    UpgradeAppDialog.checkUpgradeApp(getActivity());
                    break;
                case R.id.clean_cache_layout: //清除缓存
                    // Clearing is skipped when the label's text equals the string "0 M"; any other
                    // text, including an empty label, starts a clear.
                    if(!"0 M".equals(viewer.getCacheView().getText())) {
                        PersonalManager.clearCache(getActivity(), viewer.getCacheView());
                    }
                    break;
                case R.id.layout_privacy:
                    // Opens the account deletion screen, then sends the statistics event.
                    gotoActivity(PermanentlyDeleteAccountActivity.class);
                    StatisticsManager.Builder().send(getActivity(), StatisticsEvenMgr.appsetting_12);
                    break;
                case R.id.layout_quit_login:

                    try {
                        User user = AccountManager.getInstance().getUser();
                        // With no stored user there is nothing to mark as exited, but the logout
                        // events are still posted and the screen still closes.
                        if (user != null) {
                            user.setUserExit(true);
                            AccountManager.getInstance().updateUser(user, true);
                            StatisticsManager.infoLog(SettingActivityPresenter.class.getSimpleName() + "-" + "onClick", "退出成功，退出状态标识之为true");
                        }
                        EventBus.getDefault().post(new LoginStatusEvent(false));
                        // The stored "sign_vip" value is overwritten with an empty string as part
                        // of logout.
                        AppSettingUtil.getInstant().saveString("sign_vip","");

                        EventBus.getDefault().post(new JMessageLogin(false));
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatisticsManager.errorLog(e);
                    }
                    break;
                case R.id.push_switch:
                    // The branch follows the stored flag, not the checkbox state; the checkbox
                    // flips itself on click and the flag flips the same way, so both stay in step.
                    // Example: with the flag unset (true), a tap stops JPush, saves false and
                    // turns on global no-disturb in JMessage (1); the next tap resumes JPush,
                    // saves true and sets it back to 0.
                    if (AppSettingUtil.getInstant().readBoolean(PUSH_SWITCH_KEY, true)) {
                        // 关闭jpush
                        JPushInterface.stopPush(ContextManager.getAppContext());
                        AppSettingUtil.getInstant().saveBoolean(PUSH_SWITCH_KEY, false);
                        JMessageClient.setNoDisturbGlobal(1, null);
                    } else {
                        // 开启jpush
                        JPushInterface.resumePush(ContextManager.getAppContext());
                        AppSettingUtil.getInstant().saveBoolean(PUSH_SWITCH_KEY, true);
                        JMessageClient.setNoDisturbGlobal(0, null);
                    }
                    break;
                case R.id.set_password_layout:
                    try {
                        Intent intent;
                        // If getUser() returns null here, the inner catch logs the exception and
                        // no screen opens. An isSafe value of 0 goes to SMS verification with
                        // loginType 1 and the account phone.
                        if(AccountManager.getInstance().getUser().getIsSafe() == 0){
                            intent = new Intent(getActivity(), SMSVerification.class);
                            intent.putExtra("loginType",1);
                            intent.putExtra(SMSVerification.INTNET_PHONE, AccountManager.getInstance().getPhone());
                            getActivity().startActivity(intent);
                        }else {
                            // For any other isSafe value: when the device-code check setting is
                            // on, the modify-password screen opens only if this device's code
                            // equals the user's last login device code and isSafe is exactly 1;
                            // every other case goes to SMS verification without a loginType.
                            // Example: check on, codes match, isSafe 2 goes to SMS.
                            if(AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_ISCHECKDEVICECODE)) {
                                if (WifiGlobalInfo.deviceCode().equals(AccountManager.getInstance().getUser().getLastLoginDeviceCode()) &&
                                        AccountManager.getInstance().getUser().getIsSafe() == 1) {
                                    intent = new Intent(getActivity(), ModifyPwdActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    intent = new Intent(getActivity(), SMSVerification.class);
                                    intent.putExtra(SMSVerification.INTNET_PHONE, AccountManager.getInstance().getPhone());
                                    getActivity().startActivity(intent);
                                }
                            }else {
                                intent = new Intent(getActivity(), SMSVerification.class);
                                intent.putExtra(SMSVerification.INTNET_PHONE, AccountManager.getInstance().getPhone());
                                getActivity().startActivity(intent);
                            }
                        }
                        // The statistics event is sent after whichever screen was started, and is
                        // skipped if anything above threw.
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appset_12);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StatisticsManager.errorLog(e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
