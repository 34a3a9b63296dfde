/*
 * Reports user activity events (sign-in, news, video, novel, live, Wi-Fi, share, ad) to the
 * server, but only for logged-in users. One shared instance keeps a single reused request and a
 * busy flag, so any call made while a post is pending is dropped. Every kind except sign-in and
 * Wi-Fi is also skipped if it already succeeded today. On result code 0 the listener is told, the
 * kind's timestamp is saved in app settings, and when value is TYPE_POINT the gained experience is
 * checked against the cached level table to show a level-up dialog and update the stored user.
 */
package com.fenvemex.hsbb.comm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSPrize;
import com.fenvemex.hsbb.common.db.entity.User;
import com.fenvemex.hsbb.common.entity.Level;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.dialog.LevelUpWifiSpeedUpDialog;
import com.fenvemex.hsbb.web.request.app.ReportRequest;
import com.fenvemex.hsbb.web.request.usercenter.VipCenterRequest;

import java.util.Date;
import java.util.List;

public class ReportManager {

    /**
     * Shared by every caller, so isReporting and mRquest apply across the whole app rather than
     * per screen.
     */
    private static ReportManager reportManager;
    /**
     * The type number is sent as the request parameter name, and each kind listed here has its own
     * last-success timestamp key in app settings.
     */
    public static final int SIGNTYPE = 0;//签到
    public static final int NEWSTYPE = 1;//新闻
    public static final int VIDEOTYPE = 2;//视频
    public static final int NOVELTYPE = 3;//小说
    public static final int LIVETYPE = 4;//直播
    public static final int WIFITYPE = 5;//wifi在线时长
    public static final int SHARETYPE = 6;//分享
    public static final int ADTYPE = 7;//广告填充


    /**
     * Passed as the value argument; only TYPE_POINT changes behaviour in this class, by enabling
     * the level-up check after a successful report.
     */
    public static final int TYPE_COIN = 1; //金币
    public static final int TYPE_POINT = 2; //积分
    public static final int TYPE_AUTO = 3;

    /**
     * Set just before posting and cleared in both response callbacks; while true, report returns
     * at once, so overlapping reports are dropped, not queued.
     */
    private boolean isReporting = false; //(状态标识)正在上报中
    /**
     * Created on the first report with the application context, then reused, with a type/value
     * parameter added for each report.
     */
    private ReportRequest mRquest; //上报请求


    /**
     * onSuccess fires only for result code 0; onFailure fires for any other code, or on transport
     * failure when a result object is present.
     */
    public interface ReportListener {
        void onSuccess(HSCMSPrize result);
        void onFailure(HSCMSPrize result);
    }

    public static ReportManager getInstance() {
        if (reportManager == null) {
            reportManager = new ReportManager();
        }
        return reportManager;
    }

    private void report(final Activity activity,final int type,final int value, final ReportListener reportListener) {
        if(isReporting)
            return;

        // An unknown type gets 0 (the epoch), which is never today, so unknown types are never
        // throttled and also never get a timestamp saved.
        long lastDayTime;
        switch (type){
            case SIGNTYPE:
                lastDayTime = AppSettingUtil.getInstant().readLong("last_sign_curr_time", 0);
                break;
            case NEWSTYPE:
                lastDayTime = AppSettingUtil.getInstant().readLong("last_news_curr_time", 0);
                break;
            case VIDEOTYPE:
                lastDayTime = AppSettingUtil.getInstant().readLong("last_video_curr_time", 0);
                break;
            case NOVELTYPE:
                lastDayTime = AppSettingUtil.getInstant().readLong("last_novel_curr_time", 0);
                break;
            case LIVETYPE:
                lastDayTime = AppSettingUtil.getInstant().readLong("last_live_curr_time", 0);
                break;
            case WIFITYPE:
                lastDayTime = AppSettingUtil.getInstant().readLong("last_live_connect_time", 0);
                break;
            case SHARETYPE:
                lastDayTime = AppSettingUtil.getInstant().readLong("last_share_curr_time", 0);
                break;
            case ADTYPE:
                lastDayTime = AppSettingUtil.getInstant().readLong("last_ad_curr_time", 0);
                break;
            default:
                lastDayTime = 0L;
                break;

        }

        // Example: a news report that succeeded at 09:00 today stored that time, so a second news
        // report at 15:00 returns here without sending. Sign-in and Wi-Fi skip this check.
        if (type!=SIGNTYPE&&type!=WIFITYPE&&TimeUtils.isToday(new Date(lastDayTime))) { //今日已上报
            return;
        }


        if (mRquest == null) {
            mRquest = new ReportRequest(ContextManager.getAppContext());
        }
        // Example: type NEWSTYPE with value TYPE_POINT adds the parameter "1" with value "2".
        mRquest.addParams(String.valueOf(type), String.valueOf(value));
        isReporting = true;
        CMSRequestBase.CMSRequestListener<HSCMSPrize> mCallback=new CMSRequestBase.CMSRequestListener<HSCMSPrize>() {
            @Override
            public void onReponseSuccess(HSCMSPrize result) {
                // Runs the level check and the listener before saving the timestamp.
                if (result.getResultCode() == 0) {
                    if(value == TYPE_POINT&&activity!=null){
                        //积分上报后弹出升级提示
                        showLevelTips(result,activity);
                    }
                    if (reportListener != null) {
                        reportListener.onSuccess(result);
                    }

                    // The time is stored only on success, so a failed report can be retried the
                    // same day.
                    long currTime=System.currentTimeMillis();
                    //刷新时间
                    switch (type){
                        case SIGNTYPE:
                            AppSettingUtil.getInstant().saveLong("last_sign_curr_time", currTime);
                            break;
                        case NEWSTYPE:
                            AppSettingUtil.getInstant().saveLong("last_news_curr_time", currTime);
                            break;
                        case VIDEOTYPE:
                            AppSettingUtil.getInstant().saveLong("last_video_curr_time", currTime);
                            break;
                        case NOVELTYPE:
                            AppSettingUtil.getInstant().saveLong("last_novel_curr_time", currTime);
                            break;
                        case LIVETYPE:
                            AppSettingUtil.getInstant().saveLong("last_live_curr_time", currTime);
                            break;
                        case WIFITYPE:
                            AppSettingUtil.getInstant().saveLong("last_live_connect_time", currTime);
                            break;
                        case SHARETYPE:
                            AppSettingUtil.getInstant().saveLong("last_share_curr_time", currTime);
                            break;
                        case ADTYPE:
                            AppSettingUtil.getInstant().saveLong("last_ad_curr_time", currTime);
                            break;
                        default:
                            break;

                    }
                } else if (reportListener != null) {
                    reportListener.onFailure(result);
                }
                // Cleared last, after the listener ran, so a report started from inside onSuccess
                // or onFailure is dropped.
                isReporting = false;
            }

            @Override
            public void onReponseFailure(HSCMSPrize result) {
                // A null failure result reaches no listener, so the caller hears nothing in that
                // case.
                isReporting = false;
                if (reportListener != null && result != null) {
                    reportListener.onFailure(result);
                }
            }
        };
        mRquest.post(HSCMSPrize.class,mCallback);
    }

    /**
     * When no user is logged in this returns without reporting and without calling the listener.
     */
    public void reportPoint(Activity activity,int type,int value, ReportListener reportListener) {
        if (AccountManager.getInstance().isLogin()) {
            report(activity,type, value,reportListener);
        }
    }

    /**
     * 判断是否满足升级经验，满足则弹窗
     */
    private void showLevelTips(HSCMSPrize hsCMSPrize,Activity activity) {
        // The level table is read from settings as JSON; with no cached table no dialog is shown.
        String levelJson = AppSettingUtil.getInstant().readString(VipCenterRequest.IS_VIP_LEVEL);
        if (TextUtils.isEmpty(levelJson)) {
            return;
        }
        List<Level> mLevel = JsonBuilder.getObjectLstFromJsonString(levelJson, Level.class);
        if (mLevel.size() > 0) {
            StatisticsManager.infoLog(ReportManager.class.getSimpleName() + "-" + "showLevelTips", "mLevel=" + JsonBuilder.getStringFromModel(mLevel));
            Level currlevel=null;
            Level nextlevel=null;
            int mcurrLevel = AccountManager.getInstance().getUserLevel();
            int userExperience = AccountManager.getInstance().getUserExperience();
            // Takes the entry matching the user's level plus the entry after it, so the list must
            // be in ascending level order; a user on the last entry gets no next level and no
            // dialog.
            for (int i = 0; i < mLevel.size(); i++) {
                if(mLevel.get(i).level==mcurrLevel&&i<mLevel.size()-1){
                    nextlevel=mLevel.get(i+1);
                    currlevel=mLevel.get(i);
                    break;
                }
            }
            // Example: experience 90, addValue 10 and expRate 1.5 give (int)(90 + 15) = 105; if
            // the next level's minExp is 100, the dialog shows and the user is saved with that
            // level, its title and 105 experience. The int cast drops the fraction after
            // multiplying.
            if(nextlevel!=null&&(int)(userExperience + hsCMSPrize.getData().getAddValue() * currlevel.expRate)>=nextlevel.minExp){
                showWifiSpeedUp(activity, String.valueOf(nextlevel.level));
                User user = AccountManager.getInstance().getUser();
                user.setLevel(nextlevel.level);
                user.setLevelTitle(nextlevel.title);
                user.setExperience((int) (userExperience + hsCMSPrize.getData().getAddValue() * currlevel.expRate));
                AccountManager.getInstance().updateUser(user, false);
            }
        }
    }

    /**
     * 升级提示
     */
    private void showWifiSpeedUp(Context context, String level) {
        try {
            // The login state is checked again here before the dialog is built.
            if (!AccountManager.getInstance().isLogin()){
                return;
            }
            LevelUpWifiSpeedUpDialog dialog = new LevelUpWifiSpeedUpDialog(context, R.style.AppTheme_Dialog_Alert, level);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new LevelUpWifiSpeedUpDialog.Listener() {
                @Override
                public void morePrivilege() {
                    // The button opens the VIP center page in CommonH5Activity with the membership
                    // rules page as a second link, then closes the dialog.
                    String mUrl = "http://files.example/uploads/wifi/AppH5/member/html/member.html";
                    String vipRuleUrl = "http://files.example/uploads/wifi/AppH5/member/html/rules_member.html";
                    String vipTitle = context.getString(R.string.mine_item_vip_center);
                    String vipRuleTitle = context.getString(R.string.mine_membership_rules);

                    CommonH5Activity.goToThisAct(context, mUrl, vipTitle, true, vipRuleTitle, vipRuleUrl);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is printed and logged here, so it
            // does not reach the response callback.
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }
}
