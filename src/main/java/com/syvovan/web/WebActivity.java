/*
 * Activity host for a single web page. The static startActivity puts the URL and a header flag
 * into the launch extras, and WebPresenter reads them back. setupView then places a WebFragment
 * built from those values into fl_content. Key presses go to the fragment first, and a long back
 * press closes the activity. clearCache removes all WebView cookies.
 */
package com.syvovan.web;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.syvovan.commonmodel.mvpImp.BaseActivityTemp;
import com.syvovan.metro.R;
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate;
import com.seldarel.commonlib.utils.fragment.FragmentUtil;
import com.seldarel.commonlib.utils.intent.SmartIntent;

public class WebActivity extends BaseActivityTemp implements WebView{

    private WebFragment mWebFragment;
    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.metro_activity_web;
    }

    @Override
    protected PresenterTemplate createPresenter() {
        return createWebPresenter();
    }

    /**
     * Overridable, so a subclass can supply its own WebPresenter.
     */
    protected WebPresenter createWebPresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected void setupView() {
        // Needs the presenter to exist already; the header flag defaults to true when the extra is
        // absent.
        mWebFragment = WebFragment.newInstance(((WebPresenter) getPresenter()).getURL(),
                ((WebPresenter) getPresenter()).isShowHead());
        FragmentUtil.replaceAllowingStateLoss(this, R.id.fl_content, mWebFragment);
    }

    public static void startActivity(Context context, String url) {
        // Shows the toolbar header by default.
        startActivity(context, url, true);
    }

    public static void startActivity(Context context, String url, boolean isShowHead) {
        new SmartIntent(context).setClass(WebActivity.class)
                .putString(WebFragment.EXTRA_KEY_WEB_URL, url)
                .putBoolean(WebFragment.EXTRA_KEY_SHOW_HEAD, isShowHead).go();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment claims back-key downs, so only other keys fall through to the default
        // handling.
        if (mWebFragment != null && mWebFragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Checked at dispatch time, so a long back press finishes the screen before the fragment's
        // back handling sees the key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.isLongPress()) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 删除WebView的Cookie
     */
    public static void clearCache(Context context) {
        // The CookieSyncManager instance must be created before getInstance is used, and sync
        // flushes the removal.
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
