/*
 * Root activity for the app: on creation it sets a data-binding content view unless isNewModel is
 * true, attaches a swipe-back helper, records itself in a static activity list, caches screen
 * metrics and applies status-bar styling. It also offers loading-dialog, toast and title-bar
 * helpers that look views up by id, hides the soft keyboard when a touch reaches the activity
 * while a view has focus, and reports page start and end to Umeng analytics only once the
 * "isShowProtocol" preference is true. Every stop clears all players from VideoViewManager.
 * Subclasses that return true from isNewModel handle layout and status bar themselves.
 */
package com.fenvemex.hsbb.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.R;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.SharePreferenceManager;
import com.fenvemex.hsbb.common.utils.StatusBarUtil;
import com.fenvemex.hsbb.common.utils.Utils;
import com.fenvemex.videoplayer.player.VideoViewManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public abstract class HSBaseActivity extends AppCompatActivity implements SwipeBackActivityBase {

    private LoadingDialog loadingDialog;
    /**
     * Shared by every instance: each activity adds itself in onCreate and removes itself in
     * onDestroy, so the list holds the activities created and not yet destroyed.
     */
    public static ArrayList<Activity> activities = new ArrayList<>();
    /**
     * Scale factor against a 720x1280 reference screen, taking the smaller axis ratio.
     */
    protected float mRatio;
    /**
     * 50dp in pixels, e.g. 150 at density 3.0.
     */
    protected int mAvatarSize;
    protected int mWidth;
    protected int mHeight;
    protected float mDensity;
    /**
     * Only set when isNewModel is false; HSActivity keeps its own binding instead.
     */
    public ViewDataBinding baseBinding;
    protected int mDensityDpi;
    private SwipeBackActivityHelper mHelper;

    abstract protected int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isNewModel is overridable, so subclasses decide here whether this class inflates the
        // layout.
        if (!isNewModel()) {
            baseBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        }
        // Created on every path because getSwipeBackLayout, onPostCreate and the title helpers all
        // go through mHelper.
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();

        activities.add(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;
        mDensityDpi = metrics.densityDpi;
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        // Example: 1080x2400 gives min(1080/720, 2400/1280) = min(1.5, 1.875) = 1.5.
        mRatio = Math.min((float) mWidth / 720, (float) mHeight / 1280);
        mAvatarSize = (int) (mDensity * 50);
        //判断App是否在重启之后运行
        if (AppStateManager.isSystemRestarted()) {
            // Only logs; neither flag in AppStateManager is changed here.
            LogUtils.i("AppStateManager", "SystemRestarted");
            if (!AppStateManager.isDealed()) {
                LogUtils.i("AppStateManager", "restart");
            }
        }
        // Comes after setContentView because the transparent branch of setTitleBarModel looks up
        // layout_top_view in the inflated layout.
        if (!isNewModel())
            setTitleBarModel();
    }


    //control StatusBarModel, maybe can overwrite to change by oneslef
    public boolean isTransparentStatusBar(){
        // Override to return true so content extends under the status bar and layout_top_view is
        // resized as a placeholder for it.
        return false;
    }

    public boolean isNewModel() {
        return false;
    }

    /**
     * Picks between drawing under the status bar and fitting the root view below it, then tries
     * dark status-bar icons: if that succeeds the bar is white, otherwise it gets 0x55000000, a
     * partly transparent black, so light icons stay readable.
     */
    public void setTitleBarModel() {
        //判断是否是强制透明状态栏的Activity
        if (isTransparentStatusBar()
                ) {
            StatusBarUtil.setTranslucentStatus(this); // 延伸到状态栏
            imitateStatusBar();
        } else {
            //其他界面的根布局需要为true
            StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        }
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        } else {
            StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(ContextManager.getAppContext(), R.color.white));
        }
    }

    /**
     * 仿写一个模拟状态栏：将layout_top_view的高度设为状态栏高度
     */
    private void imitateStatusBar() {
        // Only RelativeLayout and LinearLayout parents are handled, since each needs its own
        // LayoutParams type; any other parent, or a layout without layout_top_view, is left
        // unchanged, and exceptions are printed and swallowed.
        try {
            View layoutTopView = findViewById(R.id.layout_top_view);
            if (layoutTopView != null) {
                if (layoutTopView.getParent() instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(ContextManager.getAppContext()));

                    layoutTopView.setLayoutParams(params);
                } else if (layoutTopView.getParent() instanceof LinearLayout) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(ContextManager.getAppContext()));

                    layoutTopView.setLayoutParams(params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean isInMultiWindowMode() {
        return super.isInMultiWindowMode();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no view consumed; while a view has focus, the keyboard is
        // hidden and the result of hideSoftInputFromWindow is returned instead of the default
        // handling.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    public void setCommonBackTitle(int isShowLine, String titleName) {
        // Uses the platform's android.R.color.white, not the module's R.color.white used by the
        // other overloads.
        setCommonBackTitle(isShowLine, titleName, android.R.color.white);
    }

    /**
     * In both branches the title and right text end up black with black_back_arrow; isWhiteTitle
     * only chooses a white or a chatting_bg background.
     */
    public void setCommonBackTitle(int isShowLine, String titleName, boolean isWhiteTitle) {
        if (!isWhiteTitle) {
            setCommonBackTitle(isShowLine, titleName, R.color.white);
            ((TextView) findViewById(R.id.common_title)).setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            ((TextView) findViewById(R.id.common_right)).setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            ((TextView) findViewById(R.id.common_back)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.black_back_arrow, 0, 0, 0);
        } else {
            setCommonBackTitle(isShowLine, titleName, R.color.chatting_bg);
            ((TextView) findViewById(R.id.common_title)).setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            ((TextView) findViewById(R.id.common_right)).setTextColor(ContextCompat.getColor(this, R.color.text_color_black));
            ((TextView) findViewById(R.id.common_back)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.black_back_arrow, 0, 0, 0);
        }
    }

    /**
     * Returns early for isNewModel activities, whose title views are reached through a binding
     * instead. Here the back view calls finish, not onBackPressed.
     */
    private void setCommonBackTitle(int isShowLine, String titleName, int colorId) {
        if (isNewModel()) {
            return;
        }
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        findViewById(R.id.common_back).setOnClickListener(view -> finish());
        // isShowLine must be a View visibility constant.
        findViewById(R.id.img_line).setVisibility(isShowLine);
        findViewById(R.id.layout_title).setBackgroundColor(ContextCompat.getColor(this, colorId));
        setTitle(titleName);
    }

    protected void setTitle(String titleName) {
        TextView tv_title = findViewById(R.id.common_title);
        // Null or empty titles hide the title view rather than showing blank text.
        if (StringUtils.isEmpty(titleName)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(titleName);
        }

    }

    protected void setCommonRight(String rightString, View.OnClickListener onClickListener) {
        TextView tv_right = findViewById(R.id.common_right);
        // rightString must be non-null; an empty string hides the right view and keeps its
        // listener unset.
        if (rightString.isEmpty()) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText(rightString);
            tv_right.setOnClickListener(onClickListener);
        }

    }

    public void showLoading(String msg) {
        Log.e("info", "showLoading");
        try {
            // A dialog still showing is dismissed first, so only one loading dialog is tracked at
            // a time; each call builds a new one that the user can cancel.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(this, R.style.loadding_style);
            loadingDialog.creatSimpleDialog(msg);
            loadingDialog.setCancelable(true);
        } catch (Exception e) {
            // Errors while building the dialog are printed and swallowed so a caller is never
            // interrupted by them.
            e.printStackTrace();
        }

    }

    public void cancelDialog() {

    }

    public void cancelLoading() {
        Log.e("info", "cancelLoading");
        // Dismisses but keeps the reference; onDestroy clears it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe-back helper needs this post-create step after the layout exists.
        mHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // The window is converted first and the swipe layout then runs the finish.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }


    protected void finishAdActivity() {
        for (Activity activity : activities) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics run only after the protocol preference is true; onPause uses the same check,
        // so start and end calls stay paired.
        if (isAgreeProtocol()) {
            LogUtils.d("activity onResume");
            MobclickAgent.onPageStart(getLocalClassName());    //统计页面
            MobclickAgent.onResume(this);          //统计时长
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isAgreeProtocol()) {
            MobclickAgent.onPageEnd(getLocalClassName());
            MobclickAgent.onPause(this);
        }

    }

    /**
     * Reads "isShowProtocol" with a default of false; null or false gives false, and the stored
     * value must be a Boolean for the cast.
     */
    private boolean isAgreeProtocol() {
        Object isShowProtocol = SharePreferenceManager.get(ContextManager.getAppContext(), "isShowProtocol", false);
        if (isShowProtocol != null && (Boolean) isShowProtocol) {
            return true;
        }
        return false;
    }

    // 不保存界面状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStop() {
        // Every time any of these activities stops, all players held by VideoViewManager are
        // removed.
        super.onStop();
        //重置
        VideoViewManager.instance().removeAll();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared list, then dismisses and drops the dialog so it
        // does not outlive its window.
        super.onDestroy();
        activities.remove(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showDialog(){

    }


    public void showDialog(String... strings){

    }


    /**
     * Hook for download progress updates; does nothing unless a subclass overrides it.
     */
    public void updateDownloadUI(String url, long appId, int status, String text, float progress, int downloadType) {

    }


}
