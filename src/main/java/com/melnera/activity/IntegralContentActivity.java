/*
 * Shows one web page, passed by URL in the launching intent, inside a Browser view with a title
 * bar, a swipe-back edge and a floating toolbar for back, font size, favorite and share. onCreate
 * checks the intent, wires the toolbar buttons to this activity's click and touch handlers and
 * starts loading. After that the toolbar drives the page in two ways: natively for history,
 * favorites and share, or by loading javascript: URLs that call functions inside the page. The
 * date string computed at the end of onCreate is shared by every favorite lookup and write. The
 * open time recorded there becomes a reading duration that onDestroy reports to statistics
 * together with the page URL.
 */
package com.melnera.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebIconDatabase;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvemex.nfygframework.statistics.api.StatisticsManager;
import com.fenvemex.nfygframework.views.ToastHelperView;
import com.fenvemex.nfygframework.views.ToastViewManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.melnera.browser.Browser;
import com.melnera.browser.BrowserListener;
import com.melnera.browser.R;
import com.melnera.dialog.CustomDialog;
import com.melnera.favorite.Favorite;
import com.melnera.favorite.FavoriteManager;
import com.melnera.manager.PageShareManager;
import com.fenvemex.hsbb.common.utils.DeviceInfo;
import com.melnera.util.ErrorReporter;
import com.melnera.util.EventTracker;
import com.fenvemex.nfygframework.utils.SPValueUtils;
import com.melnera.util.UrlUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralContentActivity extends SwipeBackActivity implements View.OnClickListener, View.OnTouchListener, BrowserListener {

    /**
     * Set only when the intent carries a non-empty URL; the lifecycle, key and toolbar handlers
     * below call into it.
     */
    Browser browser;
    View gestureView;
    private TextView getIntegralText;
    /**
     * Day-granularity "yyyy-MM-dd" string of the time onCreate ran, stored with favorites and used
     * to look them up.
     */
    private String currentDate;
    RelativeLayout toolbarContainer;    //工具栏
    private RelativeLayout fontPopLayout;
    private boolean ready, finishing;

    /**
     * Wall-clock milliseconds at launch; onDestroy subtracts it from the current time to get the
     * reading duration.
     */
    private long startTimeMillis;
    /**
     * Statistics on destroy are sent only while this is true and both statisticsLabel and
     * pageTitle are non-empty.
     */
    boolean statisticsEnabled = true;
    /**
     * When non-null, openShare uses this image address ahead of the favicon and the launcher
     * drawable.
     */
    String shareImageUrl = null;

    private String receivedTitle = null;
    private String statisticsLabel = null;

    private String pageTitle = null;
    private static final String PREF_TOOLBAR = "pref_toolbar";
    private static final String PREF_KEY_EXPAND = "pref_key_expand";
    private static final String PREF_KEY_TRANSLATE_X = "pref_key_translate_x";
    private static final String PREF_KEY_TRANSLATE_Y = "pref_key_translate_y";
    /**
     * Put in front of the page title to form the share statistics event name.
     */
    private static final String SHARE_TITLE_PREFIX = "APP首页-分享-";
    private String titleText = null;

    /**
     * Opens the WebView icon database in a private "icons" directory before the layout is set;
     * WebView keeps page favicons there.
     */
    @JavascriptInterface
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebIconDatabase db = WebIconDatabase.getInstance();
        File dataDir = getDir("icons", MODE_PRIVATE);
        db.open(dataDir.getPath());
        setContentView(R.layout.acitvity_integral_content1);

        getSwipeBackLayout().setEdgeTrackingEnabled(1);

        final Intent intent = getIntent();
        // A missing intent or an empty "url" extra is reported and the activity finishes, and the
        // rest of the set-up, including the browser field, is skipped in both cases.
        if (intent == null) {
            ErrorReporter.fail();
            finish();
        } else {
            String url = intent.getStringExtra("url");
            statisticsLabel = intent.getStringExtra("statisticsLab");
            pageTitle = intent.getStringExtra("title");
            // The "titles" extra is what the title bar shows; "title" and "statisticsLab" only
            // name the statistics event sent in onDestroy.
            titleText = intent.getStringExtra("titles");
            startTimeMillis = System.currentTimeMillis();
            if (TextUtils.isEmpty(url)) {
                ErrorReporter.fail();
                finish();
            } else {
                //initialization
                browser = findViewById(R.id.browser);
                gestureView = findViewById(R.id.gesture_view);
                ((TextView) findViewById(R.id.text_title)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.text_title)).setText(titleText);
                getIntegralText = findViewById(R.id.text_get_integral);
                // Tapping getIntegralText simply finishes the activity.
                getIntegralText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                fontPopLayout = findViewById(R.id.toolbar_font_pop_ly);
                //apply properties
                if (DeviceInfo.getSdkVersion() <= 16) {
                    browser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
                //start conf
                browser.loadUrl(url);
                // The activity itself receives the page's script callbacks, while the anonymous
                // listener below receives load callbacks; both toggle the same floating progress
                // bar and store the title in receivedTitle.
                browser.setJsListener(this);
                browser.setListener(new BrowserListener() {
                    @Override
                    public void onLoadingStarted() {
                        // Posted to the UI thread so the progress view is changed there, whichever
                        // thread reports the load.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //show progress
                                browser.setFloatingProgressVisibility(true);
                            }
                        });
                    }

                    @Override
                    public void onLoadingFinished() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //hide progress
                                browser.setFloatingProgressVisibility(false);
                            }
                        });
                    }

                    @Override
                    public void onLoadError() {
                    }

                    @Override
                    public void onTitleReceived(String title) {
                        receivedTitle = title;
                    }
                });
                initBrowser();

                bindToolbarListeners();
                // Registers this activity with the shared share manager before any share can be
                // opened from the toolbar.
                PageShareManager.getInstance().register(this);

                //initialize the floating toolbar
                toolbarContainer = findViewById(R.id.toolbar_container);
                // Returning true lets every drawing pass of the toolbar go ahead unchanged.
                toolbarContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        return true;
                    }
                });
                // Uses the default locale and runs once, so a page left open past midnight keeps
                // the earlier day for favorites.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                currentDate = sdf.format(new Date(System.currentTimeMillis()));
            }
        }
    }

    /**
     * Each toolbar control gets a click listener; every one except the font popup background also
     * gets the touch listener that swaps pressed icons.
     */
    private void bindToolbarListeners() {
        bindClickListener(R.id.toggle_back);
        bindClickListener(R.id.toggle_refresh);
        bindClickListener(R.id.toggle_font);
        bindClickListener(R.id.toggle_like);
        bindClickListener(R.id.toggle_share);
        bindClickListener(R.id.font_add_btn);
        bindClickListener(R.id.font_small_btn);
        bindClickListener(R.id.font_default_btn);
        bindClickListener(R.id.toolbar_font_pop_ly);
        bindTouchListener(R.id.toggle_back);
        bindTouchListener(R.id.toggle_refresh);
        bindTouchListener(R.id.toggle_font);
        bindTouchListener(R.id.toggle_like);
        bindTouchListener(R.id.toggle_share);
        bindTouchListener(R.id.font_add_btn);
        bindTouchListener(R.id.font_small_btn);
        bindTouchListener(R.id.font_default_btn);

    }

    /**
     * Asks FavoriteManager with a probe that holds only the URL, a null second value and today's
     * date, and returns its answer unchanged.
     */
    final boolean isFavorite(String url) {
        if (FavoriteManager.getInstance().isFavorite(new Favorite(url, null, currentDate))) {
            return true;
        }
        return false;
    }

    /**
     * True shows the filled like icon, false the outline one.
     */
    final void updateLikeIcon(boolean isBookmarked) {
        int toggleLikeRes = isBookmarked ? R.drawable.toolbar_like_on : R.drawable.toolbar_like;
        ((ImageView) findViewById(R.id.toggle_like)).setImageResource(toggleLikeRes);
    }

    private void bindTouchListener(int id) {
        findViewById(id).setOnTouchListener(this);
    }

    private void bindClickListener(int id) {
        findViewById(id).setOnClickListener(this);
    }

    private void initBrowser() {
        browser.attachActivity(this);
    }

    @Override
    protected void onPause() {
        // The page is paused and resumed together with the activity.
        browser.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        browser.resume();
        super.onResume();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first walks back through the page history; only when goBackIfPossible reports
        // nothing to go back to is the key passed to the superclass, after a finish event is
        // logged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (browser.goBackIfPossible()) {
                EventTracker.onEvent(this, R.string.td_event_we_click_content_key_back_goback);
                return true;
            } else {
                EventTracker.onEvent(this, R.string.td_event_we_click_content_key_back_finish);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the browser first, then the superclass, then the share SDK, in that
        // order.
        browser.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 更改动态导航图标
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int id = view.getId();
        // ACTION_DOWN sets the pressed icon and ACTION_UP the normal one; only share uses
        // different pictures for the two states, back and font set the same image both times,
        // refresh is left alone and like has no branch, so its icon changes only through
        // updateLikeIcon.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (id == R.id.toggle_back) {
                    ((ImageView) view).setImageResource(R.drawable.arrow_back);
                } else if (id == R.id.toggle_refresh) {

                } else if (id == R.id.toggle_font) {
                    ((ImageView) view).setImageResource(R.drawable.toolbar_font);
                } else if (id == R.id.toggle_share) {
                    ((ImageView) view).setImageResource(R.drawable.toolbar_share_on);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (id == R.id.toggle_back) {
                    ((ImageView) view).setImageResource(R.drawable.arrow_back);
                } else if (id == R.id.toggle_refresh) {

                } else if (id == R.id.toggle_font) {
                    ((ImageView) view).setImageResource(R.drawable.toolbar_font);
                } else if (id == R.id.toggle_share) {
                    ((ImageView) view).setImageResource(R.drawable.toolbar_share);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the click listener still receives the
        // tap.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any click other than the font button and the three size buttons closes an open font
        // popup first, so picking another action always hides it.
        if (id != R.id.toggle_font && id != R.id.font_add_btn && id != R.id.font_default_btn && id != R.id.font_small_btn) {
            if (fontPopLayout.getVisibility() == View.VISIBLE) {
                fontPopLayout.setVisibility(View.GONE);
            }
        }
        //back
        if (id == R.id.toggle_back) {
            // Same history-or-finish rule as the hardware back key, logged under its own event
            // names.
            if (browser.canGoBack()) {
                EventTracker.onEvent(this, R.string.td_event_we_click_contentmenu_back_goback);
                browser.goBack();
            } else {
                EventTracker.onEvent(this, R.string.td_event_we_click_contentmenu_back_finish);
                finish();
            }
        }
        //refresh
        else if (id == R.id.toggle_refresh) {

        }
        //font size
        else if (id == R.id.toggle_font) {
            EventTracker.onEvent(this, R.string.td_event_we_click_contentmenu_font);
            // The font button toggles the popup between visible and gone.
            fontPopLayout.setVisibility(fontPopLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        }
        //like
        else if (id == R.id.toggle_like) {
            // The favorite is toggled natively first, then the page is told through its own script
            // function.
            toggleFavorite(v);
            triggerWebFavorite();
        }
        //share
        else if (id == R.id.toggle_share) {
            EventTracker.onEvent(this, R.string.td_event_we_click_contentmenu_share);
            // Sends the share event to both statistics modules, named by SHARE_TITLE_PREFIX plus
            // the current page title, before the share sheet opens.
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.NFYG)
                    .addModule(StatisticsManager.TK)
                    .send(this, SHARE_TITLE_PREFIX + browser.getTitle());
            openShare();
        } else if (id == R.id.font_add_btn) {
            // The size letters L, M and S are passed on to the page's script.
            setFontSize("L");

        } else if (id == R.id.font_default_btn) {
            setFontSize("M");
        } else if (id == R.id.font_small_btn) {
            setFontSize("S");
        } else if (id == R.id.toolbar_font_pop_ly) {
            // Tapping the popup's own background closes it.
            fontPopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏
     */
    final void toggleFavorite(View v) {
        // The page favicon is saved as the icon, or a bundled default when the page has none.
        Bitmap bitmap = browser.getFavIcon();
        if (null == bitmap) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.my_collect_defulter);
        }
        Favorite favorite;
        // A page with a title is stored under title and URL; an untitled page is stored by URL
        // only.
        if (!TextUtils.isEmpty(browser.getTitle())) {
            favorite = new Favorite(browser.getTitle(), browser.getUrl(), bitmap, currentDate);
        } else {
            favorite = new Favorite(browser.getUrl(), bitmap, currentDate);
        }
        // If the page is already saved, it is removed, a toast is shown and the icon switches to
        // outline; otherwise it is added and the icon switches to filled.
        if (isFavorite(browser.getUrl())) {
            EventTracker.onEvent(this, R.string.td_event_we_click_contentmenu_fav_del);
            //fav
            FavoriteManager.getInstance().remove(favorite);
            //toast
            ToastViewManager.getInstance().showToast(this, getString(R.string.content_fav_deleted));
            updateLikeIcon(false);
        } else {
            EventTracker.onEvent(this, R.string.td_event_we_click_contentmenu_fav_add);
            //fav
            FavoriteManager.getInstance().add(favorite);
            // The "firstCollection" flag decides which confirmation appears. On the first add it
            // is still false, so no toast is shown, the dialog below opens and the flag is saved
            // as true. Every later add finds it true and shows the helper toast instead.
            if (SPValueUtils.readSPBoolean(this, "firstCollection", false)) {
                ToastHelperView.makeText(this, getString(R.string.content_fav_succuss), 8, 2000)
                        .setOnCheckClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            }
            updateLikeIcon(true);
            if (!SPValueUtils.readSPBoolean(this, "firstCollection", false)) {
                showCustomDialog(R.drawable.my_collection);
                SPValueUtils.saveSPBoolean(this, "firstCollection", true);
            }
        }
    }

    /**
     * Renders a view into a new w by h bitmap with a white background, scaled by w divided by the
     * view's width; for example a 1080 px wide view captured at w = 540 is drawn at half size.
     * With descend the origin is the view's scroll position, so its own scrolled content is
     * captured; otherwise the view's position in its parent is used.
     */
    private static Bitmap captureView(View view, float w, float h, boolean descend, Bitmap.Config config) {
        if (!view.isDrawingCacheEnabled()) {
            view.setDrawingCacheEnabled(true);
        }
        final Bitmap bm = Bitmap.createBitmap((int) w, (int) h, config);
        bm.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bm);
        int left = view.getLeft();
        int top = view.getTop();
        if (descend) {
            left = view.getScrollX();
            top = view.getScrollY();
        }
        // The save and restoreToCount pair limits the translate and scale to the view drawing,
        // leaving the canvas unscaled for the edge rectangles drawn afterwards.
        final int checkPoint = canvas.save();
        canvas.translate(-left, -top);
        final float scaleWidth = w / view.getWidth();
        canvas.scale(scaleWidth, scaleWidth, left, top);
        view.draw(canvas);
        canvas.restoreToCount(checkPoint);

        final Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0, 1, h, paint);
        canvas.drawRect(w - 1, 0, w, h, paint);
        canvas.drawRect(0, 0, w, 1, paint);
        canvas.drawRect(0, h - 1, w, h, paint);

        // Detaching the bitmap leaves the canvas without a reference to the returned bitmap.
        canvas.setBitmap(null);
        return bm;
    }

    /**
     * One-button dialog showing the given picture and the collect message; the confirm button only
     * dismisses it.
     */
    private void showCustomDialog(int imgId) {
        CustomDialog.Builder builder = new CustomDialog.Builder(IntegralContentActivity.this);
        builder.setImage(imgId);
        builder.setMessage(getResources().getString(R.string.collect_msg));
        builder.setPositiveButton(getResources().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builder.create().show();
    }

    private void showGestureDialog() {
        // Dialog built from the gesture layout and placed against the left edge of the window.
        CustomDialog dialog = new CustomDialog.Builder(this).createWithLayout(R.layout.page_gesture_dialog);
        dialog.getWindow().setGravity(Gravity.LEFT);
        dialog.show();
    }

    /**
     * 开启分享
     */
    final void openShare() {
        // The share title defaults to a string resource and is replaced by the page title only
        // when that title is non-empty and is not itself a URL.
        String shareTitle = getResources().getString(R.string.share_title);
        String shareText;
        if (!TextUtils.isEmpty(browser.getTitle()) && !UrlUtils.isUrl(browser.getTitle())) {
            shareTitle = browser.getTitle();
        }
        String content = getResources().getString(R.string.share_content_by_sina);
        // The share text is the share_content_by_sina template with the chosen title filled in,
        // formatted with the Chinese locale.
        shareText = String.format(Locale.CHINA, content, shareTitle);
        UMImage shareImage;
        // Image priority is shareImageUrl, then the page favicon, then the bundled launcher share
        // drawable.
        if (shareImageUrl != null) {
            shareImage = new UMImage(getBaseContext(), shareImageUrl);
        } else if (browser.getFavIcon() != null) {
            shareImage = new UMImage(getBaseContext(), browser.getFavIcon());
        } else {
            shareImage = new UMImage(getBaseContext(), R.drawable.ic_launcher_share);
        }
        // The content is stored on the shared manager first, and share then opens it for this
        // activity; both of its callbacks are empty.
        PageShareManager.getInstance().setShareContent(shareTitle,
                shareText,
                shareImage,
                browser.getUrl());
        PageShareManager.getInstance().share(IntegralContentActivity.this, new PageShareManager.ShareListener() {
            @Override
            public void onShareComplete() {

            }

            @Override
            public void onShareCancel() {

            }
        });
    }

    /**
     * 设置字体大小
     */
    public void setFontSize(String size) {
        // Runs the page function setContentFontSize with the size inside single quotes; the
        // callers here pass only L, M or S.
        browser.loadUrl("javascript:setContentFontSize('" + size + "')");
    }

    /**
     * html文章收藏
     */
    public void triggerWebFavorite() {
        // Asks the page to run its web_fav2native function after the native favorite toggle.
        browser.loadUrl("javascript:web_fav2native()");
    }


    @Override
    public void onLoadingStarted() {
        // Same progress handling as the load listener set in onCreate, for callbacks that arrive
        // through the script listener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //show progress
                browser.setFloatingProgressVisibility(true);
            }
        });
    }

    @Override
    public void onLoadingFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //hide progress
                browser.setFloatingProgressVisibility(false);
            }
        });
    }

    @Override
    public void onTitleReceived(String title) {
        receivedTitle = title;
    }

    @Override
    public void onLoadError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reading duration in seconds with a fraction; for example 90500 ms after onCreate gives
        // 90.5.
        float top = (System.currentTimeMillis() - startTimeMillis) / 1000f;
        // Sent to both statistics modules under a name built from statisticsLabel and pageTitle,
        // with the duration and URL as encoded parameters.
        if (statisticsEnabled && !TextUtils.isEmpty(statisticsLabel) && !TextUtils.isEmpty(pageTitle)) {
            //单击内容事件和统计
            StatisticsManager.Builder()
                    .addModule(StatisticsManager.TK)
                    .addModule(StatisticsManager.NFYG)
                    .send(this, String.format("安卓TOP-%s-%s", statisticsLabel, pageTitle), buildStatisticsParams(String.valueOf(top)));
        }
    }

    /**
     * 构建通用模块的统计参数，可以统计关键字、渠道、位置、时间等
     *
     * @param top 文章阅读时间 单位 秒
     * @return 参数集合
     */
    private String buildStatisticsParams(String top) {
        // Builds a JSON object with an empty keyword and position, the current page URL as source
        // (an empty string when the browser or URL is missing) and the duration as top, then
        // URL-encodes its text as UTF-8; for example the opening characters {" become %7B%22. A
        // JSON error keeps the keys set so far, and an encoding error returns an empty string.
        JSONObject params = new JSONObject();
        try {
            params.put("keyword", "");
            String source = browser != null ? browser.getUrl() : null;
            params.put("source", source != null ? source : "");
            params.put("position", "");
            params.put("top", top);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String str = "";
        try {
            str = URLEncoder.encode(params.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str;
    }

}
