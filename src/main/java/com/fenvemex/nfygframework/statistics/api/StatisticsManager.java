/*
 * Fans analytics events out to pluggable modules and sends ad-load and new-user tracking requests.
 * Builder() returns one process-wide instance that starts with the module keyed by NFYG, and
 * addModule() adds others by key without duplicates. The static models flag, set by
 * setVerModels(), makes every send overload only log and makes sendSelfStaticNewUser() do nothing.
 * writerToFile() appends events one per line, and readFileUpload() replays them through send(ctx,
 * type) and then deletes the file. Ad HTML has each image URL extracted, its placeholders filled
 * or blanked, and then requested.
 */
package com.fenvemex.nfygframework.statistics.api;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fenvemex.nfygframework.httpapi.legacy.advertise.models.SelfStaticAdLoadModel;
import com.fenvemex.nfygframework.httpapi.legacy.advertise.request.MiaoZhenStaticAdLoadRequest;
import com.fenvemex.nfygframework.httpapi.legacy.advertise.request.SelfStaticAdLoadRequest;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;
import com.fenvemex.nfygframework.statistics.api.module.IStatModule;
import com.fenvemex.nfygframework.statistics.api.module.StatModuleCreator;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.NfygStatModuleImpl;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.api.SelfNewUserOpenNetRequest;
import com.fenvemex.nfygframework.statistics.api.module.nfyg.api.SelfStaticsResponseModel;
import com.fenvemex.nfygframework.statistics.api.module.talkingdata.TalkingDataMoudleImpl;
import com.fenvemex.nfygframework.utils.WifiUtils;
import com.garlera.sdk.metro.base.UploadSwitch;
import com.garlera.sdk.metro.infrastructure.base.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 统计管理类
 * 对外提供调用接口
 * <p/>
 * 统计由各个模块支持完成
 */
public class StatisticsManager {
    /**
     * 自有统计唯一标识
     */
    public static String NFYG = NfygStatModuleImpl.class.getName();
    /**
     * talkingData 统计唯一标识
     */
    public static String TK = TalkingDataMoudleImpl.class.getName();
    /**
     * 自有接口及第三方在此进行加入
     */
    List<IStatModule> modules = new ArrayList<IStatModule>();
    /**
     * NFYG and TK are declared above this field, so they are initialised first; this(NFYG)
     * therefore receives the real class name. Declaring this field above them would pass null.
     */
    private static StatisticsManager manager = new StatisticsManager();
    private String listString;
    /**
     * Scratch value for the URL being rewritten; as an instance field on the shared object, it is
     * overwritten on each match and each call.
     */
    private String miaoZhenUrl;
    /**
     * Placeholder tokens looked for in ad URLs. Each is compiled as a regex, which matches
     * literally because the tokens hold only letters, digits and underscores.
     */
    private String[] param = {"__IESID__", "__OS__", "__IP__", "__IDFA__", "__OPENUDID__",
            "__MAC1__", "__MAC__", "__ANDROIDID__", "__ANDROIDID1__", "__IMEI__", "__AAID__", "__DUID__", "__LOC__",};

    /**
     * 构造方法
     *
     * @param key 统计方法 key
     */
    public StatisticsManager(String key) {
        // Field initialisers run before this body, so modules is an empty list here and the key's
        // module is always created.
        addModule(key);
    }

    /**
     * Static, so setVerModels switches every instance, including the shared one; it defaults to
     * false, meaning events are dispatched.
     */
    private static boolean models;

    public static void setVerModels(boolean models) {
        StatisticsManager.models = models;
    }

    /**
     * Returns the same object on every call, so modules added through it persist for the process.
     */
    public static StatisticsManager Builder() {
        return manager;
    }


    public StatisticsManager() {
        this(NFYG);
    }

    /**
     * 添加模块
     *
     * @param key 模块  key
     * @return StatisticsManager
     */
    public StatisticsManager addModule(String key) {
        // Returns early when an existing module's getName() equals key, so repeated calls with
        // that key add the module only once.
        for (IStatModule statModule : modules) {
            if (statModule.getName().equals(key)) {
                return this;
            }
        }
        IStatModule module = StatModuleCreator.create(key);
        modules.add(module);
        return this;
    }


    /**
     * 发送统计
     *
     * @param ctx
     * @param type
     */
    public void send(Context ctx, String type, String arg1, Map<String, String> map) {
        // When models is true nothing reaches the modules; only type and arg1 are logged, and the
        // map is not.
        if (models) {
            Log.d("statistic", "send: " + type + arg1);
        } else {
            // Modules are called in insertion order, with the constructor's key first.
            for (IStatModule m : modules) {
                m.send(ctx, type, arg1, map);
            }
        }
    }


    /**
     * 发送统计
     *
     * @param ctx
     * @param type
     */
    public void send(Context ctx, String type) {
        if (models) {
            Log.d("statistic", "send: " + type);
        } else {
            for (IStatModule m : modules) {
                m.send(ctx, type);
            }
        }
    }

    /**
     * 发送统计
     *
     * @param ctx
     * @param type
     * @param args 统计参数
     */
    public void send(Context ctx, String type, String args) {
        if (models) {
            Log.d("statistic", "send: " + type + args);
        } else {
            for (IStatModule m : modules) {
                m.send(ctx, type, args);
            }
        }
    }

    /**
     * 发送统计
     *
     * @param ctx
     * @param type
     * @param arg1 统计参数
     * @param arg2 统计参数
     */
    public void send(Context ctx, String type, String arg1, String arg2) {
        if (models) {
            Log.d("statistic", "send: " + type + arg1 + "  arg2 :" + arg2);
        } else {
            for (IStatModule m : modules) {
                m.send(ctx, type, arg1, arg2);
            }
        }
    }

    /**
     * 使用自主开网后服务器统计接口
     *
     * @param context
     */
    public void sendSelfStaticNewUser(Context context) {
        // Unlike the send overloads, nothing is logged when models is true; both the response and
        // the error are ignored.
        if(!models){
            new SelfNewUserOpenNetRequest(context).request(new OnResponseListener2<SelfStaticsResponseModel>() {
                @Override
                public void onResponse(SelfStaticsResponseModel response) {

                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        }
    }


    public interface OnLocationListener {
        /**
         * 位置信息返回
         *
         * @param address 位置信息
         */

        void onLocation(String address);
    }

    /**
     * 设置位置信息回调
     *
     * @param listener OnLocationListener
     */
    public void setOnLocationListener(OnLocationListener listener) {
    }


    /**
     * 发送统计缓存
     */
    public void sendStatisticalCache() {
    }

    /**
     * 向文件写入统计数据
     *
     * @param context 上下文
     */
    public void writerToFile(Context context, String path, String str) {
        // Without available storage the call does nothing and the record is not written.
        if (FileUtils.sdAvailible()) {
            try {
                File file = new File(path);
                // A directory at the path is deleted and replaced by an empty file; an existing
                // regular file is kept and appended to.
                if (!file.exists() || file.isDirectory()) {
                    FileUtils.delete(file);
                    file.createNewFile();
                }
                String separator = System.getProperty("line.separator");
                if (null == separator) {
                }
                // Append mode adds one record per call, and the trailing CRLF lets readFileUpload
                // read each record back as one line.
                FileOutputStream fos = new FileOutputStream(file, true);
                try {
                    // Flushing the writer pushes its encoded bytes into fos before fos is closed
                    // in finally; without that flush, buffered text could be lost. Any exception
                    // is swallowed and the record is dropped.
                    OutputStreamWriter output = new OutputStreamWriter(fos, "utf-8");
                    output.write(str);
                    output.write("\r\n");
                    output.flush();
                    fos.flush();
                } finally {
                    fos.close();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 读取文件中的统计数据转化为List上传
     *
     * @param context 上下文
     */
    public void readFileUpload(Context context, String path) {
        List<String> list = new ArrayList<String>();
        // Replay needs both UploadSwitch.isEnabled() and storage; otherwise the file is left for a
        // later call.
        if (UploadSwitch.isEnabled()) {
            if (FileUtils.sdAvailible()) {
                File file;
                file = new File(path);
                if (file.exists()) {
                    list.addAll(FileUtils.readLines(path));
                }
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Each line becomes the type argument of the two-argument send. When
                        // models is true, lines are only logged, yet the file is still deleted.
                        send(context, list.get(i));
                        // The file is deleted after the last line is sent. For example, with 3
                        // lines it is deleted at i=2; an empty file skips the loop and is kept.
                        if (i == list.size() - 1) {
                            file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 使用自主广告和秒针统计
     * @param context 上下文
     * @param adType 广告类型
     * @param adJ 自有广告数据
     * @param html 秒针广告html
     */
    public void sendSelfStaticAndMiaoZhenStaticAdLoadRequest(final Context context, int adType, String adJ, String html) {
        // The two requests are independent; the self request is issued first, then the HTML is
        // parsed.
        sendSelfStaticAdLoadRequest(context, adType, adJ);
        sendMiaoZhenStaticAdLoadRequest(context, html);
    }

    /**
     * 使用自主广告加载统计
     * @param context 上下文
     * @param adType 广告类型
     * @param adJ 广告数据
     */
    public void sendSelfStaticAdLoadRequest(final Context context, int adType, String adJ) {
        // adType is sent as its decimal string, e.g. 3 becomes "3"; the reply and any error are
        // ignored.
        new SelfStaticAdLoadRequest(context).request(new OnResponseListener2<SelfStaticAdLoadModel>() {
            @Override
            public void onResponse(SelfStaticAdLoadModel response) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        }, String.valueOf(adType), adJ);
    }

    /**
     * 使用自主广告对秒针统计的发送
     * @param context 上下文
     * @param html 秒针广告html
     */
    public void sendMiaoZhenStaticAdLoadRequest(final Context context, String html) {
        // A null html sends nothing.
        if (html != null) {
            Pattern pattern = Pattern.compile("<img src=(\"|')([^\"]*)(\"|') ?/>");
            Matcher matcher = pattern.matcher(html);

            // One request is sent per matched img tag; URLs that fail the host check are sent
            // unmodified.
            while (matcher.find()) {
                miaoZhenUrl = matcher.group(2);

                if (miaoZhenUrl.contains("miaozhen.com")) {
                    // Every token has exactly one branch. Most are blanked, so
                    // "os=__OS__&m=__MAC__" becomes "os=0&m=".
                    for (int i = 0; i < param.length; i++) {
                        if (param[i].equals("__IESID__")) {
                            Pattern patternIESID = Pattern.compile(param[i]);
                            miaoZhenUrl = patternIESID.matcher(miaoZhenUrl).replaceAll("");
                        }

                        if (param[i].equals("__OS__")) {
                            Pattern patternOS = Pattern.compile(param[i]);
                            miaoZhenUrl = patternOS.matcher(miaoZhenUrl).replaceAll("0");
                        }

                        if (param[i].equals("__IP__")) {
                            Pattern patternIP = Pattern.compile(param[i]);
                            Matcher matcherIP = patternIP.matcher(miaoZhenUrl);
                            // On Wi-Fi the Wi-Fi IP is lowercased; otherwise the phone IP is used.
                            if (WifiUtils.isWifiConnected(context)) {
                                miaoZhenUrl = matcherIP.replaceAll(WifiUtils.getIp(context).toLowerCase());
                            } else {
                                miaoZhenUrl = matcherIP.replaceAll(WifiUtils.getPhoneIp());
                            }
                        }

                        if (param[i].equals("__OPENUDID__")) {
                            Pattern patternOPENUDID = Pattern.compile(param[i]);
                            miaoZhenUrl = patternOPENUDID.matcher(miaoZhenUrl).replaceAll("");
                        }

                        if (param[i].equals("__DUID__")) {
                            Pattern patternDUID = Pattern.compile(param[i]);
                            miaoZhenUrl = patternDUID.matcher(miaoZhenUrl).replaceAll("");
                        }

                        if (param[i].equals("__ANDROIDID1__")) {
                            Pattern patternANDROIDID1 = Pattern.compile(param[i]);
                            // __ANDROIDID1__ receives the Settings.Secure ANDROID_ID, whereas
                            // __ANDROIDID__ is blanked.
                            miaoZhenUrl = patternANDROIDID1.matcher(miaoZhenUrl).replaceAll(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                        }

                        if (param[i].equals("__ANDROIDID__")) {
                            Pattern patternANDROIDID = Pattern.compile(param[i]);
                            miaoZhenUrl = patternANDROIDID.matcher(miaoZhenUrl).replaceAll("");
                        }

                        if (param[i].equals("__IMEI__")) {
                            if (param[i] != null) {
                                Pattern patternIMEI = Pattern.compile(param[i]);
                                Matcher matcherIMEI = patternIMEI.matcher(miaoZhenUrl);
                                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                String IMEI = null;
                                try {
                                    // getDeviceId can throw SecurityException without permission.
                                    // IMEI then stays null and the __IMEI__ token is left in the
                                    // URL rather than blanked.
                                    IMEI = telephonyManager.getDeviceId();
                                } catch (SecurityException e) {
                                }
                                if (IMEI != null && IMEI.length() > 0) {
                                    miaoZhenUrl = matcherIMEI.replaceAll(IMEI);
                                }
                            }
                        }

                        if (param[i].equals("__AAID__")) {
                            Pattern patternAAID = Pattern.compile(param[i]);
                            miaoZhenUrl = patternAAID.matcher(miaoZhenUrl).replaceAll("");
                        }

                        if (param[i].equals("__IDFA__")) {
                            Pattern patternIDFA = Pattern.compile(param[i]);
                            miaoZhenUrl = patternIDFA.matcher(miaoZhenUrl).replaceAll("");
                        }

                        if (param[i].equals("__MAC1__")) {
                            Pattern patternMAC1 = Pattern.compile(param[i]);
                            // __MAC1__ receives WifiUtils.getMac(context), whereas __MAC__ is
                            // blanked.
                            miaoZhenUrl = patternMAC1.matcher(miaoZhenUrl).replaceAll(WifiUtils.getMac(context));
                        }

                        if (param[i].equals("__MAC__")) {
                            Pattern patternMAC = Pattern.compile(param[i]);
                            miaoZhenUrl = patternMAC.matcher(miaoZhenUrl).replaceAll("");
                        }

                        if (param[i].equals("__LOC__")) {
                            Pattern patternLOC = Pattern.compile(param[i]);
                            miaoZhenUrl = patternLOC.matcher(miaoZhenUrl).replaceAll("");
                        }

                    }
                }
                // Sends the URL as it stands after rewriting; the reply and any error are ignored.
                new MiaoZhenStaticAdLoadRequest(context).request(new OnResponseListener2<SelfStaticAdLoadModel>() {
                    @Override
                    public void onResponse(SelfStaticAdLoadModel response) {

                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                }, miaoZhenUrl);
            }
        }
    }
}
