/*
 * Tinker runs this delegate as the application. It patches class loading as soon as the base
 * context is attached, then sets up the app's shared services when the app is created. Stored
 * settings, the context holder and preferences are prepared first. Then come block monitoring, the
 * web request queue, the chat thumbnail folder, the video player, the audio player and third-party
 * SDKs.
 */
package com.fenvemex.hsbb;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import com.github.moduth.blockcanary.BlockCanary;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.StarrySkyConfig;
import com.fenvemex.hsbb.chat.controller.Constants;
import com.fenvemex.hsbb.common.request.WebRequestQueue;
import com.fenvemex.hsbb.common.utils.AppSettingCPImp;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.utils.CountSongInfoInterceptor;
import com.fenvemex.hsbb.utils.ThirdSdkUtil;
import com.fenvemex.videoplayer.exo.ExoMediaPlayerFactory;
import com.fenvemex.videoplayer.player.VideoViewConfig;
import com.fenvemex.videoplayer.player.VideoViewManager;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.entry.DefaultApplicationLike;

public class HSApplicationLike extends DefaultApplicationLike {

    /**
     * All launch and patch parameters pass unchanged to DefaultApplicationLike, which keeps them
     * for the Tinker runtime.
     */
    public HSApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex must be installed in this callback, before classes from secondary dex files are
        // used. Tinker is installed after it, so its setup code can load.
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    /**
     * Lets other code register activity lifecycle callbacks on the real Application, because this
     * delegate is not an Application itself.
     */
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks mGlobalCallbacks) {
        getApplication().registerActivityLifecycleCallbacks(mGlobalCallbacks);
    }

    private static final String ALI_PUSH_KEY = "ALIPUSH_APPID";



    @Override
    public void onCreate() {
        super.onCreate();
        // The two printed markers bracket the whole start-up sequence, so a missing end marker in
        // the log shows that one of these steps threw.
        System.out.println("=========HSLauncherApplicationAgent preInit");
        AppSettingUtil.init(getApplication(), new AppSettingCPImp());
        ContextManager.setAppContext(getApplication());
        SharePreferenceManager.init(getApplication());
        BlockCanary.install(getApplication(), new AppBlockCanaryContext()).start();
        WebRequestQueue.init(getApplication());
        String DEMO_STR = "JChatDemo";
        // Sets a shared static path for chat thumbnails under internal storage, for example
        // "<filesDir>/JChatDemo". It uses the application instance, so it only works once the
        // delegate is attached.
        Constants.THUMP_PICTURE_DIR = getApplication().getFilesDir().getAbsolutePath()
                + "/" + DEMO_STR;
        // The global video player config turns logging off and builds players through the
        // ExoPlayer factory. It must be set before any video view is created.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build());
        // The audio player is started with one interceptor, which gets the application context.
        StarrySky.init(getApplication(), new StarrySkyConfig.Builder()
                .addInterceptor(new CountSongInfoInterceptor(getApplication()))
                .build());
        ThirdSdkUtil.initSDK(getApplication());
        System.out.println("=========HSLauncherApplicationAgent preInit end");

    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
