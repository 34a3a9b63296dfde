/*
 * Shows a script snippet in a transparent WebView and closes the activity when the page closes its
 * window. The snippet is built from a fixed template and the intent's "stationid". A guide overlay
 * pointing at the WebView appears on the first launch only, tracked by the "TransferStationHint"
 * preference.
 */
package com.melnera.activity;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.fenvemex.nfygframework.utils.StringUtil;
import com.melnera.browser.R;
import com.melnera.views.GuideView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PopupActivity extends Activity {
    private WebView popupWebView;
    private String stationid;
    GuideView connectWifiHintGuideView;
    private LinearLayout hintLayout;
    private Button closeButton;
    private final double scale = 1;
    /**
     * Template whose __INCODE__ placeholder is replaced by the encoded station id;
     * loadPopupContent overwrites this field with the result.
     */
    private String code_click = "<div id=\"nieo-container\">\n" +
            "\t<script src=\"http://ads.example/metro/?incode=__INCODE__\"></script>";
    private String param = "__INCODE__";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popwindow);
        popupWebView = findViewById(R.id.webview_pop);
        stationid = getIntent().getStringExtra("stationid");
        loadPopupContent();
        // The flag defaults to true, so the hint appears on the first launch. It is cleared
        // straight away, before the overlay is dismissed, so it stays off even if the activity is
        // closed first.
        if (SPValueUtils.readSPBoolean(PopupActivity.this, "TransferStationHint", true)) {
            showTransferHint();
            SPValueUtils.saveSPBoolean(PopupActivity.this, "TransferStationHint", false);
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28. The cast truncates toward zero, so negative input behaves
        // differently: -1 dp at density 2 gives -1.5, which becomes -1.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 显示换乘站提示
     */
    private void showTransferHint() {
        ImageView imageView = new ImageView(PopupActivity.this);
        imageView.setImageResource(R.drawable.transfer_hint);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        // The hint image is centred over the WebView on a shadow background, cut out as a circle
        // whose radius comes from dip2px of -1.
        connectWifiHintGuideView = GuideView.Builder.newInstance(PopupActivity.this)
                .setTargetView(popupWebView)
                .setCustomGuideView(imageView)
                .setDirection(GuideView.Direction.CENTER)
                .setShape(GuideView.Shape.CIRCULAR)
                .setRadius(dip2px(this, -1))
                .setBgColor(getResources().getColor(R.color.shadow))
                .setOnGuideChangedListener(new GuideView.OnGuideChangedListener() {
                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void onDismiss(final View view) {
                        // Writes the same false flag again when the overlay is dismissed.
                        SPValueUtils.saveSPBoolean(PopupActivity.this, "TransferStationHint", false);
                    }

                    @Override
                    public void onShow(View view) {

                    }
                })
                .build();
        connectWifiHintGuideView.show();
    }

    /**
     * 加载广告
     */
    private void loadPopupContent() {
        // An empty template, placeholder or station id closes the activity without loading
        // anything.
        if (StringUtil.isEmpty(param) || StringUtil.isEmpty(code_click) || StringUtil.isEmpty(stationid)) {
            this.finish();
        } else {
            Pattern p = Pattern.compile(param);
            Matcher m = p.matcher(code_click);
            // The id is URI-encoded and then quoted, so any $ or \ in it is inserted literally by
            // replaceAll; for example an id "A 1" is inserted as A%201.
            code_click = m.replaceAll(Matcher.quoteReplacement(Uri.encode(stationid)));
            // The prepended script closes the window on any message posted to it, which reaches
            // onCloseWindow below and finishes the activity.
            String datastr = "<script>function receiveMessage(event){\n" +
                    "                window.close();\n" +
                    "        }\n" +
                    "        window.addEventListener(\"message\", receiveMessage, false);</script>" + code_click;
            // Background colour 0 and alpha 0 make the WebView see-through, so only the snippet's
            // own content is visible.
            popupWebView.setBackgroundColor(0);
            popupWebView.getBackground().setAlpha(0);
            popupWebView.getSettings().setJavaScriptEnabled(true);
            popupWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            // A null base URL loads the HTML with about:blank as its base.
            popupWebView.loadDataWithBaseURL(null, datastr, "text/html", "utf-8", null);
            popupWebView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                }

                @Override
                public void onCloseWindow(WebView window) {
                    super.onCloseWindow(window);
                    PopupActivity.this.finish();
                }
            });
            popupWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        }
    }

}
