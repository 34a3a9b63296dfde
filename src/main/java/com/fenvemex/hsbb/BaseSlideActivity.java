/*
 * Swipe-back base screen that, unlike BaseActivity, enables edge tracking after the layout is set,
 * requires subclasses to implement the view and install hooks, and can show a level-upgrade
 * dialog. onCreate adds the instance to this class's own static list and runs the restart check.
 * Otherwise it sets the layout and swipe edge, calls initialView, creates the UpgradeDialog and
 * attaches a download listener. showUpgradeDialog requests the level of the metro SDK user, stores
 * it in AccountManager and preferences, and shows the dialog only when the server flags an upgrade
 * above the last stored level.
 */
package com.fenvemex.hsbb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.fenvemex.hsbb.views.login.LoginActivity;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.common.base.AppStateManager;
import com.fenvemex.hsbb.views.controls.PushMessageDialog;
import com.fenvemex.hsbb.views.widget.UpgradeDialog;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.models.UserLevelModel;
import com.fenvemex.nfygframework.httpapi.legacy.metro.accountapi2.request.GetUserLevelInfoRequest;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.OnResponseListener3;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.nfygframework.manager.PersonalMessageManager;
import com.fenvemex.nfygframework.utils.LogUtil;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.melnera.activity.SwipeBackActivity;
import com.melnera.download.ActivityListener;
import com.melnera.download.DownloadManager2;
import com.garlera.sdk.metro.manager.MetroSdkManager;

import java.util.ArrayList;

public abstract class BaseSlideActivity extends SwipeBackActivity {
    /**
     * 日志常量
     */
    private static final String TAG = "BaseActivity";

    /**
     * Layout resource from the subclass constructor; setContentView uses it only on the
     * non-restart path.
     */
    private int layoutResId;

    private PushMessageDialog dialog = null;

    /**
     * activity 存活列表
     */
    private static ArrayList<Activity> activities = new ArrayList<Activity>();

    /**
     * Activity构造函数：必须提供的资源文件ID
     *
     * @param layout 资源文件ID
     */
    public BaseSlideActivity(int layout) {
        this.layoutResId = layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every instance writes the same process Application into this static field.
        application = this.getApplication();


        // The instance joins the list before the restart check, so even one that finishes at once
        // stays listed until onDestroy.
        activities.add(this);

        // On the restart path no layout, swipe edge, dialog or download listener is set up.
        if (AppStateManager.isSystemRestarted()) {    // 系统被回收，重启后到主界面;
            if (!AppStateManager.isDealed()) {
                LogUtil.d(this, "system restart is not dealed, go to main");
                this.startActivity(new Intent(this, HSMainActivity.class));
            }
            this.finish();
        } else {
            //初始化各个控件的布局
            this.setContentView(this.layoutResId);
            // Edge tracking is set to 1 only after setContentView, and only on the normal path.
            this.getSwipeBackLayout().setEdgeTrackingEnabled(1);

            //初始化数据
            initial();

            //初始化控件并添加数据
            initialView();

            // One dialog is made per screen and reused by every showUpgradeDialog call, so it must
            // exist before that method runs.
            upgradeDialog = new UpgradeDialog(this, R.style.AlertDialogStyle);

            DownloadManager2.getInstance().setListener(new ActivityListener(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Services go in before broadcasts; onStop removes them in the reverse order.
        this.installService();
        this.installBroadcast();
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPause(this);
        // Uses the same getLocalClassName key as onPageStart in onResume, so the page records pair
        // up.
        MobclickAgent.onPageEnd(this.getLocalClassName());
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onResume(this);
        MobclickAgent.onPageStart(this.getLocalClassName());
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        this.uninstallBroadcast();
        this.uninstallService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the screen on destroy keeps finishAllActivities from reaching screens that are
        // already gone.
        activities.remove(this);//从存活列表中移除其实例
    }

    private String url;
    /**
     * Created lazily on the first call and reused by later calls on the same screen.
     */
    private GetUserLevelInfoRequest getUserLevelInfoRequest;
    UpgradeDialog upgradeDialog;
    /**
     * synchronized covers the lazy creation and the call that issues the request; the listener
     * runs whenever the request invokes it.
     */
    public synchronized void showUpgradeDialog() {
        if (getUserLevelInfoRequest == null) {
            getUserLevelInfoRequest = new GetUserLevelInfoRequest(this);
        }
        // The metro SDK's user id, passed as the final argument, selects whose level is fetched.
        getUserLevelInfoRequest.request(new OnResponseListener3<UserLevelModel>() {
            @Override
            public void onResponse(UserLevelModel userLevelModel) {
                // 用户等级信息
                // 成功
                if (userLevelModel.getCode() == 99) {
                    // The account level is updated on every code-99 response, before the upgrade
                    // check and whether or not the dialog shows.
                    AccountManager.getInstance().updateAccountLevel(userLevelModel.getUserLevel().getLevel());

                    // Example: server level 3 with isUpgrade 1 and a stored IntegralLevel of 2
                    // shows the dialog; once 3 is stored it is not shown again for level 3. The
                    // default of 0 means the first flagged level of 1 or more shows.
                    if (userLevelModel.getUserLevel().getIsUpgrade() == 1
                            && userLevelModel.getUserLevel().getLevel() > SPValueUtils.readSPInt(BaseSlideActivity.this, "IntegralLevel", 0)) {
                        // Dismisses any dialog already on screen before it is filled with new text
                        // and shown again.
                        if (upgradeDialog.isShowing()) {
                            upgradeDialog.dismiss();
                        }
                        // For level 3 this gives "成为LV3会员", and the same text is reused in the
                        // saved personal message.
                        String level = "成为LV" + userLevelModel.getUserLevel().getLevel() + "会员";
                        upgradeDialog.setTextLevel(level);
                        upgradeDialog.setCanceledOnTouchOutside(false);
                        // The bonus text is set only when addscore is above 0; otherwise the
                        // reused dialog keeps whatever bonus text it had before.
                        if (userLevelModel.getUserLevel().getUserLevelDetail().getAddscore() > 0) {
                            upgradeDialog.setTextIntegral("赠送" + userLevelModel.getUserLevel().getUserLevelDetail().getAddscore() + "银豆");
                        }
                        upgradeDialog.setButtonCancelOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        upgradeDialog.setButtonConfirmOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        // Shows only while the screen is neither finishing nor destroyed, since a
                        // dialog cannot be shown on a dead window; isDestroyed exists only from
                        // API 17, hence the version check.
                        if (!BaseSlideActivity.this.isFinishing()
                                && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && BaseSlideActivity.this.isDestroyed())) {
                            upgradeDialog.show();
                        }

                        // Runs outside the show check, so the congratulation message is saved even
                        // when the screen is closing.
                        PersonalMessageManager.getInstant().savePersonalMessage("", "恭喜你" + level, "恭喜你" + level);

                    }
                    // Saved on every code-99 response, so the next comparison always uses the
                    // latest level, even one lower than before.
                    SPValueUtils.saveSPInt(BaseSlideActivity.this, "IntegralLevel", userLevelModel.getUserLevel().getLevel());
                }
            }

            // Errors are dropped: there is no retry, and no level or preference changes.
            @Override
            public void onError(String errorMsg) {

            }
        }, MetroSdkManager.getInstance().getUserId());
    }



    /**
     * 结束所有activity
     */
    public static void finishAllActivities() {
        // Finishes only the screens in this class's list, not those tracked by BaseActivity.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    /**
     * 初始化工作
     */
    private void initial() {
    }

    /**
     * 初始化控件并添加数据
     */
    protected abstract void initialView();

    /**
     * Abstract, so every subclass must implement it; onStart calls it after installService on each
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
        // FLAG_FORCE_NOT_FULLSCREEN is cleared first, because it overrides FLAG_FULLSCREEN.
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
     */
    protected void gotoActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Shared by all instances and set in onCreate, so it stays null until a screen of this class
     * has been created.
     */
    protected static Application application;

    /**
     * 显示提示消息
     *
     * @param msg
     */
    public void showToast(String msg) {
        // Short toast at the default position.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private SystemBarTintManager tintManager;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initWindow() {
        // 只有在版本大于18的时候执行
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 获得当前窗体
            Window window = getWindow();

            // 设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 设置导航栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Built only on KitKat and later, after the bars are made translucent, and tints the
            // status bar with R.color.primary.
            tintManager = new SystemBarTintManager(this);
            tintManager.setTintColor(getResources().getColor(R.color.primary));
            tintManager.setStatusBarTintEnabled(true);
        }
    }
}
