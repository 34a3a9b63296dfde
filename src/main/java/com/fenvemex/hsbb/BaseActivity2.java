/*
 * Base screen built on the plain Activity class, without swipe-back, the shared screen list or the
 * TCAgent and JPushInterface calls. onCreate runs the same system-restart check. Otherwise it sets
 * the layout from the constructor, calls the abstract initialView and attaches a download
 * listener. Subclasses must implement initialView and the four install and uninstall methods,
 * which onStart and onStop call in mirrored order. onResume and onPause report page start and end
 * to MobclickAgent only.
 */
package com.fenvemex.hsbb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fenvemex.hsbb.views.login.LoginActivity;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.common.base.AppStateManager;
import com.fenvemex.hsbb.views.controls.PushMessageDialog;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.melnera.download.ActivityListener;
import com.melnera.download.DownloadManager2;

public abstract class BaseActivity2 extends Activity {
	/**
	 * 日志常量
	 */
	private static final String TAG = "BaseActivity";
	
	/**
	 * Layout resource passed in by the subclass constructor; it is used only when onCreate does
	 * not take the restart path.
	 */
	private int layoutResId;
	
	private PushMessageDialog dialog = null;
	
	/**
	 * Activity构造函数：必须提供的资源文件ID
	 * @param layout	资源文件ID
	 */
	public BaseActivity2(int layout){
		this.layoutResId = layout;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores the process-wide Application in the static field shared by all instances of this
		// class.
		application = this.getApplication();
		
		// After a restart the layout, initialView and the download listener are all skipped; the
		// main screen opens only if the restart is not yet handled, and this screen always
		// finishes.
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
			
			// Binds the download manager's listener to this screen, so the screen created last is
			// the one that receives it.
			DownloadManager2.getInstance().setListener(new ActivityListener(this));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Services are installed before broadcasts; onStop tears them down in the reverse order.
		this.installService();
		this.installBroadcast();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page end uses the same getLocalClassName key as onPageStart, so the records for each
		// screen match.
		MobclickAgent.onPageEnd(this.getLocalClassName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getLocalClassName());
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		this.uninstallBroadcast();
		this.uninstallService();
	}

	@Override
	public void onDestroy(){
		// There is no screen list here, so nothing needs to be removed on destroy.
		super.onDestroy();
	}
	
	/**
	 * 初始化工作
	 */
	private void initial(){
	}
	
	/**
	 * 初始化控件并添加数据
	 */
	protected abstract void initialView();
	
	/**
	 * Abstract, so every subclass must supply it, even as an empty body; onStart calls it on every
	 * start.
	 */
	protected abstract void installBroadcast();
	
	protected abstract void uninstallBroadcast();
	
	protected abstract void installService();
	
	protected abstract void uninstallService();        
	
	/**
	 * 设置为全屏
	 */
	protected void setFullScreen() {
		// Clears FLAG_FORCE_NOT_FULLSCREEN first, because that flag would otherwise override
		// FLAG_FULLSCREEN.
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
		Toast toast = Toast.makeText(this,msg,Toast.LENGTH_SHORT);
		// Centres the toast with zero x and y offsets, in place of the default bottom position.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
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

			// Created only on KitKat and later, after both bars are made translucent, and tints
			// the status bar with R.color.primary.
			tintManager = new SystemBarTintManager(this);
			tintManager.setTintColor(getResources().getColor(R.color.primary));
			tintManager.setStatusBarTintEnabled(true);
		}
	}
}
