/*
 * Runs one-time SDK start-up and keeps process-wide static state: the application context, the
 * logger, a test flag and two strings from the native library. init sets storage paths and stores
 * the app number and channel. It runs a database migration when the stored version code is older,
 * prepares the download directory, registers a package-added receiver, and loads DataManager and
 * AdCache. After a seven-second delay, a background thread runs DataManager's cleanup and resumes
 * AdCache downloads. The static block loads the native library that the two native methods need.
 */
package com.fenvemex.hsad.core.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fenvemex.hsad.core.config.AppConfig;
import com.fenvemex.hsad.core.databases.dao.DbMigration;
import com.fenvemex.hsad.core.download.resource.AdCache;
import com.fenvemex.hsad.core.error.ErrorReporter;
import com.fenvemex.hsad.core.receiver.PackageAddedReceiver;
import com.fenvemex.hsad.core.storage.StoragePaths;
import com.fenvemex.hsad.core.util.FileUtils2;
import com.fenvemex.hsad.core.util.LogUtils2;
import com.fenvemex.hslog.HSLog;
import com.qq.e.comm.managers.GDTAdSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class CoreManager {

    public static HSLog sLog;
    public static boolean sVTest;
    public static Context sContext;
    public static String sDFUpdate;
    public static String sDFBoot;

    static {
        // A load failure is only printed; the native calls in init would then throw, and init
        // catches that.
        try {
            System.loadLibrary("dfad");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void init(Context context, String appNumber, String channelCode) {
        // The class lock lets only the first caller set sContext and carry on; later calls return
        // at once, even with different arguments.
        synchronized (CoreManager.class) {
            if (sContext != null) {
                return;
            }
            sContext = context.getApplicationContext();
        }
        // sLog must exist before initStoreDirectory, whose fallback branch logs through it.
        sLog = new HSLog(3, 71, "1.7.1.220321");
        // Must run before createNoMedia, which reads StoragePaths.downloadPath set here.
        initStoreDirectory();

        ErrorReporter reporter = ErrorReporter.getInstance();
        reporter.init();

        AppConfig config = AppConfig.getInstance();
        config.setAppNumber(appNumber);
        config.setChannelCode(channelCode);
        // For example, a stored code of 70 is below 71, so 71 is saved first and DbMigration runs;
        // a stored 71 or higher skips the migration.
        int oldCode = config.getVersionCode();
        if (71 > oldCode) {
            config.setVersionCode(71);
            onUpgrade(oldCode, 71);
        }

        createNoMedia(StoragePaths.downloadPath);
        registerReceiver();

        // DataManager.init loads persisted ads now; the delayed thread later filters them in
        // doDelayTask.
        final DataManager instance = DataManager.getInstance();
        instance.init();
        final AdCache adCache = AdCache.getInstance();
        adCache.init();
        new Thread() {
            @Override
            public void run() {
                try {
                    // Waits 7000 ms off the calling thread; an interrupted sleep is printed and
                    // both tasks still run.
                    sleep(7000);
                } catch (final Throwable e) {
                    e.printStackTrace();
                }
                instance.doDelayTask();
                adCache.resumeDownloads();
            }
        }.start();

        String appNumberMem = config.getAppNumber();
        String channelCodeMem = config.getChannelCode();
        // Only logs; init carries on with the empty values.
        if (TextUtils.isEmpty(appNumberMem) || TextUtils.isEmpty(channelCodeMem)) {
            Log.e("HSSdk init exception", "appNumber=" + appNumberMem + ",channelCode=" + channelCodeMem);
        }

        try {
            // A failure leaves both strings null and is logged.
            sDFUpdate = stringFromJNI1();
            sDFBoot = stringFromJNI2();
        } catch (Throwable e) {
            sLog.e(e);
        }
    }

    private static String mGdtAppId;

    private static final String APPID_GDT = "YOUR_GDT_APP_ID";

    public native String stringFromJNI1();

    public native String stringFromJNI2();

    /**
     * Only a non-empty gdtAppId replaces the stored one; csjAppId is not used.
     */
    public static void setGDTCSJ(String gdtAppId, String csjAppId) {
        if (!TextUtils.isEmpty(gdtAppId)) {
            mGdtAppId = gdtAppId;
        }
    }

    /**
     * Falls back to APPID_GDT when no id was set and keeps that value in mGdtAppId.
     */
    private static String getGDTAppId() {
        if (TextUtils.isEmpty(mGdtAppId)) {
            mGdtAppId = APPID_GDT;
        }
        return mGdtAppId;
    }

    /**
     * A null or one-character argument is replaced by the stored or fallback id, which then
     * initialises GDTAdSdk with sContext, so init must have run first.
     */
    public static String getGDTAppId(String defaultAppId) {
        if (defaultAppId == null || defaultAppId.length() <= 1) {
            defaultAppId = getGDTAppId();
        }
        GDTAdSdk.init(sContext, defaultAppId);
        return defaultAppId;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addDataScheme("package");
        // The package scheme is needed for PACKAGE_ADDED broadcasts to match, and the top priority
        // puts this receiver first among ordered receivers.
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        sContext.registerReceiver(new PackageAddedReceiver(), filter);
    }

    private void createNoMedia(final String path) {
        try {
            final File noFile = new File(path, ".nomedia");
            // When the marker is missing, the directory is wiped before it is recreated with
            // .nomedia, so files already there are dropped once; the marker keeps media scanners
            // out.
            if (!noFile.exists()) {
                FileUtils2.clearDirectory(path);
                new File(path).mkdirs();
                noFile.createNewFile();
            }
        } catch (final Throwable e) {
            ErrorReporter.getInstance().report(e);
        }
    }

    private void onUpgrade(int oldCode, int newCode) {
        try {
            LogUtils2.log(oldCode + "upgrade" + newCode);
            DbMigration upgrade = new DbMigration();
            upgrade.migrate();
        } catch (Throwable e) {
            LogUtils2.logError(e);
        }
    }

    private void initStoreDirectory() {
        // External storage is tried first; if creating or reading the config file there throws,
        // rootPath falls back to the app's internal files dir.
        StoragePaths.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File confDir = new File(StoragePaths.rootPath + "/hsad/prop/");
            confDir.mkdirs();
            File confFile = new File(confDir, "config.ini");
            if (!confFile.exists()) {
                confFile.createNewFile();
            }
            fis = new FileInputStream(confFile);
            Properties properties = new Properties();
            properties.load(fis);
            // Only the exact value yes sets sVTest; a newly created empty file leaves it false.
            if (properties.containsKey("advTest")) {
                String vTest = (String) properties.get("advTest");
                if (vTest != null && vTest.equals("yes")) {
                    sVTest = true;
                }
            }
            fos = new FileOutputStream(confFile, true);
        } catch (final Throwable e) {
            StoragePaths.rootPath = sContext.getFilesDir().getAbsolutePath();
            sLog.i("init sdk", "filesDir");
        } finally {
            try {
                fis.close();
                fos.close();
            } catch (final Throwable e) {
                // streams may be null when the config file could not be opened
            }
        }
        // The suffix is added on either branch, e.g. /storage/emulated/0 becomes
        // /storage/emulated/0/hsad/.
        StoragePaths.rootPath += "/hsad/";

        // Downloads always go to internal storage, whichever root was chosen; configPath follows
        // rootPath.
        StoragePaths.downloadPath = sContext.getFilesDir().getAbsolutePath() + "/hsad/down/";
        StoragePaths.configPath = StoragePaths.rootPath + "prop/config.ini";
    }

}
