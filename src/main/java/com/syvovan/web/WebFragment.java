/*
 * Fragment that shows the page. findViews adds a WebView and its progress bar into fl_web_view.
 * setupViews applies the header flag and registers each JS interface on the WebView under its map
 * key. Only then does it let WebPresenterImpl configure and load the page. The same interface map
 * receives the save, restore and activity-result calls, so each interface can keep its own state
 * and handle launches it made. The fragment implements MvpWebView so the presenter can set the
 * title, toggle the header and share button, and reach the WebView.
 */
package com.syvovan.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp;
import com.syvovan.metro.R;
import com.syvovan.web.jsinterface.SmiJsInterface;
import com.syvovan.web.jsinterface.SmiMovieJsInterface;
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate;

import java.util.HashMap;
import java.util.Map;

public class WebFragment extends BaseFragmentTemp implements MvpWebView {

    /**
     * Argument keys shared with WebActivity and with both presenters that read the bundle.
     */
    public static final String EXTRA_KEY_WEB_URL = "url";
    public static final String EXTRA_KEY_SHOW_HEAD = "show_head";

    private ViewHolder mViewHolder;
    private WebViewHolder mWebViewHolder;

    /**
     * JS interfaces keyed by the JavaScript object name that pages use; the map is filled before
     * setupViews registers them.
     */
    private HashMap<String, SmiJsInterface> mSmiJsInterfaces = new HashMap<>();


    @Override
    protected void findViews() {
        mViewHolder = new ViewHolder(view);
        // WebViewHelper supplies the WebView and progress-bar pair, which the fragment holds for
        // its whole lifetime.
        mWebViewHolder = WebViewHelper.addWebView(getActivity(), mViewHolder.flWebView);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.metro_fragment_web;
    }

    @Override
    protected PresenterTemplate createPresenter() {
        return createWebPresenter();
    }

    /**
     * Overridable factory, so a subclass can return its own presenter.
     */
    protected WebPresenterImpl createWebPresenter() {
        return new WebPresenterImpl(this);
    }


    @Override
    protected void setupViews() {
        initHead();
        // Interfaces must be added before initWebView loads the page; otherwise the first page
        // could not see them.
        addJsInterface();
        for (Map.Entry<String, SmiJsInterface> entry : mSmiJsInterfaces.entrySet()) {
            mWebViewHolder.webView.addJavascriptInterface(entry.getValue(), entry.getKey());
        }
        ((WebPresenterImpl) getPresenter()).initWebView();
    }

    private void addJsInterface() {
        // The key news becomes the JavaScript object name for this interface.
        mSmiJsInterfaces.put("news", new SmiMovieJsInterface(getActivity(), this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each interface writes its state into the same Bundle, so their keys must not clash.
        for (Map.Entry<String, SmiJsInterface> entry : mSmiJsInterfaces.entrySet()) {
            entry.getValue().onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        for (Map.Entry<String, SmiJsInterface> entry : mSmiJsInterfaces.entrySet()) {
            entry.getValue().onViewStateRestored(savedInstanceState);
        }
    }

    private void initHead() {
        // A missing flag reads as false here, unlike WebPresenter, which defaults it to true.
        showHeader(getBundle().getBoolean(EXTRA_KEY_SHOW_HEAD));
    }

    /**
     * The URL and header flag are stored as fragment arguments, so they survive when the fragment
     * is recreated.
     */
    public static WebFragment newInstance(String url, boolean isShowHead) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_WEB_URL, url);
        bundle.putBoolean(EXTRA_KEY_SHOW_HEAD, isShowHead);
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(bundle);
        return webFragment;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed and delegated to WebViewUtils; other keys return
        // false so the activity handles them.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            WebViewUtils.back(getCurrentActivity(), mWebViewHolder.webView);
            return true;
        }
        return false;
    }

    @Override
    protected void onNavLeftClick(View view) {
        // The toolbar's left button behaves the same as the back key.
        WebViewUtils.back(getCurrentActivity(), mWebViewHolder.webView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super and detaches the WebView from fl_web_view.
        WebViewHelper.removeWebView(mViewHolder.flWebView, mWebViewHolder.webView);
    }

    @Override
    public void setViewTitle(String title) {
        // A null or empty title hides the center text; INVISIBLE still keeps its layout space.
        if (TextUtils.isEmpty(title)) {
            mViewHolder.mTvCenter.setVisibility(View.INVISIBLE);
        } else {
            mViewHolder.mTvCenter.setText(title);
            mViewHolder.mTvCenter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public android.webkit.WebView getWebView() {
        return mWebViewHolder.webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return mWebViewHolder.proBar;
    }

    @Override
    public void showHeader(boolean show) {
        // The show flag controls only the toolbar and its left nav. The right icon and the empty
        // text are set either way, and the right text stays hidden until showOrHideShare reveals
        // it.
        mToolbarHelper.setToolbarVisible(show);
        mToolbarHelper.setNavLeftVisible(show);
        mToolbarHelper.showNavRightIcon(R.drawable.pic_web_more);
        mToolbarHelper.showNavRightText(R.string.common_empty_text);
        mToolbarHelper.getHolder().tvNavRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showOrHideShare(final boolean show) {
        // Posted to tvNavRight's message queue, so the change runs on the UI thread whichever
        // thread calls it.
        mToolbarHelper.getHolder().tvNavRight.post(new Runnable() {
            @Override
            public void run() {
                mToolbarHelper.getHolder().tvNavRight.setVisibility(show? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @Override
    public boolean isNeedSetToolBar() {
        return true;
    }

    @Override
    protected void onNavRightClick(View view) {
    }

    protected class ViewHolder {

        private final TextView mTvCenter;

        private FrameLayout flWebView;

        /**
         * Looks up the web container and the toolbar's center title in the inflated fragment view.
         */
        public ViewHolder(View view) {
            flWebView = view.findViewById(R.id.fl_web_view);
            mTvCenter = view.findViewById(R.id.tv_nav_center);
        }
    }

    /**
     * 将返回结果转发给各JS接口
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every interface receives every result, so each one must filter by its own request code.
        super.onActivityResult(requestCode, resultCode, data);
        for (Map.Entry<String, SmiJsInterface> entry : mSmiJsInterfaces.entrySet()) {
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        // MyWebChromeClient launches the file chooser from this fragment, so the chooser's result
        // comes back to it.
        return this;
    }
}
