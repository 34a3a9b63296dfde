package com.fenvemex.hsbb.common.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.event.SkipEvent;
import com.fenvemex.hsbb.common.event.SkipEventParameter;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared through getInstance; apart from that static instance it holds no state, so calls do not
 * depend on earlier ones.
 */
public class ParseScheme {

    /**
     * Matched with startsWith, so any string beginning with these four letters takes this route,
     * with or without "://".
     */
    public static final String NFYG_SCHEME = "nfyg";
    /**
     * This prefix is 10 characters long, which is what parseMiniPro skips with substring(10).
     */
    public static final String MINI_PRO_SCHEME = "minipro://";

    /*>>> 各种跳转类型  */
    public static final String NAV_LOC_TYPE = "1";//本地组件跳转

    /**
     * Both type values are compared with the third "/"-separated segment of an nfyg link: this one
     * routes to parseNfygSchemeTab, while NAV_LOC_TYPE routes to startComponentName.
     */
    public static final String NAV_SELF_TYPE = "2";//首页瀑布流组件跳转

    /* 单例 */
    private static volatile ParseScheme singleton = null;

    private ParseScheme() {
    }

    /**
     * Double-checked locking; the volatile field keeps a second thread from seeing a partly built
     * instance.
     */
    public static ParseScheme getInstance() {
        if (singleton == null) {
            synchronized (ParseScheme.class) {
                if (singleton == null) {
                    singleton = new ParseScheme();
                }
            }
        }
        return singleton;
    }

    /**
     * Same as the full overload with an empty thumbnail and sourceType -1.
     */
    public void parseUrl(Context context, String url, String srcName) {
        parseUrl(context, url, srcName, "", -1);
    }

    public void parseUrl(Context context, String url, String srcName, int sourceType){
        parseUrl(context, url, srcName, "", sourceType);
    }

    /**
     * The order of checks matters: isNetworkUrl runs first, so an http(s) link never reaches the
     * other branches. A null url ends in the catch block, so callers get neither an exception nor
     * a navigation.
     */
    public void parseUrl(Context context, String url, String srcName, String thumbUrl, int sourceType) {

        try {
            /* 域名链接／http(s)://开头 */
            if (URLUtil.isNetworkUrl(url)) {

                parseNfygSchemeLink(context, url, srcName, thumbUrl, sourceType);
            }
            /* nfyg://开头 */
            else if (url.startsWith(NFYG_SCHEME)) {
                // A null intent means the link was malformed or of an unknown type, or it was
                // handled inside parseNfygSchemeTab, which navigates by itself and returns null.
                Intent intent = parseNfygScheme(context, url);

                if (intent != null) {
                    ActivityUtils.startActivity(intent);
                }
            }else if (url.startsWith(MINI_PRO_SCHEME)){
                parseMiniPro(url);
            }
            else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // NEW_TASK lets the start succeed from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Resolving first avoids ActivityNotFoundException; when no app can open the link,
                // nothing happens.
                boolean isValid = ContextManager.getAppContext().getPackageManager().queryIntentActivities(intent,0).size() > 0 ? true : false;
                if(isValid){
                    ActivityUtils.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    private void parseMiniPro(String url){
        try {
            String miniProStr = url.substring(10);
            String[] miniPro = miniProStr.split(";");
            String userName = miniPro[0];
            // Any part after a second ";" is ignored.
            String path = miniPro.length > 1 ? miniPro[1] : "";
            IWXAPI api = WXAPIFactory.createWXAPI(ContextManager.getAppContext(), "YOUR_WECHAT_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Intent parseNfygScheme(Context context, String url) {
        StatisticsManager.infoLog(getClass().getSimpleName() + "-parseNfygScheme", "url:" + url);
        try {
            Intent intent = null;
            String[] strApath = url.split("/");
            if (strApath.length < 4) return intent;
            String navType = strApath[2];
            String[] navPath = strApath[3].split("[?]");
            if (navPath == null || navPath.length == 0) return intent;
            String navUrl = navPath[0];
            HashMap<String, String> data = null;
            // Only the text after the first "?" becomes the query; without a "?" data stays null,
            // which the callees treat as having no parameters.
            if (navPath.length >= 2) {
                String param = navPath[1];
                data = splitQuery(param);
            }

            if (NAV_SELF_TYPE.equals(navType)) {
                intent = parseNfygSchemeTab(context, navUrl, data);
            } else if (NAV_LOC_TYPE.equals(navType)) {//"1"
                intent = startComponentName(context, navUrl, data);
            }
            return intent;

        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        return null;
    }

    /**
     * 拼装Intent
     */
    private static Intent startComponentName(Context context, String cls, HashMap<String, String> params) {
        // A launcher-style intent; the component set below makes it explicit.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        //判断类是否存在
        try {
            // Confirms the name is loadable in this process; an unknown class gives null instead
            // of an intent that would fail when started.
            Class.forName(cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        //重新定位到包内
        ComponentName componentName = new ComponentName(ContextManager.getAppContext().getPackageName(), cls);
        // The component always uses this app's package name, so the link can only target
        // components inside the app.
        intent.setComponent(componentName);
        if (params != null) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, String> set : params.entrySet()) {
                String key = set.getKey();
                String value = set.getValue();
                // Each value goes both into a single extra and into the bundle. putExtras merges
                // the bundle into the same extras, so every key ends with the same string. Values
                // stay as they appeared in the link, still URL-encoded.
                intent.putExtra(key, value);
                bundle.putString(key, value);

                StatisticsManager.infoLog("ParseUrlTool", "key=" + key + "  value=" + value);
            }
            intent.putExtras(bundle);
        }

        return intent;
    }

    /**
     * 拆分每个属性的值
     */
    private static HashMap<String, String> splitQuery(String query) {
        HashMap<String, String> data = new HashMap<>();
        String[] parts = query.split("&");
        for (String item : parts) {
            int n = item.indexOf("=");
            // Pieces without "=" are skipped, and the split is at the first "=", so
            // "a=1&flag&b=x=y" gives {a=1, b=x=y}. A later duplicate key overwrites an earlier
            // one, and nothing is URL-decoded here.
            if (n < 0) continue;
            String key = item.substring(0, n);
            String value = item.substring(n + 1);
            data.put(key, value);

        }
        return data;

    }

    /**
     * Query keys: navKey, cid, otherParameter and operationParameter (the last two URL-encoded).
     */
    protected Intent parseNfygSchemeTab(Context context, String navKey, HashMap<String, String> data) {
        try {
            // Stays null when the link has no query, so the SkipEvent then carries only the path
            // key.
            SkipEventParameter skipEventParameter = null;


            if (data != null) {

                skipEventParameter = new SkipEventParameter();

                if (data.containsKey("navKey")) {
                    skipEventParameter.setNavKey(data.get("navKey"));
                }
                if (data.containsKey("cid")) {
                    skipEventParameter.setCid(data.get("cid"));
                }
                if (data.containsKey("otherParameter")) {
                    // Only this value and operationParameter are URL-decoded; navKey and cid are
                    // stored as they appear. A malformed %-escape throws IllegalArgumentException,
                    // which escapes this catch to parseNfygScheme's handler, skipping the
                    // navigation below.
                    skipEventParameter.setOtherParameter(URLDecoder.decode(data.get("otherParameter"), "UTF-8"));
                }
                if (data.containsKey("operationParameter")) {
                    skipEventParameter.setOperationParameter(URLDecoder.decode(data.get("operationParameter"), "UTF-8"));
                }
            }
            // The main screen is opened first and the event posted right after. The path segment
            // passed in as navKey is the event's first argument, separate from any navKey query
            // value stored in the parameter.
            ARouter.getInstance().build("/app/HSMainActivity").navigation();
            EventBus.getDefault().post(new SkipEvent(navKey, skipEventParameter));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Always null: the navigation has already happened above, so parseUrl has nothing more to
        // start.
        return null;
    }

    /**
     * Null-safe version of the same prefix test parseUrl uses.
     */
    public static boolean isNfygSchema(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(NFYG_SCHEME);
    }

    protected void parseNfygSchemeLink(Context context, String url, String srcName, String thumbUrl, int sourceType) {
        Bundle bundle = new Bundle();
        HSNews news = new HSNews();
        news.setLinkUrl(url);
        // The article code is the link's bytes in Base64 with flags 0 (DEFAULT), which wraps long
        // output and ends it with a newline.
        news.setArticleCode(Base64.encodeToString(news.getLinkUrl().getBytes(),0));
        news.setType(1);
        news.setThumbUrl(thumbUrl);
        news.setSrcName(srcName);
        // Show type 8 when there is no thumbnail and 1 otherwise; null and empty both count as no
        // thumbnail.
        if (StringUtils.isEmpty(thumbUrl)) {
            news.setShowType(8);
        } else {
            news.setShowType(1);
        }
        bundle.putSerializable("data", news);
        // Passed through unchanged; the short overloads send -1.
        bundle.putInt("sourceType",sourceType);
        ARouter.getInstance().build("/app/NewsPageWLActivity").with(bundle).navigation();
    }
}
