/*
 * Application class that sets up the app's SDKs when the process starts. attachBaseContext
 * installs MultiDex before onCreate runs. onCreate prepares fixHelper and the analytics agents. It
 * then initialises the account, metro, app-wall, swipe, card-info, Fresco and game modules only in
 * the main process, while location, ad config, MelneRaManager, push, online config, the version
 * marker and the subway task run in every process. onTerminate destroys the metro SDK.
 */
package com.fenvemex.hsbb;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.ali.fixHelper;
import com.ixlania.appwall.Sdk;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.utils.LogUtil;
import com.fenvemex.hsbb.web.request.CheckCardCustomInfoRequest;
import com.fenvemex.infoflow.EngineOptions;
import com.fenvemex.infoflow.utils.common.FrescoUtil;
import com.fenvemex.nfygframework.adapi.config.ADConfig;
import com.fenvemex.nfygframework.lbs.SubwayInfo;
import com.fenvemex.nfygframework.manager.OnlineConfigManager;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.fenvemex.nfygframework.utils.HsLocationManager;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.melnera.app.User2;
import com.melnera.card.CardManager;
import com.melnera.config.MelneRaConfig;
import com.melnera.manager.MelneRaManager;
import com.melnera.swipe.SwipeContext;
import com.garlera.sdk.metro.manager.MetroSdkManager;

import nfyg.hskj.hsgamesdk.GameSdk;

public class BaseApplication extends User2{

	/**
	 * Preferences key that holds the last version code for which the first-use flag was written.
	 */
	private static final String GUIDE_PAGE = "open_guide_page";
	
	
	@Override
	public void onCreate() {
		/*Use fixHelper for Installed-App Walkaround*/
		Context context = getApplicationContext();
		// Falls back to the base context when the application context is still null, and runs
		// before super.onCreate.
		fixHelper.prepareForWalkaroundPreVerify(context == null ? getBaseContext() : context);
		super.onCreate();
		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(true);
		LogUtil.d(this, "umeng config begin");
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		TCAgent.LOG_ON = true;
		
		// Secondary processes get false here and skip the account, SDK and card setup below.
		if(isMainAppProcess()){
			//初始化用户信息
			AccountManager.getInstance().init(this);
			
			//初始化Metro SDK
			MetroSdkManager.getInstance().init(this);
			
			Sdk.init(this);  //接入应用墙SDK
			
			// 用户登录状态
			if(AccountManager.getInstance().canLogin()){
				// Only for an account that canLogin: its phone, uuid and ucode are passed to the
				// metro SDK, and the account data is refreshed with two empty strings and the
				// phone.
				MetroSdkManager.getInstance().setAccount(AccountManager.getInstance().getPhone(),AccountManager.getInstance().getUuid(), AccountManager.getInstance().getUcode());
				AccountManager.getInstance().updateAccountData("", "", AccountManager.getInstance().getPhone());
			}
			
			SwipeContext.getInstance().init(this);
			
			checkCardManagerInfo();
			//******************************信息流******************************//
			FrescoUtil.frescoInit(this);
			
			//游戏SDK初始化
			GameSdk.getInstance().init(this);
			
		}
		
		// The literals "3.2.0" and 199 are written out directly; 199 appears again for
		// versionString and the guide-page check, with no shared constant linking them.
		MetroSdkManager.getInstance().setAppVersion("3.2.0");
		EngineOptions.setVerCode(199);
		StatisticsManager.setVerModels(false);
		
		HsLocationManager.getInstance().init(this);
		//设置广告 是否是调试模式
		ADConfig.getInstance().setIsDebug(false);
		
		MelneRaManager.getInstance().init(this);						//初始化WebEye
		
		 /**
		  * 极光推送
		  * 关闭debug模式
		 */
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		JPushInterface.setLatestNotificationNumber(this, 1);
		
		OnlineConfigManager.register(this, false);
		
		// Appends to a static string, once per process start, because onCreate runs once per
		// process.
		MelneRaConfig.versionString += String.valueOf(199);
		//当前版本高于记录的版本时，更新首次使用标记及记录的版本
		if(199 > SPValueUtils.readSPInt(this, GUIDE_PAGE, 0)){
			SPValueUtils.saveSPBoolean(this, "not_first_time_use", true);
			SPValueUtils.saveSPInt(this, GUIDE_PAGE, 199);
		}
		// Uses the application context so that the subway task does not hold on to a shorter-lived
		// context.
		SubwayInfo.instance.startTask(getApplicationContext());//初始化地铁
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
		// for the SDK setup that follows.
		MultiDex.install(this);
	}

	/**
	 * 检测用户上一次上传的个人信息文件是否存在
	 * 不存在就重新发送
	 */
	public void checkCardManagerInfo(){
		CardManager cardManager = CardManager.getInstance();
		// The card info request is sent only when the stored custom-info file is missing; an
		// existing file means nothing is sent.
		if(!cardManager.getCustomInfoFile(this).exists()){
			CheckCardCustomInfoRequest.getInstance().requestCardCustomInfo(this);
		}
	}

	/**
	 * 判断当前进程是否为主进程
	 * @return
	 */
	private boolean isMainAppProcess() {
		// Stays false when the ActivityManager is null or no running process matches both this pid
		// and the name.
		boolean result = false;
		int pid = android.os.Process.myPid();
		// The main process is identified by this exact name, which must equal the package's
		// process name.
		String mainProcessName = "com.fenvemex.hsbb";
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		if(am!=null){
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid && mainProcessName.equals(info.processName)) {
					result = true;
					break;
				}
			}
		}
		
		return result;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		MetroSdkManager.getInstance().destroy();
	}
	
}
