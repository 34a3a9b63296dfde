/*
 * Hosts the article detail page in a web view and pushes native results into it. init must run
 * first: it registers the presenter as the page's "news" bridge and wires the JS ad SDK into the
 * web core. refreshData then loads the bundled detail page. Later calls such as changeStyle,
 * updatePic, showRecommend and notifyArticlePos each run a global page function through a
 * javascript: URL, with string arguments passed through escapeJsString so they stay inside one
 * single-quoted literal.
 */
package com.fenvemex.hsbb.views.web;

import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;

import com.fenvemex.hsad.HSJSAD;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsad.JSADListener;
import com.fenvemex.hsbb.ad.AdManager;
import com.fenvemex.hsbb.common.utils.DeviceInfo;
import com.fenvemex.hsbb.common.web.NewsWeb;
import com.fenvemex.hsbb.interfaces.view.web.INewsZYWebView;

public class NewsZYWeb extends NewsWeb implements INewsZYWebView {
    private NewsZYWebPresenter mPresenter;

    private HSJSAD mHSJSAD;

    public NewsZYWeb(Context context) {
        this(context, null);
    }

    public NewsZYWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 配置信息初始化
     *
     * @param presenter
     */
    public void init(NewsZYWebPresenter presenter) {
        this.mPresenter = presenter;
        // The page reaches every @JavascriptInterface method of the presenter through the global
        // object named news, for example news.getBody().
        addJavascriptInterface(this.mPresenter, "news");

        mHSJSAD = HSSdk.newJSAD(getContext(), "69L9BD5FGP2S", mNewsWebCore);
        // The ad listener and the web-core hookup are skipped when the SDK returns no instance.
        if (mHSJSAD != null) {
            mHSJSAD.setADListener(new JSADListener() {
                @Override
                public boolean onClick(ContentValues contentValues) {
                    return AdManager.Companion.getInstance().onAdClick(getContext(), contentValues, true);
                }

                @Override
                public void jsAdInited() {
                    // The ad is shown only once the SDK reports that its JS side is ready, using
                    // the shared ad parameters.
                    mHSJSAD.show(AdManager.Companion.getInstance().getAdParams());
                }
            });

            mNewsWebCore.setHSJSAD(mHSJSAD);
        }
    }

    /**
     * 页面刷新
     */
    @Override
    public void refreshData() {
        // Colons in the MAC become hyphens, so 01:23:45 is sent as 01-23-45 in the query string.
        String url = "file:///android_asset/hs_html/newsDetail.html" + "?mac="
                + DeviceInfo.getMacAddress().replaceAll(":", "-")+ "&isNewAdSdk=true";
        loadUrl(url);
    }

    /**
     * 获取当前的userAgent属性
     *
     * @return WebView实例使用的userAgent属性
     */
    @Override
    public String getUserAgent() {
        return getmNewsWebCore().getSettings().getUserAgentString();
    }

    /**
     * 重新加载页面
     */
    @Override
    public void reload() {
        mPresenter.reload();
    }

    /**
     * 更改查看模式
     *
     * @param mode 模式值
     */
    @Override
    public void changeStyle(final int mode) {
        String fun = "changeStyle(" + mode + ")";
        loadUrl("javascript:" + fun);
    }

    /**
     * 图片更新
     *
     * @param index
     * @param path
     */
    @Override
    public void updatePic(final int index, final String path) {
        String func = "updatePic(" + index + ",'" + escapeJsString(path) + "')";
        loadUrl("javascript:" + func);
    }

    /*
     showRecommend
     */
    @Override
    public void showRecommend(final String json) {
        String func = "showRecommend('" + escapeJsString(json) + "')";
        loadUrl("javascript:" + func);
    }

    /**
     * 文章位置偏移
     */
    @Override
    public void notifyArticlePos() {
        loadUrl("javascript:notifyArticlePos()");
    }

    /**
     * Escapes a value so it stays a single-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by later replacements are not
        // doubled again; for example a'b followed by a newline becomes a\'b\n. Line and paragraph
        // separators are escaped because older JavaScript engines treat them as line terminators
        // inside a literal. A null value returns null.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

}
