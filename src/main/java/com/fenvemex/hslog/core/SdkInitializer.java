/*
 * Sets up the SDK once per process: it stores the application context, reads the debug switch from
 * a config file, fixes the storage paths in PathConfig, creates the writer and shared logger, then
 * starts cleanup in the background. The order matters, since HSLog drops output until appContext
 * is set, LogWriter drops it until its init runs, and the cleanup thread logs through logger.
 */
package com.fenvemex.hslog.core;

import android.content.Context;
import android.os.Environment;

import com.fenvemex.hslog.HSLog;
import com.fenvemex.hslog.config.PathConfig;
import com.fenvemex.hslog.util.LogWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SdkInitializer {

    public static Context appContext;
    private static final String CONFIG_KEY = "";
    public static boolean debugEnabled;
    public static HSLog logger;

    public static final int SDK_TYPE = 4;
    public static final int VERSION_CODE = 18;
    public static final String EMPTY = "";

    public void init(Context context, String appKey, String appSecret) {
        synchronized (SdkInitializer.class) {
            // The context is claimed under the class lock, so concurrent or repeated init calls
            // return here after the first.
            if (appContext != null)
                return;
            appContext = context.getApplicationContext();
        }
        debugEnabled = loadDebugConfig();
        initWriter();
        logger = new HSLog(SDK_TYPE, VERSION_CODE, EMPTY, debugEnabled);
        startCleanup();
    }

    private void initWriter() {
        try {
            LogWriter.init();
        } catch (Exception e) {
        }
    }

    // 读取外部存储中的配置文件决定是否开启调试，失败时改用应用内部目录
    private boolean loadDebugConfig() {
        boolean debug = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        PathConfig.baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            File f = new File(PathConfig.baseDir + "/hsad/prop/config.ini");
            // Creating the directory and an empty file means a first run reads no properties and
            // leaves debug off.
            f.getParentFile().mkdirs();
            if (!f.exists()) {
                f.createNewFile();
            }
            inputStream = new FileInputStream(f);
            Properties proper = new Properties();
            proper.load(inputStream);
            if (proper.containsKey(CONFIG_KEY)) {
                String settingDebug = (String) proper.get(CONFIG_KEY);
                if (settingDebug != null && settingDebug.equals("yes")) {
                    debug = true;
                }
            }
            // If opening the file for append throws, the catch moves baseDir to internal storage
            // but keeps the debug value already read.
            outputStream = new FileOutputStream(f, true);
        } catch (Exception e) {
            PathConfig.baseDir = appContext.getFilesDir().getAbsolutePath();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception ex) {

            }
        }
        // Either base gets the same layout, e.g. <base>/hsad/logpick/ and
        // <base>/hsad/prop/config.ini.
        PathConfig.baseDir += "/hsad/";
        PathConfig.logPickDir = PathConfig.baseDir + "logpick/";
        PathConfig.configFile = PathConfig.baseDir + "prop/config.ini";
        return debug;
    }

    private void startCleanup() {
        new InvalidDataCleaner(this).start();
    }

}
