/*
 * A layout view that fills its bounds with a NewsWebCore web view and lays a progress bar over it,
 * pinned to the top edge. The core reports page start, progress and finish to the iBrowserListener
 * set in the constructor, and that listener shows, advances and hides the bar. The remaining
 * public methods pass loading, navigation, JavaScript bridge and result callbacks through to the
 * core.
 */
package com.fenvemex.hsbb.common.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenvemex.hsbb.common.R;
import com.tencent.smtt.sdk.WebView;

public class NewsWeb extends RelativeLayout implements INewsWebView {

    /**
     * Starts true, so the constructor's check leaves the bar visible; call useProgressBar to turn
     * it off after construction.
     */
    private boolean mShowProgressBar = true;
    protected NewsWebCore mNewsWebCore;

    public NewsWeb(Context context) {
        this(context, null);
    }

    public NewsWeb(Context context, AttributeSet attrs) {
        super(context, attrs);

        mNewsWebCore = new NewsWebCore(context, attrs);
        // iBrowserListener is a field initializer, so it has already run by this point in the
        // constructor and is not null here.
        mNewsWebCore.setmListener(iBrowserListener);
        addView(mNewsWebCore, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // Inflating with this as parent but not attaching keeps the XML layout params, which are
        // then copied so ALIGN_PARENT_TOP can be added; adding it after the core puts it on top.
        mProgressBar = (ProgressBar) LayoutInflater.from(context).inflate(
                R.layout.include_browser_progress, this, false);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                mProgressBar.getLayoutParams());
        progressBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        addView(mProgressBar, progressBarParams);
        if (!mShowProgressBar) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    private ProgressBar mProgressBar;

    public void useProgressBar(boolean useProgress) {
        mShowProgressBar = useProgress;
        if (mProgressBar != null) {
            // Also updates a bar that is already on screen, not just the next page load.
            int vis = mShowProgressBar ? View.VISIBLE : View.GONE;
            mProgressBar.setVisibility(vis);
        }
    }

    IBrowserListener iBrowserListener = new IBrowserListener() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Progress is seeded at 5 so the bar shows some fill as soon as a page starts.
            if (mShowProgressBar) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(5);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hidden whether or not the bar is enabled.
            mProgressBar.setVisibility(View.GONE);

        }

        @Override
        public void onProgressChange(WebView view, int newProgress) {
            // Values of 5 or less are ignored so the seeded 5 never goes backwards: a report of 3
            // leaves the bar at 5, while 40 sets it to 40.
            if (newProgress > 5) {
                mProgressBar.setProgress(newProgress);
            }
        }
    };

    //加载中的界面
    @Override
    public void loadingPage() {
           mNewsWebCore.loadingPage();
    }

    //加载出错的界面
    @Override
    public void loadErrorPage() {
          mNewsWebCore.loadErrorPage();
    }

    //提供webview使用微联能力关联到的类使用
    public void addWLJsInterface() {
        if (null != mNewsWebCore) {
            mNewsWebCore.addWLJsInterface();
        }
    }

    public void setWebActionListener(WebActionListener actionListener) {
        if (mNewsWebCore != null) {
            mNewsWebCore.setWebActionListener(actionListener);
        }
    }

    @Override
    public void PayResultCallBack(int payStatus, String errno, String orderId, String message) {
        mNewsWebCore.PayResultCallBack(payStatus,errno,orderId,message);
    }

    @Override
    public void processCallback(String funName, int errno, int mobno) {
        mNewsWebCore.processCallback(funName, errno, mobno);
    }

    @Override
    public void AuthCallBack(int mode,String message){
        mNewsWebCore.AuthCallBack(mode, message);
    }

    public void setOverrideUrlListener(NewsWebCore.OverrideUrlListener overrideUrlListener) {
        if (mNewsWebCore != null) {
            mNewsWebCore.setOverrideUrlListener(overrideUrlListener);
        }
    }

    public void loadUrl(String url) {
        if (mNewsWebCore != null) {
            mNewsWebCore.loadUrl(url);
        }
    }

    public void addJavascriptInterface(Object object, String name) {
        if (mNewsWebCore != null) {
            mNewsWebCore.addJavascriptInterface(object, name);
        }
    }

    public void reload() {
        // Shows the core's loading page before the reload starts.
        loadingPage();
        if (mNewsWebCore != null) {
            mNewsWebCore.reload();
        }
    }

    public boolean canGoBack() {
        return mNewsWebCore.canGoBack();
    }


    public void goBack() {
        mNewsWebCore.goBack();
    }

    public void destroy() {
        if (mNewsWebCore != null) {
            mNewsWebCore.destroy();
        }
    }

    /**
     * Gives callers direct access to the core for anything this wrapper does not forward.
     */
    public NewsWebCore getmNewsWebCore() {
        return mNewsWebCore;
    }
}
