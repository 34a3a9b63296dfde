/*
 * Base activity for MVP screens. It fixes the setup order, creates a presenter lazily and forwards
 * lifecycle callbacks to it. It also wires the toolbar, the loading dialog and optional
 * tap-outside-to-close-keyboard handling. onCreate is final and runs onCreatePrepare,
 * super.onCreate, optional full-screen setup, presenter creation, layout inflation and toolbar
 * setup, then init. init calls presenter.onCreate and then the subclass hooks in a fixed order.
 * The presenter may be null, and every forwarding call checks for that.
 */
package com.syvovan.commonmodel.mvpImp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.seldarel.commonlib.base.viewModel.BaseActivity;
import com.seldarel.commonlib.dialog.loading.LoadingDialogManager;
import com.seldarel.commonlib.mvp.ViewTemplate;
import com.seldarel.commonlib.mvp.loadingView.LoadingView;
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate;
import com.seldarel.commonlib.utils.keyboard.TouchEmptyCloseKeyBoardUtils;
import com.seldarel.commonlib.utils.statusbar.StatusBarUtils;
import com.seldarel.commonlib.widget.toolbar.ToolbarHelper;
import com.seldarel.commonlib.widget.toolbar.ToolbarViewHolder;

public abstract class BaseActivityTemp<P extends PresenterTemplate> extends BaseActivity implements ViewTemplate {

    protected ToolbarHelper mToolbarHelper;
    protected View view;
    /**
     * Lock used only by getPresenter's double-checked creation.
     */
    private final Object synObj = new Object();

    //是否需要点击其他区域关闭键盘 默认关闭
    //是否要拦截 拦截
    public TouchEmptyCloseKeyBoardUtils mTouchEmptyCloseKeyBoardUtils = new TouchEmptyCloseKeyBoardUtils();

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout exists, so overrides cannot reach any
        // views yet.
        onCreatePrepare(savedInstanceState);
        super.onCreate(savedInstanceState);
        if (isFullScreenAndHasStatusBar()) {
            setFullScreenAndHasStatusBar();
        }
        StatusBarUtils.Companion.setStatusBarTextColor(getWindow(),false);
        // The presenter is created before setContentView, so it already exists when findViews and
        // setupView run.
        initPresenter();
        setContentView(getLayoutResId());
        // The decor view covers the whole window, so the toolbar lookup below searches the layout
        // that was just inflated.
        view = getWindow().getDecorView();
        setToolBar(view);
        init(savedInstanceState);
    }



    /**
     * 是否全屏并且有状态栏
     */
    public boolean isFullScreenAndHasStatusBar() {
        return false;
    }

    /**
     * 设置全屏并且有状态栏
     */
    public void setFullScreenAndHasStatusBar() {
        // Below Lollipop nothing is changed. Layout-fullscreen plus layout-stable let content draw
        // behind the now transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

        }
    }

    protected void onCreatePrepare(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutResId();

    //P 有可能为空 这样 就通过 presenter=null 来判断
    private volatile P presenter;

    /**
     * Goes through getPresenter, so a presenter created by an earlier getPresenter call is kept.
     */
    private void initPresenter() {
        presenter = getPresenter();
    }


    public P getPresenter() {
        // First check without the lock, second check inside it, so racing threads call
        // createPresenter only once. The field is volatile so all threads see the assigned
        // instance. If createPresenter returns null, each later call tries again.
        if (presenter == null) {
            synchronized (synObj) {
                if (presenter == null) {
                    presenter = createPresenter();
                }
            }
        }
        return presenter;
    }

    protected abstract P createPresenter();

    protected final void init(Bundle savedInstanceState) {
        // presenter.onCreate runs before findViews, so initDataBeforeView runs before any view
        // fields are set.
        if (null != presenter) {
            presenter.onCreate(savedInstanceState);
        }
        findViews();
        // Both setupView overloads run: the Bundle version first, then the no-argument one.
        setupView(savedInstanceState);
        setupView();
        setListeners();
    }

    protected abstract void findViews();

    protected void setupView(Bundle savedInstanceState) {
    }

    protected abstract void setupView();

    protected abstract void setListeners();

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (presenter != null) {
            presenter.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is told last, and its onDestroy clears its subscriptions.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void finish() {

        super.finish();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    //在不需要其他View监听触屏事件的时候才能返回true
    public boolean isTouchCloseInterceptEvent() {
        return false;
    }

    /**
     * 是否需要 是否需要点击其他区域关闭键盘
     * 默认不开启拦截，有些页面需要全局都控制所有的键盘键盘 控制 软键盘的消失
     */
    public boolean isNeedTouchCloseKeyBoard() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //是否需要 是否需要点击其他区域关闭键盘
        if (isNeedTouchCloseKeyBoard()) {
            //是否要拦截 拦截
            boolean isCloseDown = mTouchEmptyCloseKeyBoardUtils.autoClose(this, ev);
            // When intercepting, autoClose's result is returned and super is skipped, so no view
            // receives the touch. Otherwise autoClose still runs and the event goes on as normal.
            if (isTouchCloseInterceptEvent()) {
                return isCloseDown;
            }
        }
        //  如果支持传递 进入默认处理
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Bundle getBundle() {
        // Returns null when the launching intent carried no extras.
        return getIntent().getExtras();
    }

    @Override
    public void hideLoadingDialog() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showLoadingDialog(String msg, boolean shouldBlock) {
        // Any open dialog is dismissed first, so the shared manager shows only one at a time.
        hideLoadingDialog();
        LoadingDialogManager.getInstance().createAndShow(this,shouldBlock, msg);
    }

    protected final void setToolBar(View view) {
        // The system action bar is hidden so the toolbar from the layout is used instead. It
        // becomes the support action bar only when not in full-screen mode.
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
        ToolbarViewHolder vh = new ToolbarViewHolder(view);
        // Layouts without a toolbar skip this wiring, but mToolbarHelper is still created from the
        // holder.
        if (vh.toolbar != null) {
            if (!isFullScreenAndHasStatusBar()) {
                setSupportActionBar(vh.toolbar);
            }

            // The right button starts invisible; screens that need it make it visible themselves.
            vh.tvNavRight.setVisibility(View.INVISIBLE);
            vh.tvNavLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavLeftClick(view);
                }
            });
            vh.tvNavRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavRightClick(view);
                }
            });
        }
        mToolbarHelper = new ToolbarHelper(vh);
    }


    protected void onNavLeftClick(View view) {
        // Finishes only when the clicked view is VISIBLE. Subclasses override this to change back
        // behaviour.
        if (view.getVisibility() == View.VISIBLE) {
            finish();
        }
    }

    protected void onNavRightClick(View view) {
    }

    @Override
    public BaseActivity getCurrentActivity() {
        return this;
    }

    /**
     * Null until setLoadingView is called; getLoadingView returns whatever was last set.
     */
    private LoadingView mLoadingView;

    @Override
    public LoadingView getLoadingView() {
        return mLoadingView;
    }

    @Override
    public void setLoadingView(LoadingView loadingView) {
        mLoadingView = loadingView;
    }


}
