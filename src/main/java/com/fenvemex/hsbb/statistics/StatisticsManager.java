/*
 * Sends analytics events to a fixed set of statistics modules, and builds the URL-encoded JSON
 * strings that those events carry. One shared instance is created when the class loads, and it
 * registers two modules by class name. Each send overload queues one task on a single background
 * thread, and that task hands the event to every module in list order, so events are delivered in
 * the order they were submitted. The static builders put key/value pairs into a JSON object and
 * URL-encode it as UTF-8. Logging goes through a static HSLog instance that exists only after init
 * has run, and until then the log helpers do nothing.
 */
package com.fenvemex.hsbb.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hslog.HSLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计上报管理器
 */
@SuppressWarnings({"DefaultFileTemplate", "UnusedReturnValue"})
public class StatisticsManager {

    // These class names serve as module identifiers: StatModuleCreator.create receives them to
    // build the module, and addModule compares them with each module's getName().
    public static String NFYG = NfygStatModuleImpl.class.getName();
    public static String UM = UmengMoudleImpl.class.getName();
    // When true, every send overload returns at once and queues nothing; the field is static, so
    // it affects every instance.
    private static boolean models;

    // Built during class initialization, so its constructor has already registered both modules
    // before Builder() can return it.
    private static StatisticsManager manager = new StatisticsManager();

    // Stays null until init runs; errorLog and infoLog check it and skip logging while it is null.
    public static HSLog hsLog = null;


    public static void setVerModels(boolean models) {
        StatisticsManager.models = models;
    }

    /**
     * 统计模块列表
     */
    private List<IStatModule> modules = new ArrayList<>();
    /**
     * 线程池
     */
    private ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();


    // Returns the shared instance rather than building a new one, so every caller of Builder()
    // shares one module list and one executor.
    public static StatisticsManager Builder() {
        return manager;
    }

    /**
     * 初始化统计信息
     */
    public void init(Context contexts, String deviceCode, String imsi,
                     String oaid, String vaid, String aaid, String product,
                     int apkVersionCode, String apkVersionName, String appKey) {
        // These extras are registered before initSdk and before the logger instance exists; the
        // product argument is stored under the key "mobile".
        HSLog.putExtra("deviceCode", deviceCode);
        HSLog.putExtra("imsi", imsi);
        HSLog.putExtra("oaid", oaid);
        HSLog.putExtra("vaid", vaid);
        HSLog.putExtra("aaid", aaid);
        HSLog.putExtra("mobile", product);
        // The context's package name is passed to the SDK along with appKey, so contexts must be
        // non-null here.
        HSLog.initSdk(contexts, contexts.getPackageName(), appKey);
        // After this assignment, errorLog and infoLog start forwarding to HSLog.
        hsLog = new HSLog(1, apkVersionCode, apkVersionName, false);
    }

    public static String phone;
    public static String city;

    public static String userId;

    // Each call overwrites all three static fields, and the values are shared by every instance.
    public static void setParameter(String phone, String city, String userId) {
        StatisticsManager.phone = phone;
        StatisticsManager.city = city;
        StatisticsManager.userId = userId;
    }


    // Registers the two modules in a fixed order, NFYG first, and every send dispatches in that
    // order.
    public StatisticsManager() {
        addModule(NFYG);
        addModule(UM);
    }

    // Skips creation when a module with the same getName() is already in the list, so adding UM
    // twice still leaves one UM module; otherwise the created module is appended. Returns this so
    // calls can be chained.
    private StatisticsManager addModule(String moduleName) {
        for (IStatModule module : modules) {
            if (module.getName().equals(moduleName)) return this;
        }
        IStatModule module = StatModuleCreator.create(moduleName);
        modules.add(module);
        return this;
    }

    // Only the models check runs on the caller's thread; the module calls run later on the
    // executor thread. The map is passed by reference, so changes made to it after send returns
    // can be seen by the modules.
    public void send(final Context context, final String eventId, final String value, final Map<String, String> map) {
        if (models) return;
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // One try covers the whole loop: if a module throws, the modules after it in the
                // list do not receive this event, and the exception is printed and passed to
                // errorLog.
                try {
                    for (IStatModule module : modules) {
                        module.send(context, eventId, value, map);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorLog(e);
                }
            }
        });
    }


    public void send(final Context context, final String eventId) {
        if (models) return;
        // Only this overload logs the event id, and it does so on the caller's thread before
        // queueing, with the class's simple name as the tag.
        infoLog(getClass().getSimpleName(), eventId);
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (IStatModule module : modules) {
                        module.send(context, eventId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorLog(e);
                }
            }
        });
    }

    // The value goes to each module's three-argument send; the UM module reads it as URL-encoded
    // JSON, which is the form the addExtParameter builders produce.
    public void send(final Context context, final String eventId, final String value) {
        if (models) return;
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (IStatModule module : modules) {
                        module.send(context, eventId, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorLog(e);
                }
            }
        });

    }

    // Same queued dispatch as the other overloads, passing both strings unchanged to each module.
    public void send(final Context context, final String eventId, final String value, final String extra) {
        if (models) return;
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (IStatModule module : modules) {
                        module.send(context, eventId, value, extra);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorLog(e);
                }
            }
        });
    }


    /**
     * @param errorCode 增加 errCode的值
     */
    public static String addErrorCode(int errorCode) {
        // Converts the number to its decimal string, so addErrorCode(404) stores "404" as a JSON
        // string, not a number.
        return addErrorCode(errorCode + "");
    }

    // Builds {"errCode":...} and URL-encodes it; for "404" the result is
    // %7B%22errCode%22%3A%22404%22%7D.
    public static String addErrorCode(String errorCode) {
        JSONObject object = new JSONObject();
        try {
            object.put("errCode", errorCode);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Starts empty, so a failed encode returns "" rather than null.
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }


    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key, String value) {
        // Unlike the overloads with three or more pairs, the value is put as given; org.json's put
        // removes the key when the value is null, so a null value yields the encoded form of {}.
        JSONObject object = new JSONObject();
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }


    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key1, Object value1, String key2, Object value2) {
        // Values are also put as given here, so a null value drops its key. If key1 equals key2,
        // the second put overwrites the first and leaves one entry.
        JSONObject object = new JSONObject();
        try {
            object.put(key1, value1);
            object.put(key2, value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }

    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key1, Object value1, String key2, Object value2, String key3
            , Object value3) {
        JSONObject object = new JSONObject();
        try {

            // Null values are written as "" so the key always appears in the output; e.g. key1
            // "id" with a null value gives "id":"". Non-null objects keep their type, so an
            // Integer 3 is written as 3, not "3".
            if (value1 != null) object.put(key1, value1);
            else object.put(key1, "");
            if (value2 != null) object.put(key2, value2);
            else object.put(key2, "");
            if (value3 != null) object.put(key3, value3);
            else object.put(key3, "");
        } catch (JSONException e) {
            // If a put throws a JSONException, the remaining puts are skipped, but the partial
            // object is still encoded below.
            e.printStackTrace();
        }
        String ext = "";
        try {
            // URLEncoder applies form encoding: a space becomes +, and the characters {, " and :
            // become %7B, %22 and %3A.
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }


    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key1, Object value1, String key2, Object value2, String key3
            , Object value3, String key4, Object value4) {
        JSONObject object = new JSONObject();
        try {
            // Same rule as the three-pair overload: null becomes "", pairs go in in argument
            // order, and a repeated key keeps its last value.
            if (value1 != null) object.put(key1, value1);
            else object.put(key1, "");
            if (value2 != null) object.put(key2, value2);
            else object.put(key2, "");
            if (value3 != null) object.put(key3, value3);
            else object.put(key3, "");
            if (value4 != null) object.put(key4, value4);
            else object.put(key4, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }


    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key1, Object value1, String key2, Object value2, String key3
            , Object value3, String key4, Object value4, String key5, Object value5) {
        JSONObject object = new JSONObject();
        try {
            // Pairs are added in argument order; if key5 repeats key1, the output holds only
            // value5 under that key.
            if (value1 != null) object.put(key1, value1);
            else object.put(key1, "");
            if (value2 != null) object.put(key2, value2);
            else object.put(key2, "");
            if (value3 != null) object.put(key3, value3);
            else object.put(key3, "");
            if (value4 != null) object.put(key4, value4);
            else object.put(key4, "");
            if (value5 != null) object.put(key5, value5);
            else object.put(key5, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }


    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key1, Object value1, String key2, Object value2, String key3
            , Object value3, String key4, Object value4, String key5, Object value5, String key6, Object value6) {
        JSONObject object = new JSONObject();
        try {
            // Each null value is replaced with "", so the output always has an entry for each
            // distinct key passed.
            if (value1 != null) object.put(key1, value1);
            else object.put(key1, "");
            if (value2 != null) object.put(key2, value2);
            else object.put(key2, "");
            if (value3 != null) object.put(key3, value3);
            else object.put(key3, "");
            if (value4 != null) object.put(key4, value4);
            else object.put(key4, "");
            if (value5 != null) object.put(key5, value5);
            else object.put(key5, "");
            if (value6 != null) object.put(key6, value6);
            else object.put(key6, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }


    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key1, Object value1, String key2, Object value2, String key3
            , Object value3, String key4, Object value4, String key5, Object value5, String key6, Object value6,
                                         String key7, Object value7) {
        JSONObject object = new JSONObject();
        try {
            // A failing put stops the remaining pairs, but everything added before it is still
            // encoded.
            if (value1 != null) object.put(key1, value1);
            else object.put(key1, "");
            if (value2 != null) object.put(key2, value2);
            else object.put(key2, "");
            if (value3 != null) object.put(key3, value3);
            else object.put(key3, "");
            if (value4 != null) object.put(key4, value4);
            else object.put(key4, "");
            if (value5 != null) object.put(key5, value5);
            else object.put(key5, "");
            if (value6 != null) object.put(key6, value6);
            else object.put(key6, "");
            if (value7 != null) object.put(key7, value7);
            else object.put(key7, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }


    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key1, Object value1, String key2, Object value2, String key3
            , Object value3, String key4, Object value4, String key5, Object value5, String key6, Object value6,
                                         String key7, Object value7, String key8, Object value8, String key9,
                                         Object value9) {
        JSONObject object = new JSONObject();
        try {
            // Same null-to-empty substitution applied to nine pairs.
            if (value1 != null) object.put(key1, value1);
            else object.put(key1, "");
            if (value2 != null) object.put(key2, value2);
            else object.put(key2, "");
            if (value3 != null) object.put(key3, value3);
            else object.put(key3, "");
            if (value4 != null) object.put(key4, value4);
            else object.put(key4, "");
            if (value5 != null) object.put(key5, value5);
            else object.put(key5, "");
            if (value6 != null) object.put(key6, value6);
            else object.put(key6, "");
            if (value7 != null) object.put(key7, value7);
            else object.put(key7, "");
            if (value8 != null) object.put(key8, value8);
            else object.put(key8, "");
            if (value9 != null) object.put(key9, value9);
            else object.put(key9, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }

    /**
     * 添加扩展字段
     */
    public static String addExtParameter(String key1, Object value1, String key2, Object value2, String key3
            , Object value3, String key4, Object value4, String key5, Object value5, String key6, Object value6,
                                         String key7, Object value7, String key8, Object value8, String key9,
                                         Object value9, String key10, Object value10) {
        JSONObject object = new JSONObject();
        try {
            // Ten pairs, handled the same way; the encoded string grows with every escaped brace,
            // quote and colon.
            if (value1 != null) object.put(key1, value1);
            else object.put(key1, "");
            if (value2 != null) object.put(key2, value2);
            else object.put(key2, "");
            if (value3 != null) object.put(key3, value3);
            else object.put(key3, "");
            if (value4 != null) object.put(key4, value4);
            else object.put(key4, "");
            if (value5 != null) object.put(key5, value5);
            else object.put(key5, "");
            if (value6 != null) object.put(key6, value6);
            else object.put(key6, "");
            if (value7 != null) object.put(key7, value7);
            else object.put(key7, "");
            if (value8 != null) object.put(key8, value8);
            else object.put(key8, "");
            if (value9 != null) object.put(key9, value9);
            else object.put(key9, "");
            if (value10 != null) object.put(key10, value10);
            else object.put(key10, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ext;
    }

    // Serializes with fastjson instead of org.json and returns the raw JSON text without
    // URL-encoding, unlike the other builders. The UM module still URL-decodes what it receives,
    // so a + in this text would arrive there as a space.
    public static String addExtParameter(HashMap<String, Object> map) {
        return com.alibaba.fastjson.JSONObject.toJSONString(map);
    }

    public static String addInfo17(String channelKey, String articleCode, String articleIndex, String informationTitle,
                                   String srcType, String type, int isChildChannel, String articleShowTime) {
        // Delegates with isFromWifi set to 0.
        return addInfo17(channelKey, articleCode, articleIndex, informationTitle, srcType, type,
                isChildChannel, articleShowTime, 0);
    }

    public static String addInfo17(String channelKey, String articleCode, String articleIndex, String informationTitle,
                                   String srcType, String type, int isChildChannel, String articleShowTime, int isFromWifi) {
        JSONObject object = new JSONObject();
        try {
            object.put("channelKey", channelKey);
            object.put("articleCode", articleCode);
            object.put("articleIndex", articleIndex);
            object.put("informationTitle", informationTitle);
            object.put("srcType", srcType);
            object.put("type", type);
            // isChildChannel and isFromWifi are stored as JSON numbers; the other fields are
            // stored as strings.
            object.put("isChildChannel", isChildChannel);
            // The time field is added only when articleShowTime is non-empty and not "0". The
            // string is read as epoch milliseconds and formatted by TimeUtils.millis2String. A
            // non-numeric value makes Long.valueOf throw NumberFormatException, which reaches the
            // caller because only JSONException is caught here.
            if (!TextUtils.isEmpty(articleShowTime) && !"0".equals(articleShowTime)) {
                object.put("time", TimeUtils.millis2String(Long.valueOf(articleShowTime)));
            }
            object.put("isFromWifi", isFromWifi);
        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the addExtParameter builders, this method also sends its failures to
            // errorLog.
            StatisticsManager.errorLog(e);
        }
        String ext = "";
        try {
            ext = URLEncoder.encode(object.toString(), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        return ext;
    }


    // Callback contract that delivers a city name as a string.
    public interface OnLocationListener {

        void onLocation(String city);
    }


    // Delegates with an empty tag, so the log label is just the package name.
    public static void errorLog(Throwable e) {
        errorLog("", e);
    }

    // Does nothing until init has created hsLog. A non-empty tag is appended directly to the
    // package name with no separator, so tag "Foo" on package "com.example.app" gives
    // "com.example.appFoo". Any exception thrown while logging is printed and swallowed, so a
    // logging failure never reaches the caller.
    public static void errorLog(String tag, Throwable e) {
        try {
            if (hsLog != null) {
                if (ObjectUtils.isNotEmpty(tag)) hsLog.e(e, AppUtils.getAppPackageName() + tag);
                else hsLog.e(e, AppUtils.getAppPackageName());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    // The label is the package name, then "===", then the tag. Like errorLog, this does nothing
    // before init and swallows its own failures.
    public static void infoLog(String tag, String msg) {
        try {
            if (hsLog != null) {
                hsLog.i(AppUtils.getAppPackageName() + "===" + tag, msg);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
