/*
 * Downloads the client configuration list and copies every entry into app settings, keyed by the
 * entry's config key. Parsing runs on a single background thread through
 * ThreadUtils.executeBySingle, so the response callback returns at once. Most keys are stored as
 * strings. A listed set is converted to int or to a boolean meaning "value is 1", one key is
 * written to a file instead, and one also updates HSSdk. The constants serve both as server config
 * keys and as settings keys read back elsewhere; the nested SharedRequest is a separate
 * share-callback request.
 */
package com.fenvemex.hsbb.web.request.app;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsbb.common.JsonParse.HSCMSConfig;
import com.fenvemex.hsbb.common.db.entity.ClientConfig;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;

import java.io.File;
import java.util.List;

/**
 * 客户端配置
 */
public class ConfigRequest extends CMSRequestBase<HSCMSConfig> {


    /**
     * Stored as an int; a non-numeric value is skipped and leaves the previous setting.
     */
    public static String SP_WIFI_TIP = "potal_tip_time";//wifi门户判断间隔
    public static String SP_WIFI_TIP_POTAL = "potal_alert_cnt";//wifi门户点击统计
    public static String SP_POTAL_TIME = "potal_alert_time";//wifi门户判断间隔

    public static String SP_STAYPERCENT = "stayPercent";
    /**
     * Cleared to an empty string before each config pass, so it ends up empty unless the list
     * contains it; it is then saved as a plain string.
     */
    public static String SP_ICON_STYLE = "tabIcons";//00默认0001头头0010朋友0011指间0100音乐
    public static String SP_THIRDFOR_ADKEY = "ThirdForAD";//是否在登录界面展示第三方广告 1 是 0 否
    /**
     * Not saved in settings: its value is written to the file dyconfig.new in the app files
     * directory.
     */
    public static String SP_USE_DY_SDK = "isUseDy";
    public static final String SP_DEVELOPER_DEVICE = "developer_device";


    public static final String SP_CONNECTTOOL = "connectToolNew";
    public static String SP_SHARE_OFFICIAL = "share_official";
    public static String SP_SHOP_URL = "shop_url";//周边爆款书城地址
    public static String SP_ISCHECKDEVICECODE = "isCheckDeviceCode";

    public static String SP_QINGTING = "showQingTing";
    /**
     * Saved as an int, not a boolean, unlike the other on/off switches parsed here.
     */
    public static String IS_USETTALK = "isUseTTalk";//是否展示聊天
    public static String SP_ISOPENWALLET = "isOpenWallet";
    public static String IS_OPEN_FLOW_RECORD = "isOpenFlowRecord";//无限流量开关
    public static String SP_VIP_WARM_TIPS = "vip_warm_tips";//vip正常配置的开关

    public static String SP_ADMAXCNTCONFIG = "insertAdMaxCnt";

    /**
     * Stored as a boolean that is true only when the value parses to 1; "01" also parses to 1 and
     * counts as true.
     */
    public static String SP_STATION_REMIND = "toStationRemind";//到站提醒开关
    /**
     * Cleared before each pass like SP_ICON_STYLE, then saved as a string if present.
     */
    public static String SP_METRO_SPREAD = "metro_spread";
    public static String SP_METRO_LINE_ADKEY = "metroLineAdKey";

    public static String SP_TASTE_CHANNEL_BAKLIST = "tasteChannelBakList";//咪蒜频道黑名单

    public static String SP_STATION_PUSH_RULES = "stationPushRules";//到站前几站提醒

    public static final String SP_CHAT_GUIDURL = "ChatGuidUrl";
    public static String SP_INVITE_FRIENDS = "invite_friends_config";
    public static String SP_CHAT_KEY = "chatCity";
    public static String SP_CAR_COMING_URL = "carComingUrl";
    public static String SP_INVITATION_EVENT_BANNER = "invitation_event_banner";
    public static final String SP_OPEN_THIRD_AD = "openThirdAdSDK";//是否打开第三方广告SDK

    public static final String SP_OAID_CERT = "and_msa_key";//OAID 证书
    /**
     * Also pushed into HSSdk.setSplashIsFull when received; it is compared as a string, so only
     * exactly "1" is true.
     */
    public static final String SP_SPLASHISFULL = "splashIsFull";//开屏是否自渲染

    /**
     * This key and SP_CLOSEYM compare the raw string with "1", so "01" is false here, unlike the
     * parsed switches.
     */
    public static final String SP_METROISHIDDEN = "metroIsHidden";//地铁频道是否隐藏

    public static final String SP_CLOSEYM = "closeYM";//隐藏 有米渠道


    public ConfigRequest(Context context) {
        super(context, "http://cmsapi.example/v3/clientConfig/list", false, true);
    }

    public void request() {


        post(HSCMSConfig.class, new CMSRequestListener<HSCMSConfig>() {
            @Override
            public void onReponseSuccess(final HSCMSConfig response) {

                // Parsing runs on a single background thread; onSuccess, onCancel and onFail do
                // nothing, so a failure in the task is not reported.
                ThreadUtils.executeBySingle(new ThreadUtils.Task() {


                    @Override
                    public Object doInBackground() throws Throwable {
                        List<ClientConfig> configList = response.getConfigList();

                        // Resetting these two keys first means neither keeps an old value when
                        // missing from the new list; other keys keep theirs.
                        AppSettingUtil.getInstant().saveString(SP_ICON_STYLE, "");
                        AppSettingUtil.getInstant().saveString(SP_METRO_SPREAD, "");
                        for (ClientConfig config : configList) {

                            // Per-entry try: a bad value, for example "abc" for potal_tip_time, or
                            // a null value, throws and skips only that entry while the loop goes
                            // on.
                            try {

                                if ((SP_WIFI_TIP).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveInt(SP_WIFI_TIP, Integer.parseInt(config.getConfigValue()));

                                } else if ((SP_WIFI_TIP_POTAL).equals(config.getConfigKey())) {

                                    AppSettingUtil.getInstant().saveInt(SP_WIFI_TIP_POTAL, Integer.parseInt(config.getConfigValue()));

                                } else if ((SP_POTAL_TIME).equals(config.getConfigKey())) {

                                    AppSettingUtil.getInstant().saveInt(SP_POTAL_TIME, Integer.parseInt(config.getConfigValue()));
                                } else if ((SP_STATION_REMIND).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveBoolean(SP_STATION_REMIND, Integer.parseInt(config.getConfigValue()) == 1);

                                } else if ((SP_ISCHECKDEVICECODE).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveBoolean(SP_ISCHECKDEVICECODE, Integer.parseInt(config.getConfigValue()) == 1);

                                } else if ((SP_QINGTING).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveBoolean(SP_QINGTING, Integer.parseInt(config.getConfigValue()) == 1);

                                } else if ((IS_USETTALK).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveInt(IS_USETTALK, Integer.parseInt(config.getConfigValue()));

                                } else if ((SP_OPEN_THIRD_AD).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveBoolean(SP_OPEN_THIRD_AD, Integer.parseInt(config.getConfigValue()) == 1);

                                } else if ((SP_USE_DY_SDK).equals(config.getConfigKey())) {
                                    FileIOUtils.writeFileFromString(ContextManager.getAppContext().getFilesDir().getPath() + File.separator + "dyconfig.new", config.getConfigValue());

                                } else if ((SP_OAID_CERT).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveString(SP_OAID_CERT, config.getConfigValue());

                                } else if ((SP_SPLASHISFULL).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveBoolean(SP_SPLASHISFULL, config.getConfigValue().equals("1") ? true : false);
                                    HSSdk.setSplashIsFull(config.getConfigValue().equals("1") ? true : false);
                                } else if ((SP_METROISHIDDEN).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveBoolean(SP_METROISHIDDEN, config.getConfigValue().equals("1") ? true : false);
                                } else if ((SP_CLOSEYM).equals(config.getConfigKey())) {
                                    AppSettingUtil.getInstant().saveBoolean(SP_CLOSEYM, config.getConfigValue().equals("1") ? true : false);
                                } else {
                                    // Any other key, including ones not declared here, is stored
                                    // as a string under the server's own key name.
                                    AppSettingUtil.getInstant().saveString(config.getConfigKey(), config.getConfigValue());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });


            }


            @Override
            public void onReponseFailure(HSCMSConfig response) {

            }
        });
    }


    /**
     * Share callback request posting to the relative "/share/callback" path; addParams expects
     * args[0] to be the article code.
     */
    public static class SharedRequest extends CMSRequestBase<HSCMSBase> {


        public SharedRequest(Context context) {
            super(context, "/share/callback");
        }

        @Override
        public void addParams(Object... args) {

            addParam("articleCode", args[0]);//文章code
        }

    }
}
