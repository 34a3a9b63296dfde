/*
 * Base swipe-back screen that sets a layout given to its constructor and passes each lifecycle
 * step on to empty protected hooks that subclasses may override. onCreate adds the instance to a
 * shared static list. It then either sends the user to the main screen after a system restart, or
 * sets the layout, calls initialView then initViews, and attaches a download listener. onStart and
 * onStop install and remove services and broadcasts in mirrored order, and onResume and onPause
 * report to the analytics and push agents. finishAllActivities and exitApp finish every instance
 * still in the list, and onDestroy removes instances from it.
 */
package com.fenvemex.hsbb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fenvemex.hsbb.views.login.LoginActivity;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.common.base.AppStateManager;
import com.fenvemex.hsbb.views.controls.PushMessageDialog;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.melnera.activity.SwipeBackActivity;
import com.melnera.download.ActivityListener;
import com.melnera.download.DownloadManager2;

import java.util.ArrayList;

public abstract class BaseActivity extends SwipeBackActivity {
	/**
	 * 日志常量
	 */
	private static final String TAG = "BaseActivity";
	
	/**
	 * Fixed per subclass through the constructor; setContentView reads it only on the normal,
	 * non-restart path of onCreate.
	 */
	private int layoutResId;
	
	private PushMessageDialog dialog = null;
	
	/**
	 * activity 存活列表
	 */
	private static ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * Activity构造函数：必须提供的资源文件ID
	 * @param layout	资源文件ID
	 */
	public BaseActivity(int layout){
		this.layoutResId = layout;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Passes 0 as the edge-tracking value for every screen of this class, and does so before
		// the restart check, so it applies even to an instance that finishes at once.
		this.getSwipeBackLayout().setEdgeTrackingEnabled(0);

		// Every instance writes the same process-wide Application into this static field, so
		// subclasses can read it statically once any screen has been created.
		application = this.getApplication();
		
		// The instance is added before the restart check, so one that finishes immediately still
		// stays in the list until its onDestroy removes it.
		activities.add(this);
		
		// On a restart no layout is set and no hooks run; the main screen is launched only while
		// the restart is not yet marked as handled, and this instance finishes either way.
		if(AppStateManager.isSystemRestarted()){ 	// 系统被回收，重启后到主界面;
			if(!AppStateManager.isDealed()){
				LogUtil.d(this, "system restart is not dealed, go to main");
				this.startActivity(new Intent(this, HSMainActivity.class));
			}
			this.finish();
		}else{
			//初始化各个控件的布局
			this.setContentView(this.layoutResId);
			
			//初始化数据
			initial();
    		
    		//初始化控件并添加数据
    		initialView();
    		// Runs after initialView, so a subclass that overrides both can rely on the first
    		// one's setup.
    		initViews();
    		
    		// Each newly created screen hands the download manager a listener bound to itself, so
    		// the most recently created screen's listener is the one set last.
    		DownloadManager2.getInstance().setListener(new ActivityListener(this));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Services are installed before broadcasts, and onStop removes broadcasts first and then
		// services, keeping the two in mirrored order.
		this.installService();
		this.installBroadcast();
		onActivityStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(this);
		// Uses the same getLocalClassName key as onPageStart in onResume, so page start and end
		// records pair up per screen.
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
		onActivityPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
		MobclickAgent.onPageStart(this.getLocalClassName());
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
		onActivityResume();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		this.uninstallBroadcast();
		this.uninstallService();
		onActivityStop();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		activities.remove(this);//从存活列表中移除其实例
	}
	
	/**
	 * 结束所有activity
	 */
	public static void finishAllActivities() {
		// finish only asks the screen to close; onDestroy runs later, so its removal from the list
		// does not happen during this loop.
		for (Activity activity : activities) {
			activity.finish();
		}
	}
	
	/**
	 * 初始化工作
	 */
	private void initial(){
	}
	
	/**
	 * 初始化控件并添加数据
	 */
	protected void initialView() {
	}
	
	protected void installBroadcast() {
	}
	
	protected void uninstallBroadcast() {
	}
	
	protected void installService() {
	}
	
	protected void uninstallService() {
	}

	/**
	 * The hooks of the later base screen (FeekbackAndHelpActivity, FeedbackActivity, VerifyCodeActivity,
	 * AccountInfoEditActivity, NoConfWifiActivity): views after the layout, then one call per lifecycle step.
	 */
	protected void initViews() {
	}

	protected void onActivityStart() {
	}

	protected void onActivityResume() {
	}

	protected void onActivityPause() {
	}

	protected void onActivityStop() {
	}

	/**
	 * 退出应用: closes every listed screen.
	 */
	public static void exitApp() {
		// Reaches only screens in this class's own list; BaseSlideActivity keeps a separate static
		// list that this call does not touch.
		finishAllActivities();
	}
	
	/**
	 * 设置为全屏
	 */
	protected void setFullScreen() {
		// FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared first for the
		// fullscreen flag to take effect.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// 设置为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	/**
	 * 跳转到登录界面
	 */
	protected void gotoLoginActivity() {
		startActivity(new Intent(this, LoginActivity.class));
	}
	
	/**
	 * 跳转到指定activity
	 * 
	 */
	protected void gotoActivity(Intent intent) {
		startActivity(intent);
	}

	protected static Application application;
	
	/**
	 * 显示提示消息
	 * @param msg
	 */
	public void showToast(String msg){
		// Short toast at the default position, unlike BaseActivity2, which centres its toast.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	private SystemBarTintManager tintManager;
	@TargetApi(Build.VERSION_CODES.KITKAT) 
	private void initWindow(){
		// 只有在版本大于18的时候执行
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
			// 获得当前窗体  
			Window window = getWindow();  

			// 设置状态栏透明  
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  

			// 设置导航栏透明  
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

			// The tint manager is created only after the translucent flags are added, and it
			// colours the status bar area with R.color.primary.
			tintManager = new SystemBarTintManager(this);
			tintManager.setTintColor(getResources().getColor(R.color.primary));
			tintManager.setStatusBarTintEnabled(true);
		}
	}
}
