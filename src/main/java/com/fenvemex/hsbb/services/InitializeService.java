/*
 * Runs startup work off the main thread: tidying the stored user record, then sending user and app
 * configuration requests. startAction builds an instance and goes through runActions to
 * handleAction, which queues one task on the single-thread pool, so the caller returns at once and
 * repeated calls run one after another. Inside the task the stored user is checked first, then
 * getConfig, BaseConfig.initConfig, checkIsDeveloperDevice and the skin request run in that order.
 */
package com.fenvemex.hsbb.services;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fenvemex.hsbb.comm.BaseConfig;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TelephoneUtils;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.FileUtils;
import com.fenvemex.hsbb.utils.NetworkUtil;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;
import com.fenvemex.hsbb.web.request.app.SkinConfigRequest;
import com.fenvemex.hsbb.web.request.usercenter.MoByDevRequest;
import com.fenvemex.hsbb.web.request.usercenter.UserInfoRequest;
import com.tencent.bugly.Bugly;

import org.json.JSONObject;

public class InitializeService {

    /**
     * Kept for the Bugly developer-device flag and the skin request; the other requests use the
     * application context from ContextManager.
     */
    private Context mContext;

    private InitializeService(Context context) {
        this.mContext = context;
    }
    private String tag = InitializeService.class.getSimpleName();

    /**
     * Starts this service to perform action.
     */
    public static void startAction(Context context) {
        StatisticsManager.infoLog("InitializeService", "startAction");
        new InitializeService(context).runActions();
    }

    protected void runActions(){
        StatisticsManager.infoLog("InitializeService", "onHandleIntent");
        handleAction();
    }

    /**
     * Handle action.
     */
    private void handleAction() {

        StatisticsManager.infoLog("InitializeService", "handleAction");
        ThreadUtils.getSinglePool().submit(()->{
            try {
                User user = AccountManager.getInstance().getUser();
                // The stored user is kept, and marked as not exited, only when it exists and the
                // account phone number is valid; any other case deletes the stored file.
                if(user != null && TelephoneUtils.isValidPhoneNum(AccountManager.getInstance().getPhone())) {
                    StatisticsManager.infoLog(this.tag + "-handleAction", "读取手机SD卡中用户信息成功");
                    user.setUserExit(false);
                    AccountManager.getInstance().updateUser(user, false);
                    StatisticsManager.infoLog(this.tag + "-handleAction", "更新手机SD卡中用户信息成功");
                } else {
                    AccountManager.getInstance().deleteFile();
                    StatisticsManager.infoLog(this.tag + "-handleAction", "手机SD卡中用户信息文件删除成功");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These steps share one try block, but getConfig and checkIsDeveloperDevice catch
            // their own exceptions, so only a throw from initConfig skips the steps after it.
            try {
                this.getConfig();
                (new BaseConfig()).initConfig();
                this.checkIsDeveloperDevice();
                (new SkinConfigRequest(InitializeService.this.mContext)).request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    private void getConfig() {
        try {
            String imsi = NetworkUtil.getPhoneImsi();
            User user = AccountManager.getInstance().getUser();
            // A user with a mobile number posts that number together with the IMSI; without one,
            // only the IMSI is posted. ConfigRequest is sent in either case.
            if(user != null && !TextUtils.isEmpty(user.getMobile())) {
                String mobile = user.getMobile();
                UserInfoRequest userinforeq = new UserInfoRequest(ContextManager.getAppContext());
                userinforeq.addParams(mobile, imsi);
                userinforeq.post();
                StatisticsManager.infoLog(this.tag + "-getConfig", "imsi:" + imsi + " mobile:" + mobile);
            } else {
                MoByDevRequest moByDevRequest = new MoByDevRequest(ContextManager.getAppContext());
                moByDevRequest.addParams(imsi);
                moByDevRequest.post();
                StatisticsManager.infoLog(this.tag + "-getConfig", "imsi:" + imsi);
            }

            ConfigRequest configRequest = new ConfigRequest(ContextManager.getAppContext());
            configRequest.request();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    private void configLogSdk() {
        try {
            String content = FileUtils.readFile(ContextManager.getAppContext(), "exid.dat");
            if(!TextUtils.isEmpty(content)) {
                JSONObject json = new JSONObject(content);
                json.optString("umid");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkIsDeveloperDevice() {
        try {
            // Only a logged-in user with a phone number changes the flag; otherwise Bugly's
            // setting is left as it is.
            if(AccountManager.getInstance().isLogin() && !StringUtils.isEmpty(AccountManager.getInstance().getPhone())) {
                String developerDevices = AppSettingUtil.getInstant().readString("developer_device", "");
                // The stored value is matched as a substring, so the phone counts as a developer
                // device wherever it appears in that string, and an empty setting matches no
                // phone.
                if(developerDevices.contains(AccountManager.getInstance().getPhone())) {
                    Bugly.setIsDevelopmentDevice(this.mContext, true);
                } else {
                    Bugly.setIsDevelopmentDevice(this.mContext, false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
