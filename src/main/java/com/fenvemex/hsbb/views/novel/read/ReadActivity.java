/*
 * Runs the novel reading screen. It connects a PageView and its PageLoader to top and bottom
 * menus, a chapter drawer, brightness, battery and clock updates, and it measures reading time
 * against a free-time allowance fetched from the server. The init hooks turn the intent into a
 * Book stub and bind the views and listeners. initPresenter then loads the chapter list through
 * the presenter, which answers through showCategory, finishChapter or errorChapter. The first
 * chapter answer shows one-time tips and asks for the remaining time. From then on
 * questSurplusTime, startCountDown and the CountDownTimer share freeTimeResult, bookPayType and
 * pendingReportTime to show reminders, lock reading behind an overlay and report elapsed seconds
 * in batches.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.comm.ReportManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.BookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.entity.Chapter;
import com.fenvemex.hsbb.common.entity.ChapterContent;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.DuplicateRemovalUtils;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.utils.PhoneUtils;
import com.fenvemex.hsbb.utils.StringUtils;
import com.fenvemex.hsbb.views.dialog.RemindSurplusTimeDialog;
import com.fenvemex.hsbb.views.novel.ReadFragmentActivity;
import com.fenvemex.hsbb.views.novel.read.page.PageLoader;
import com.fenvemex.hsbb.views.novel.read.page.PageView;
import com.fenvemex.hsbb.views.novel.read.utils.BrightnessUtils;
import com.fenvemex.hsbb.views.novel.read.utils.SystemBarUtils;
import com.fenvemex.hsbb.views.pay.BookComboActivity;
import com.fenvemex.hsbb.web.request.novel.BookIsVipFreeTimeRequest;
import com.fenvemex.hsbb.web.request.novel.BookManageRequest;
import com.fenvemex.hsbb.web.request.novel.ReportFreeTimeRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReadActivity extends BaseMVPActivity implements ReadContract.BookView {
    private static final String TAG = "ReadFragmentActivity";
    public static final String EXTRA_IS_COLLECTED = "extra_is_collected";
    public static final String EXTRA_COLL_BOOK_ID = "bid";
    public static final String EXTRA_COLL_BOOK_CHAPTER_POS = "currentNumber";
    public static final String EXTRA_COLL_BOOK_NAME = "bookName";
    /**
     * Taken from the join flag of the first entry in each finishChapter list, and set true when an
     * add request succeeds. While it is true, leaving the reader skips the add-to-shelf prompt.
     */
    boolean isAddedToBookRack;
    /**
     * Becomes true on the first finishChapter, or on errorChapter while the page status is 1.
     * finishChapter checks it so that the one-time tips and the first remaining-time query run
     * once per activity.
     */
    boolean isFirstLoad;
    // 书籍付费类型：0免费，1付费，2限免
    int bookPayType;
    // 章节是否是免费章节, true：免费，false:非免费
    boolean isCurrentChapterFree;
    /**
     * Entry 1 of the latest list given to finishChapter. Its pay type and free flag are copied
     * into bookPayType and isCurrentChapterFree.
     */
    ChapterContent currentChapterContent;
    SimpleConfirmDialog needBuyTimeDialog;
    public static final int REQUEST_MORE_SETTING = 1;
    /**
     * Wall-clock millis of the latest onResume. getSingleReadTime measures only from this point,
     * so time read before an earlier pause is not counted.
     */
    long lastResumeTime;
    long currentTime;
    boolean isResumed;
    /**
     * Whole seconds from lastResumeTime to the latest getSingleReadTime call. statisticsReadTime
     * sends this value and then sets it back to 0.
     */
    long singleReadSeconds;
    /**
     * Milliseconds of counted-down reading not yet reported. Each timer tick adds 1000. It is sent
     * as seconds when a type 3 tick brings it to REPORT_TIME or more, and again in onDestroy.
     */
    long pendingReportTime;
    RemindSurplusTimeDialog surplusTimeDialog;
    /**
     * Latest remaining-time data from the server, replaced by every successful questSurplusTime or
     * reportReadTime. It stays null until the first answer arrives; startCountDown and the timer
     * run only after such an answer.
     */
    BookIsVipFreeTimeResult freeTimeResult;
    CountDownTimer countDownTimer;
    SimpleConfirmDialog timeFinishedDialog;
    SimpleConfirmDialog secondTimeFinishedDialog;
    /**
     * Set when the user is sent to buy time. The next non-first questSurplusTime answer then calls
     * startCountDown, which cancels any running timer and starts a new one.
     */
    boolean pendingCountDown;
    String categoryName;
    private List<Chapter> chapterList;
    private int chapterPos;
    /**
     * Read from the "cid" extra in initWindow. It is handed to the page loader on every resume and
     * sent with the open-book statistic.
     */
    private String cid = "";
    private static final String READ_GUIDE = "read_guide";
    private static final int WHAT_CATEGORY = 1;
    private static final int WHAT_CHAPTER = 2;
    /**
     * Three system-setting URIs watched by mBrightObserver between onStart and onStop. The third
     * is looked up by its raw settings key.
     */
    private final Uri BRIGHTNESS_MODE_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
    private final Uri BRIGHTNESS_URI =
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private final Uri BRIGHTNESS_ADJ_URI =
            Settings.System.getUriFor("screen_auto_brightness_adj");
    /**
     * 阅读时长每累计30秒上报一次
     **/
    private static final long REPORT_TIME = 30 * 1000;
    String currentBookTitle;
    String sectionTitle;
    /**
     * End-state value copied from the first chapter in showCategory and sent with the read
     * statistics.
     */
    int bookStatus;
    /**
     * Full-screen overlay. unableTouch shows it to swallow taps while reading is locked, and the
     * time-query answers hide it again.
     */
    View shapeView;
    // 五分钟（秒）
    private static final long FIVE_MINUTES = 5 * 60;
    // 剩余时长不足5分钟时提醒（毫秒）
    private static final long SURPLUS_TIME = 5 * 60 * 1000;
    DrawerLayout drawerLayout;
    AppBarLayout topMenuLayout;
    TextView titleView;
    TextView addToRackView;
    PageView pageView;
    ImageView guideImage;
    // Bottom Menu
    TextView pageTipView;
    LinearLayout bottomMenuLayout;
    TextView preChapterView;
    SeekBar progressSeekBar;
    TextView nextChapterView;
    TextView categoryView;
    TextView nightModeView;
    TextView settingView;
    // slide layout
    ListView categoryListView;
    LinearLayout leftSlideLayout;
    ChapterLvHead mHead;
    RelativeLayout unLoginLayout;
    TextView loginTextView;

    private String mBookId;
    private PowerManager.WakeLock mWakeLock;

    // 是否已收藏
    private boolean isCollected = false;
    // 夜间模式
    private boolean isNightMode = false;
    // 是否全屏
    private boolean isFullScreen = false;

    // 阅读设置
    private ReadSettingDialog mSettingDialog;
    /**
     * Tracks whether mBrightObserver is registered, so that onStart and onStop pair up without
     * registering twice.
     */
    private boolean isRegistered = false;

    // 顶部菜单
    private Animation mTopInAnim;
    private Animation mTopOutAnim;
    // 底部菜单
    private Animation mBottomInAnim;

    private Animation mBottomOutAnim;
    // 页面加载器
    private PageLoader mPageLoader;
    // 目录列表
    private CategoryAdapter mCategoryAdapter;

    /**
     * Book stub built in initData from the intent. The page loader is created for it, and its
     * title and category label most statistics.
     */
    private Book mCollBook;

    /**
     * Chapter last found by the quick-jump header in setHead.
     */
    Chapter selectedChapter = null;

    /**
     * Returns a new ReadPresenter through createPresenter.
     */
    @Override
    protected BaseContract.BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Queues category selection and chapter opening as messages, so they run after the current
     * callback returns. onDestroy removes both kinds of message before the loader is closed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_CATEGORY:
                    //设置目录选中位置
                    categoryListView.setSelection(mPageLoader.getChapterPos());
                    break;
                case WHAT_CHAPTER:
                    mPageLoader.openChapter();
                    break;
            }
        }
    };

    /**
     * Passes battery level and minute ticks to the page loader. ACTION_BATTERY_CHANGED is a sticky
     * broadcast, so registering delivers the current level at once. A missing "level" extra reads
     * as 0.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // 获取当前电量
                int level = intent.getIntExtra("level", 0);
                // 表示当前电量
                mPageLoader.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                // 监听分钟的变化
                mPageLoader.updateTime();
            }
        }
    };

    /**
     * Keeps this window's brightness in step with system changes. It acts only when the settings
     * dialog is set to follow the system and the change did not come from this observer.
     */
    private ContentObserver mBrightObserver = new ContentObserver(new Handler()) {
        /*
         * 所监听的亮度相关Uri发生改变时回调
         */
        @Override
        public void onChange(boolean selfChange) {
            // Forwards with a null URI. A null URI matches none of the branches below and only
            // logs.
            onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            if (!selfChange && mSettingDialog.isBrightFollowSystem()) {
                if (BRIGHTNESS_MODE_URI.equals(uri)) {
                    Log.d(TAG, "亮度模式改变");
                } else if (BRIGHTNESS_URI.equals(uri) && !BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                    Log.d(TAG, "亮度模式为手动模式 值改变");
                    // In manual system mode, a new system brightness value is copied to this
                    // window.
                    BrightnessUtils.setBrightness(ReadActivity.this,
                            BrightnessUtils.getScreenBrightness(ReadActivity.this));
                } else if (BRIGHTNESS_ADJ_URI.equals(uri) && BrightnessUtils.isAutoBrightness(ReadActivity.this)) {
                    Log.d(TAG, "亮度模式为自动模式 值改变");
                    // In automatic mode, a change to the adjustment setting puts the window back
                    // on default brightness. A change of mode alone only logs.
                    BrightnessUtils.setDefaultBrightness(ReadActivity.this);
                } else {
                    Log.d(TAG, "亮度调整 其他");
                }
            }
        }
    };

    protected ReadContract.Presenter createPresenter() {
        return new ReadPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_read;
    }

    /**
     * Opens the reader with the book's id, title, the collected flag and the book number as a
     * string. initData treats that number as 1-based and subtracts one.
     */
    public static void start(Context context, Book book, boolean isCollected, String cid) {
        StatisticsManager.infoLog(ReadActivity.class.getSimpleName() + "start", "from = " + context.getClass().getSimpleName()
                + " collBook = " + JsonBuilder.getStringFromModel(book) + "  cid = " + cid);
        context.startActivity(new Intent(context, ReadActivity.class)
                .putExtra(EXTRA_COLL_BOOK_ID, book.getBid())
                .putExtra(EXTRA_COLL_BOOK_NAME, book.getTitle())
                .putExtra(EXTRA_IS_COLLECTED, isCollected).putExtra(EXTRA_COLL_BOOK_CHAPTER_POS, String.valueOf(book.getNumber()))
                .putExtra("cid", cid));
    }


    public static void start(Context context, Book book, int chapterPos, String cid) {
        StatisticsManager.infoLog(ReadActivity.class.getSimpleName() + "start", "from = " + context.getClass().getSimpleName()
                + " collBook = " + JsonBuilder.getStringFromModel(book) + "  chapterPos = " + chapterPos + " cid = " + cid);
        // Writes the requested position into the caller's Book before it is sent in the intent.
        book.setNumber(chapterPos);
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra(EXTRA_COLL_BOOK_ID, book.getBid())
                .putExtra(EXTRA_COLL_BOOK_NAME, book.getTitle()).putExtra(EXTRA_COLL_BOOK_CHAPTER_POS, String.valueOf(chapterPos))
                .putExtra("cid", cid);
        context.startActivity(intent);
        // Runs after startActivity. It overwrites the saved entry under PageLoader.RECODR_HIS_STR
        // plus the book id with an empty value.
        AppSettingUtil.getInstant().saveString(PageLoader.RECODR_HIS_STR + book.getBid(), "");
    }

    /**
     * Binds every view used later and reads the cid extra. The add-to-shelf button stays disabled
     * until finishChapter learns the join state.
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        cid = getIntent().getStringExtra("cid");
        drawerLayout = findViewById(R.id.read_dl_slide);
        topMenuLayout = findViewById(R.id.read_abl_top_menu);
        titleView = findViewById(R.id.tv_title);
        addToRackView = findViewById(R.id.txt_add_to_book_rack);
        pageView = findViewById(R.id.read_pv_page);

        pageTipView = findViewById(R.id.read_tv_page_tip);
        guideImage = findViewById(R.id.img_guide);
        mHead = findViewById(R.id.head_view);
        shapeView = findViewById(R.id.shape_view);

        bottomMenuLayout = findViewById(R.id.read_ll_bottom_menu);

        preChapterView = findViewById(R.id.read_tv_pre_chapter);
        progressSeekBar = findViewById(R.id.read_sb_chapter_progress);
        nextChapterView = findViewById(R.id.read_tv_next_chapter);
        categoryView = findViewById(R.id.read_tv_category);
        nightModeView = findViewById(R.id.read_tv_night_mode);
        settingView = findViewById(R.id.read_tv_setting);
        categoryListView = findViewById(R.id.read_iv_category);
        leftSlideLayout = findViewById(R.id.lin_left_slid);
        // Hidden from the start so that reading is open until a time check calls unableTouch.
        shapeView.setVisibility(View.GONE);

        unLoginLayout = findViewById(R.id.layout_un_login);
        loginTextView = findViewById(R.id.txt_go_logim);
        // 在没添加进入书架时不可用
        addToRackView.setEnabled(false);
        ReadFragmentActivity.getBookFreeTime(3);
    }

    private void setHead(int count, List<Chapter> data) {
        mHead.setCountNum(count);
        // Order changes sort the loader's full chapter list through changeType. A quick jump
        // searches the adapter's current items, in their displayed order, for a number string.
        mHead.setListener(new ChapterLvHead.OrderTypeListener() {
            @Override
            public void onOrderType(int type) {
                changeType(type, mPageLoader.getCollBook().getBookChapters());
            }

            @Override
            public void clickQuickDirectoryNum(String num) {
                List<Chapter> categoryData = mCategoryAdapter.getItems();
                for (Chapter chapter : categoryData) {
                    // Matches the number string exactly, for example "12", and stops at the first
                    // hit.
                    if (chapter.getNumber().equals(num)) {
                        selectedChapter = chapter;
                        break;
                    }
                }
                if (selectedChapter != null) {
                    // The index comes from the adapter's items, so it follows the order shown.
                    // Setting the adapter again reloads the list before it moves to that row, and
                    // the chapter's title2 is marked as current.
                    int selectIndex = categoryData.indexOf(selectedChapter);
                    categoryListView.setAdapter(mCategoryAdapter);
                    categoryListView.setSelection(selectIndex);
                    mCategoryAdapter.setChapter(selectedChapter.getTitle2());
                }
            }
        });
    }


    /**
     * Reorders the drawer list. A null or empty list is left alone. data is only read; a reversed
     * copy is built whenever a reversal is needed.
     */
    private void changeType(int type, List<Chapter> data) {
        if (ListUtils.isEmpty(data)) {
            return;
        }
        List<Chapter> chapters = new ArrayList<>();
        if (type == 0) {
            // Compares the first two chapter numbers to find the current order, and reverses only
            // if it differs from the requested one (0 ascending, otherwise descending). A list
            // with fewer than two items is left as it is, and numbers must be numeric.
            if (data.size() > 1 && Integer.valueOf(data.get(0).getNumber()) > Integer.valueOf(data.get(1).getNumber())) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    chapters.add(data.get(i));
                }
            }
        } else {
            if (data.size() > 1 && Integer.valueOf(data.get(0).getNumber()) < Integer.valueOf(data.get(1).getNumber())) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    chapters.add(data.get(i));
                }
            }
        }
        // Example: with type 0 and numbers 3, 2, 1, the first pair is descending, so chapters
        // becomes 1, 2, 3. With 1, 2, 3 nothing is reversed, chapters stays empty and data is
        // shown as it is.
        mCategoryAdapter.refreshItems(chapters == null || chapters.size() == 0 ? data : chapters);

    }


    /**
     * Builds the Book stub that the page loader uses, from the intent's id, optional title and
     * chapter extra. It also reads the night and full-screen settings.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mBookId = getIntent().getStringExtra(EXTRA_COLL_BOOK_ID);
        String bookName = getIntent().getStringExtra(EXTRA_COLL_BOOK_NAME);
        mCollBook = new Book();
        mCollBook.setBid(mBookId);

        if (!TextUtils.isEmpty(bookName)) {
            mCollBook.setTitle(bookName);
        }
        isCollected = getIntent().getBooleanExtra(EXTRA_IS_COLLECTED, false);
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        isFullScreen = ReadSettingManager.getInstance().isFullScreen();
        try {
            if (getIntent().hasExtra(EXTRA_COLL_BOOK_CHAPTER_POS)) {
                // The extra is 1-based: "5" gives 4, and "0" gives -1, which is clamped to 0. A
                // non-numeric extra throws NumberFormatException, which is caught below, so
                // chapterPos stays 0 and setNumber is skipped.
                chapterPos = Integer.valueOf(getIntent().getStringExtra(EXTRA_COLL_BOOK_CHAPTER_POS)) - 1;
                if (chapterPos < 0) {
                    chapterPos = 0;
                }
                mCollBook.setNumber(chapterPos);
                if (!ListUtils.isEmpty(mCollBook.getBookChapters())) {
                    chapterList = mCollBook.getBookChapters();
                }
            }
            Log.i("devlog", "initData初始化书籍    chapterPos = " + chapterPos);

        } catch (Exception e) {
            e.printStackTrace();
        }
        StatisticsManager.infoLog(getClass().getSimpleName(), "bid=" + mBookId + "  chapterPos=" + chapterPos);
        // Shows the title from the intent. finishChapter fills the title from the content when the
        // book has none.
        titleView.setText(mCollBook.getTitle());
        StatisticsManager.infoLog(ReadActivity.class.getSimpleName() + "initData", "mClollBook = " + JsonBuilder.getStringFromModel(mCollBook));
    }

    /**
     * Clears the toolbar title, because titleView shows it, and sets up the back arrow and the
     * transparent status bar.
     */
    @Override
    protected void initToolbarExtras(Toolbar toolbar) {
        super.initToolbarExtras(toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // 利用toolbar设置Activity的NavigationClick
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same shelf check as the back key with doFinish true. The reader closes
                // unless the add prompt appears and the user accepts it.
                checkNeedAddToBooRack(true);
            }
        });

        // 设置透明通知栏
        SystemBarUtils.transparentStatusBar(this);
    }

    /**
     * Creates the page loader and settings dialog, fills the drawer, applies night mode and
     * brightness, registers the broadcast receiver and prepares the wake lock and menus.
     */
    @Override
    protected void initView() {
        super.initView();
        //默认不开启硬件加速的问题解决
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Switches the page view to a software layer only on API levels 11 to 17.
            pageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The loader must exist before the settings dialog is built, because the dialog receives
        // it.
        mPageLoader = pageView.getPageLoader(mCollBook);
        // Locked closed so that swipes cannot open the drawer; the category button opens it
        // through openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);

        mSettingDialog = new ReadSettingDialog(this, mPageLoader);

        //初始化目录列表
        mCategoryAdapter = new CategoryAdapter();
        // Attaches the empty adapter now. onCategoryFinish fills it when the chapter list arrives.
        setUpAdapter();
        // 夜间模式
        toggleNightMode();
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        // Unregistered in onDestroy.
        registerReceiver(mReceiver, intentFilter);


        // 初始化屏幕亮度
        if (ReadSettingManager.getInstance().isBrightnessAuto()) {
            //获取系统默认的亮度
            BrightnessUtils.setDefaultBrightness(this);
        } else {
            int brightness = ReadSettingManager.getInstance().getBrightness();
            BrightnessUtils.setBrightness(this, brightness);
        }
        // Held from onResume or onRestart until onPause.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                        "keep bright");
        // The lock is not reference counted, so the single release in onPause frees it even after
        // both onRestart and onResume have acquired it.
        mWakeLock.setReferenceCounted(false);

        // 隐藏系统栏
        pageView.post(() -> hideSystemBar());

        // Makes room for the system bars around the menus.
        initTopMenu();
        initBottomMenu();
    }

    /**
     * From KitKat on, the top menu is padded by the status bar height because initToolbarExtras
     * makes that bar transparent.
     */
    private void initTopMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topMenuLayout.setPadding(0, PhoneUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * In full-screen mode the bottom menu is lifted by the navigation bar height so it sits above
     * that bar. Otherwise the margin is reset to 0. onActivityResult calls it again when the
     * setting changes.
     */
    private void initBottomMenu() {
        if (ReadSettingManager.getInstance().isFullScreen()) {
            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) bottomMenuLayout.getLayoutParams());
            layoutParams.bottomMargin = PhoneUtils.getNavigationBarHeight();
            bottomMenuLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) bottomMenuLayout.getLayoutParams());
            layoutParams.bottomMargin = 0;
            bottomMenuLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: " + topMenuLayout.getMeasuredHeight());
    }

    /**
     * Updates only the button. In night mode it offers the morning mode, otherwise the night mode;
     * the loader's mode is set by the click handler.
     */
    private void toggleNightMode() {
        if (isNightMode) {
            nightModeView.setText(StringUtils.getString(R.string.nb_mode_morning));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_read_menu_morning);
            nightModeView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            nightModeView.setText(StringUtils.getString(R.string.nb_mode_night));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_read_menu_night);
            nightModeView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void setUpAdapter() {

        categoryListView.setAdapter(mCategoryAdapter);
        categoryListView.setFastScrollEnabled(true);
    }

    /**
     * Registers one observer for all three brightness URIs. It unregisters first, so a leftover
     * registration is not doubled. Failures are logged and leave isRegistered unchanged.
     */
    private void registerBrightObserver() {
        try {
            if (mBrightObserver != null && !isRegistered) {
                final ContentResolver resolver = getContentResolver();
                resolver.unregisterContentObserver(mBrightObserver);
                resolver.registerContentObserver(BRIGHTNESS_MODE_URI, false, mBrightObserver);
                resolver.registerContentObserver(BRIGHTNESS_URI, false, mBrightObserver);
                resolver.registerContentObserver(BRIGHTNESS_ADJ_URI, false, mBrightObserver);
                isRegistered = true;
            }
        } catch (Throwable throwable) {
            StatisticsManager.errorLog(TAG, throwable);
        }
    }


    /**
     * Counterpart of registerBrightObserver, called from onStop. It acts only when the flag says
     * the observer is registered.
     */
    private void unregisterBrightObserver() {
        try {
            if (mBrightObserver != null && isRegistered) {
                getContentResolver().unregisterContentObserver(mBrightObserver);
                isRegistered = false;
            }
        } catch (Throwable throwable) {
            StatisticsManager.errorLog(TAG, throwable);
        }
    }

    /**
     * Connects the loader's page and chapter events to the seek bar and drawer, and the menu
     * buttons to the loader, the dialogs and the statistics.
     */
    @Override
    protected void initListener() {
        super.initListener();
        mPageLoader.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            @Override
            public void onChapterChange(int pos) {
                // Highlights the new chapter in the drawer by title.
                mCategoryAdapter.setChapter(mPageLoader.getCurrentChapterTitle());
            }

            // When the loader asks for chapters, the presenter loads them; its answer arrives in
            // finishChapter or errorChapter. The drawer selection is queued, and the page tip is
            // hidden.
            @Override
            public void requestChapters(List<Chapter> requestChapters) {
                ((ReadContract.Presenter) presenter).loadChapter(mBookId, requestChapters);
                //设置目录选中位置
                mHandler.sendEmptyMessage(WHAT_CATEGORY);
                // 隐藏提示
                pageTipView.setVisibility(View.GONE);
            }

            @Override
            public void onCategoryFinish(List<Chapter> chapters) {

                for (Chapter chapter : chapters) {
                    // Converts each title2 in place through StringUtils.convertCC before the
                    // header and adapter show them.
                    chapter.setTitle2(StringUtils.convertCC(chapter.getTitle2(), pageView.getContext()));
                }
                setHead(chapters.size(), chapters);
                mCategoryAdapter.refreshItems(chapters);
            }

            // The seek bar spans pages 0 to count-1. For example, 10 pages give a maximum of 9,
            // and 0 pages still give 0. Each new chapter starts at page 0.
            @Override
            public void onPageCountChange(int count) {
                // 如果处于错误状态，那么就冻结使用
                progressSeekBar.setMax(Math.max(0, count - 1));
                progressSeekBar.setProgress(0);
                // 没有错误页的时候，可以滑动
                if (mPageLoader.getPageStatus() == 1
                        || mPageLoader.getPageStatus() == 3) {
                    // Seeking is frozen while the loader reports page status 1 or 3.
                    progressSeekBar.setEnabled(false);
                } else {
                    progressSeekBar.setEnabled(true);
                }
            }

            @Override
            public void onPageChange(final int pos) {
                // Posted so the seek bar updates on the UI queue after the page change.
                progressSeekBar.post(() -> progressSeekBar.setProgress(pos));
            }
        });

        progressSeekBar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The page tip is shown only while the bottom menu is visible. Progress 0
                        // with a maximum of 9 reads as 1/10.
                        if (bottomMenuLayout.getVisibility() == View.VISIBLE) {
                            // 显示当前的值
                            pageTipView.setText(progress + 1 + "/"
                                    + (progressSeekBar.getMax() + 1));
                            pageTipView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int pagePos = progressSeekBar.getProgress();
                        // Jumps only when the drop point differs from the current page.
                        if (pagePos != mPageLoader.getPagePos()) {
                            mPageLoader.skipToPage(pagePos);
                        }
                        pageTipView.setVisibility(View.GONE);
                    }
                });

        pageView.setTouchListener(new PageView.TouchListener() {
            @Override
            public boolean onTouch() {
                // hideReadMenu returns true when it closed the menu or the settings dialog. That
                // tap is then consumed and does not turn the page.
                boolean isPopView = !hideReadMenu();
                return isPopView;
            }

            @Override
            public void center() {
                // A tap in the centre opens or closes the menus and hides the system bars when
                // closing.
                toggleMenu(true);
            }

            @Override
            public void prePage() {
            }

            @Override
            public void nextPage() {
            }

            @Override
            public void cancel() {
            }
        });
        pageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is checked. A press inside the loader's remaining-time area,
                // while a remaining time is set, logs an event and opens the time dialog, and the
                // event is consumed. Every other touch returns false so that PageView handles it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float x = event.getX();
                    float y = event.getY();
                    // 点击剩余时长区域时显示剩余时长提示
                    if (mPageLoader.isXInclude(x) && mPageLoader.isYInclude(y) && mPageLoader.getSurPlusTime() != 0) {
                        StatisticsManager.Builder().send(
                                ContextManager.getAppContext(),
                                StatisticsEvenMgr.appnovel_27,
                                StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                                        "classify", mCollBook.getCatName()));
                        clickSurpTime();
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });


        categoryListView.setOnItemClickListener((parent, view, position, id) -> {
            drawerLayout.closeDrawer(Gravity.LEFT);
            // Positions count header rows, so the header count is subtracted to get the adapter
            // index.
            Chapter listBean = mCategoryAdapter.getItem(position - categoryListView.getHeaderViewsCount());
            // Chapter numbers are 1-based strings, so "12" opens index 11.
            mPageLoader.skipToChapter(Integer.valueOf(listBean.getNumber()) - 1);
            StatisticsManager.Builder().send(
                    ContextManager.getAppContext(),
                    StatisticsEvenMgr.appnovel_26,
                    StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                            "classify", mCollBook.getCatName()));
        });

        categoryView.setOnClickListener(view -> {
            // With items present, finds the current chapter by title2 in the loader's catalogue
            // and scrolls to it. When there is no match, the list goes to row 1 and the first item
            // is highlighted.
            if (mCategoryAdapter.getCount() > 0) {
                // 移动到当前章节
                String curChapterTitle = mPageLoader.getCurrentChapterTitle();
                List<Chapter> listData = mPageLoader.getChapterCategory();
                Chapter curChapter = null;
                for (Chapter chapter : listData) {
                    if (chapter.getTitle2().equals(curChapterTitle)) {
                        curChapter = chapter;
                        break;
                    }
                }
                if (curChapter != null) {
                    categoryListView.setSelection(mPageLoader.getChapterCategory().indexOf(curChapter));
                    mCategoryAdapter.setChapter(curChapter.getTitle2());
                } else {
                    categoryListView.setSelection(1);
                    mCategoryAdapter.setChapter(mCategoryAdapter.getItem(0).getTitle2());
                }
            }
            // 切换菜单
            toggleMenu(true);
            // 打开侧边栏
            drawerLayout.openDrawer(Gravity.LEFT);
            StatisticsManager.Builder().send(
                    ContextManager.getAppContext(),
                    StatisticsEvenMgr.appnovel_23,
                    StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                            "classify", mCollBook.getCatName()));
        });

        // Closes the menus without hiding the bars and opens the settings dialog. The dialog's
        // dismiss listener hides the bars.
        settingView.setOnClickListener(view -> {
            // 关闭
            toggleMenu(false);
            // 显示
            mSettingDialog.show();
            StatisticsManager.Builder().send(
                    ContextManager.getAppContext(),
                    StatisticsEvenMgr.appnovel_24,
                    StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                            "classify", mCollBook.getCatName()));
        });

        preChapterView.setOnClickListener(view -> {
            // The drawer highlight changes only when the loader actually moved to another chapter.
            if (mPageLoader.skipPreChapter()) {
                mCategoryAdapter.setChapter(mPageLoader.getCurrentChapterTitle());
            }
        });

        nextChapterView.setOnClickListener(view -> {
            if (mPageLoader.skipNextChapter()) {
                mCategoryAdapter.setChapter(mPageLoader.getCurrentChapterTitle());
            }
        });

        // Flips the mode, tells the loader and updates the button. The statistic is sent only when
        // switching to night mode.
        nightModeView.setOnClickListener(view -> {
            // 夜间/日间模式的切换
            if (isNightMode) {
                isNightMode = false;
            } else {
                isNightMode = true;
                StatisticsManager.Builder().send(
                        ContextManager.getAppContext(),
                        StatisticsEvenMgr.appnovel_25,
                        StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                                "classify", mCollBook.getCatName()));
            }
            mPageLoader.setNightMode(isNightMode);
            toggleNightMode();
        });

        // Hides the system bars again whenever the settings dialog closes.
        mSettingDialog.setOnDismissListener(dialog -> hideSystemBar());
        // 阅读引导
        guideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide is hidden and the stored flag stops readGuide from showing it again.
                guideImage.setVisibility(View.GONE);
                AppSettingUtil.getInstant().saveBoolean(READ_GUIDE, true);
            }
        });

        addToRackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only while the book is not on the shelf.
                addBookRack();
                StatisticsManager.Builder().send(
                        ContextManager.getAppContext(),
                        StatisticsEvenMgr.appnovel_66,
                        StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                                "classify", categoryName));
            }
        });
    }


    /**
     * Reading for at least FIVE_MINUTES (300 seconds) since the latest resume leads to the
     * add-to-shelf prompt. At 299 seconds the reader simply closes when doFinish is true.
     */
    private void checkNeedAddToBooRack(boolean doFinish) {

        if (getSingleReadTime() >= FIVE_MINUTES) {
            showAddBookRackDailog(doFinish);
        } else {
            if (doFinish) {
                ReadActivity.this.finish();
            }
        }
    }

    private void showAddBookRackDailog(boolean doFinish) {
        // A book already on the shelf gets no prompt and only closes when asked to.
        if (isAddedToBookRack) {
            if (doFinish) {
                ReadActivity.this.finish();
            }
            return;
        }
        SimpleConfirmDialog addBookRackDialog = SimpleConfirmDialog.newInstance(getString(R.string.add_to_book_rack));
        addBookRackDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                // Accepting adds the book but keeps the reader open. Only a refusal closes it, and
                // only when doFinish is true.
                addBookRack();
                StatisticsManager.Builder().send(
                        ContextManager.getAppContext(),
                        StatisticsEvenMgr.appnovel_67,
                        StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                                "classify", categoryName));
            }

            @Override
            public void onNegative() {
                StatisticsManager.Builder().send(
                        ContextManager.getAppContext(),
                        StatisticsEvenMgr.appnovel_68,
                        StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                                "classify", categoryName));
                if (doFinish) {
                    ReadActivity.this.finish();
                }
            }
        });
        addBookRackDialog.show(getSupportFragmentManager(), "");

    }

    private void addBookRack() {
        // Adding requires a login. Without one, a login event is posted and nothing is sent.
        if (AccountManager.getInstance().isLogin()) {
            bookManageReq(1, mCollBook.getBid());
        } else {
            EventBus.getDefault().post(new ManualLoginEvent(ReadActivity.this, ManualLoginEvent.login_metro));
        }
    }

    /**
     * Sends a shelf request with the given type; addBookRack uses type 1 to add.
     */
    private void bookManageReq(int type, final String bookId) {
        BookManageRequest req = new BookManageRequest(this);
        req.addParams(type, bookId);
        req.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase base) {
                // Only result code 0 counts as success. The button then shows the added text and
                // loses its click handler, and the book id is passed to DuplicateRemovalUtils.
                if (base != null && base.getResultCode() == 0) {
                    ToastUtils.showShort(R.string.novel_details_book_shelf);
                    isAddedToBookRack = true;
                    addToRackView.setText(isAddedToBookRack ? ReadActivity.this.getString(R.string.has_add_to_book_rack)
                            : ReadActivity.this.getString(R.string.add_to_book_rack));
                    addToRackView.setOnClickListener(null);
                    //移除重复
                    DuplicateRemovalUtils.removeDuplicate(bookId);
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase base) {
                // Shows the server message unless the code is -1 or the message is empty; in those
                // cases a generic network error is shown.
                if (base != null && base.getResultCode() != -1 && !TextUtils.isEmpty(base.getResultMsg())) {
                    ToastUtils.showShort(base.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
        // Binds the button to addBookRack again. A successful answer removes this binding.
        addToRackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBookRack();
            }
        });
    }

    /**
     * Always hides the system bars. It then closes the open menu, or else the settings dialog, and
     * reports whether it closed anything.
     */
    private boolean hideReadMenu() {
        hideSystemBar();
        if (topMenuLayout.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 显示系统栏
     */
    private void showSystemBar() {
        // Showing or hiding the system bars does nothing on Android 8.0 and later. Below that, the
        // navigation bar is handled only in full-screen mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        SystemBarUtils.showUnStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.showUnStableNavBar(this);
        }
    }

    /**
     * 隐藏系统栏
     */
    private void hideSystemBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        SystemBarUtils.hideStableStatusBar(this);
        if (isFullScreen) {
            SystemBarUtils.hideStableNavBar(this);
        }
    }

    /**
     * hideStatusBar matters only when closing. Opening always shows the system bars. The menus
     * switch visibility right after their animations start.
     */
    private void toggleMenu(boolean hideStatusBar) {
        initMenuAnim();

        if (topMenuLayout.getVisibility() == View.VISIBLE) {
            // 关闭
            topMenuLayout.startAnimation(mTopOutAnim);
            bottomMenuLayout.startAnimation(mBottomOutAnim);
            topMenuLayout.setVisibility(View.GONE);
            bottomMenuLayout.setVisibility(View.GONE);
            pageTipView.setVisibility(View.GONE);

            if (hideStatusBar) {
                hideSystemBar();
            }
        } else {
            topMenuLayout.setVisibility(View.VISIBLE);
            bottomMenuLayout.setVisibility(View.VISIBLE);
            topMenuLayout.startAnimation(mTopInAnim);
            bottomMenuLayout.startAnimation(mBottomInAnim);
            showSystemBar();
        }
    }

    private void initMenuAnim() {
        // Loads the animations once; mTopInAnim marks whether loading has happened.
        if (mTopInAnim != null) return;

        mTopInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_in);
        mTopOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_top_out);
        mBottomInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        mBottomOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
        //退出的速度要快
        mTopOutAnim.setDuration(200);
        mBottomOutAnim.setDuration(200);
    }

    /**
     * Without a login, a login event is posted and loading is skipped. onRestart calls loadData
     * again after the user comes back logged in.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        // 未登录时先去登录
        if (!AccountManager.getInstance().isLogin()) {
            EventBus.getDefault().post(new ManualLoginEvent(ReadActivity.this, ManualLoginEvent.login_metro));
            return;
        }

        loadData();
    }

    private void loadData() {
        // 未登录，不加载书籍列表
        if (!AccountManager.getInstance().isLogin()) return;
        loadBook();
    }

    /**
     * Chapters given in advance are shown directly. Otherwise the presenter fetches the catalogue
     * and calls showCategory.
     */
    private void loadBook() {

        if (ListUtils.isEmpty(chapterList)) {
            ((ReadContract.Presenter) presenter).loadCategory(mBookId);
        } else {

            showCategory(chapterList);
        }
    }

    @Override
    public void showCategory(List<Chapter> bookChapters) {
        try {
            // The chapters are stored in the loader's book before refreshChapterList, which reads
            // them from there.
            mPageLoader.getCollBook().setBookChapters(bookChapters);
            mPageLoader.refreshChapterList();
            if (!ListUtils.isEmpty(bookChapters)) {

                // Category and end state come from the first chapter. An empty list clears the
                // category but keeps the old bookStatus.
                categoryName = bookChapters.get(0).getCatName();
                bookStatus = bookChapters.get(0).getIsEnd();
            } else {
                categoryName = "";
            }
            mPageLoader.setCatName(categoryName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires at least two entries. Entry 1 is taken as the current chapter, while entry 0
     * supplies the join flag and the title.
     */
    @Override
    public void finishChapter(List<ChapterContent> data) {
        currentChapterContent = data.get(1);
        bookPayType = currentChapterContent.getBookPay();
        isCurrentChapterFree = currentChapterContent.chapterIsFree();

        // Runs once per activity: pay-type tips for limited-free (2) or paid (1) books, then the
        // first remaining-time query with isFirst true, which leads to paraseSurplusTimeRequest.
        if (!isFirstLoad) {
            isFirstLoad = true;
            if (bookPayType == 2) {
                showLimitedFree();
            }
            if (bookPayType == 1) {
                showPayTipsDialog();
            }
            questSurplusTime(isFirstLoad);
        }
        // Stores the chapter contents on the loader's book. currentChapterIsFree searches them
        // later.
        mPageLoader.getCollBook().setChapterContents(data);
        if (!ListUtils.isEmpty(data)) {
            isAddedToBookRack = data.get(0).isJoin();
            addToRackView.setText(isAddedToBookRack ? ReadActivity.this.getString(R.string.has_add_to_book_rack)
                    : ReadActivity.this.getString(R.string.add_to_book_rack));
            addToRackView.setEnabled(!isAddedToBookRack);
        }
        // While the page status is 1, opening the chapter is queued through the handler and the
        // reading guide may appear.
        if (mPageLoader.getPageStatus() == 1) {

            Log.i("devlog", "刷新书籍界面");
            mHandler.sendEmptyMessage(WHAT_CHAPTER);
            readGuide();
        }
        mCategoryAdapter.notifyDataSetChanged();
        // At most one point report per calendar day; see reportPoint.
        reportPoint();
        if (!ListUtils.isEmpty(data)) {
            // Keeps the first title received for the rest of the session. An empty list clears it.
            if (TextUtils.isEmpty(currentBookTitle)) {
                currentBookTitle = data.get(0).getTitle();
            }
        } else {
            currentBookTitle = "";
        }
        // Sends the open-book statistic once per activity instance.
        reportStatistics32();
        if (TextUtils.isEmpty(mCollBook.getTitle())) {
            titleView.setText(data.get(0).getTitle());
        }
    }

    /**
     * Handles a failed chapter load. While the page status is 1, error 45 marks the book as free
     * and queries the remaining time, and error 48 marks it as paid and shows the buy prompt.
     * Other codes change nothing in that state. In any other page status, the loader shows its
     * chapter error.
     */
    @Override
    public void errorChapter(int errorCode) {
        if (mPageLoader.getPageStatus() == 1) {
            if (!isFirstLoad) {
                isFirstLoad = true;
            }
            if (errorCode == 45) {
                bookPayType = 0;
                questSurplusTime(isFirstLoad);
            } else if (errorCode == 48) {
                bookPayType = 1;
                showNeedBuyTime();
            }
        } else {
            mPageLoader.chapterError();

        }
    }

    private void showPayTipsDialog() {
        // A stored flag limits this tip to one showing. The flag is saved right after the dialog
        // is shown, not when it is closed.
        if (AppSettingUtil.getInstant().readBoolean("showPayTipsDialog")) {
            return;
        }
        SimpleConfirmDialog tipsDialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.pay_book_dialog_tips), getString(R.string.permission_tips_btn), ""}, false);
        tipsDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        tipsDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                tipsDialog.dismiss();
            }

            @Override
            public void onNegative() {

            }
        });
        AppSettingUtil.getInstant().saveBoolean("showPayTipsDialog", true);
    }


    private void showLimitedFree() {
        if (AppSettingUtil.getInstant().readBoolean("showLimitedFree")) {
            return;
        }
        SimpleConfirmDialog tipsDialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.free_book_dialog_tips), getString(R.string.permission_tips_btn), ""}, false);
        tipsDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        tipsDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                tipsDialog.dismiss();
            }

            @Override
            public void onNegative() {

            }
        });
        // Same one-time flag pattern as showPayTipsDialog, under its own key.
        AppSettingUtil.getInstant().saveBoolean("showLimitedFree", true);
    }


    private void showNeedBuyTime() {
        // Closes any earlier prompt so that only one buy prompt is open at a time.
        if (needBuyTimeDialog != null) {
            needBuyTimeDialog.dismiss();
        }
        needBuyTimeDialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.pay_book_need_buy_time), getString(R.string.buy_now), getString(R.string.button_cancel)});
        needBuyTimeDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        needBuyTimeDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                needBuyTimeDialog.dismiss();
                // Sends the user to buy time, locks the page and arms pendingCountDown.
                clickBuyTime();
                StatisticsManager.Builder().send(
                        ContextManager.getAppContext(),
                        StatisticsEvenMgr.appfree_07,
                        StatisticsManager.addExtParameter("title", currentBookTitle,
                                "classify", categoryName, "free", bookPayType));
            }

            @Override
            public void onNegative() {
                StatisticsManager.Builder().send(
                        ContextManager.getAppContext(),
                        StatisticsEvenMgr.appfree_08,
                        StatisticsManager.addExtParameter("title", currentBookTitle,
                                "classify", categoryName, "free", bookPayType));
                needBuyTimeDialog.dismiss();
                // Declining closes the reader.
                finish();
            }
        });
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public Book getBook() {
        return mCollBook;
    }

    /**
     * Handles back in order: the open menu (closed only outside full-screen mode), then the
     * settings dialog, then the drawer. Otherwise the shelf check runs and may close the reader.
     * In full-screen mode, back with the menu open goes straight to that check.
     */
    @Override
    public void onBackPressed() {
        if (topMenuLayout.getVisibility() == View.VISIBLE) {
            if (!ReadSettingManager.getInstance().isFullScreen()) {
                // 非全屏下才收缩，全屏下直接退出
                toggleMenu(true);
                return;
            }
        } else if (mSettingDialog.isShowing()) {
            mSettingDialog.dismiss();
            return;
        } else if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        //判断是否添加到书架
        exit();
    }

    private void exit() {
        checkNeedAddToBooRack(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so brightness is followed only while the screen is
        // visible.
        registerBrightObserver();
    }

    @Override
    protected void onRestart() {
        super.onRestart();


        // Acquired again here as well as in onResume. The lock is not reference counted, so this
        // does not stack.
        mWakeLock.acquire();

        // A logged-out user sees the login layout, and its button posts the login event. After
        // login, the layout is hidden, the book is loaded if no chapters came yet, and the
        // remaining time is checked again with isFirst false.
        if (!AccountManager.getInstance().isLogin()) {
            unLoginLayout.setVisibility(View.VISIBLE);
            loginTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ManualLoginEvent(ReadActivity.this, ManualLoginEvent.login_metro));
                }
            });

        } else {
            unLoginLayout.setVisibility(View.GONE);
            loginTextView.setOnClickListener(null);
            if (ListUtils.isEmpty(mPageLoader.getCollBook().getBookChapters())) {
                loadData();
            }
            questSurplusTime(false);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;

        if (mPageLoader != null) {
            // The cid is handed to the loader on every resume.
            mPageLoader.setCid(cid);
        }

        mWakeLock.acquire();
        // Starts a new reading session for getSingleReadTime.
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;

        // A single release also covers the acquire done in onRestart.
        mWakeLock.release();
        // 进度存储
        mPageLoader.saveRecord();
        // Refreshes singleReadSeconds from lastResumeTime before statisticsReadTime sends it.
        getSingleReadTime();
        statisticsReadTime();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops following system brightness while the screen is hidden.
        unregisterBrightObserver();
    }

    /**
     * The whole teardown sits in one try, so an exception stops the remaining steps but does not
     * crash the activity.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            unregisterReceiver(mReceiver);
            // Dropping queued messages first keeps them from reaching the loader after it is
            // closed and set to null.
            mHandler.removeMessages(WHAT_CATEGORY);
            mHandler.removeMessages(WHAT_CHAPTER);
            if (mPageLoader != null) {
                mPageLoader.closeBook();
                mPageLoader = null;
            }
            // Flushes unreported reading time in seconds; 12000 ms pending is sent as 12.
            reportReadTime(pendingReportTime / 1000);
            pendingReportTime = 0;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Resets the per-instance flags.
            hasReportedReadStat = false;
            isTouchLocked = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a resume at 1,000,000 ms and a call at 1,125,500 ms give 125 seconds. The division
     * drops the leftover 500 ms.
     */
    private long getSingleReadTime() {
        currentTime = System.currentTimeMillis();
        singleReadSeconds = (currentTime - lastResumeTime) / 1000;
        return singleReadSeconds;
    }

    private void statisticsReadTime() {
        sectionTitle = mPageLoader.getCurrentChapterTitle();
        // Nothing is sent without time data, a login, a book title and a current chapter title.
        // singleReadSeconds is then kept, not reset.
        if (freeTimeResult == null || !AccountManager.getInstance().isLogin()
                || TextUtils.isEmpty(currentBookTitle) || TextUtils.isEmpty(sectionTitle)) {
            return;
        }
        String chapter = "";
        // The loop does not break, so when several items share a title, the last one's number is
        // used.
        for (Chapter item : mCategoryAdapter.getItems()) {
            if (item.getTitle2().equals(sectionTitle)) {
                chapter = item.getNumber();
            }
        }

        // Free-time type 1 is sent as "1", and every other type as "0".
        String type = freeTimeResult.getType() == 1 ? "1" : "0";
        String userId = AccountManager.getInstance().getUserId();
        StatisticsManager.Builder().send(
                ContextManager.getAppContext(),
                StatisticsEvenMgr.appnovel_33,
                StatisticsManager.addExtParameter("time", singleReadSeconds, "userid",
                        userId, "title", currentBookTitle, "classify", categoryName,
                        "type", type, "phone", AccountManager.getInstance().getPhone(),
                        "status", bookStatus, "chapter", chapter, "sectiontitle",
                        sectionTitle, "free", bookPayType));

        singleReadSeconds = 0;
    }

    boolean hasReportedReadStat = false;

    /**
     * Sent once per activity. hasReportedReadStat blocks repeats, and onDestroy resets it.
     */
    private void reportStatistics32() {
        if (!hasReportedReadStat) {
            // The first chapter arrives before the time query that sets freeTimeResult answers.
            String type = freeTimeResult != null && freeTimeResult.getType() == 1 ? "1" : "0";
            StatisticsManager.Builder().send(
                    ContextManager.getAppContext(),
                    StatisticsEvenMgr.appnovel_32,
                    StatisticsManager.addExtParameter("title", currentBookTitle,
                            "classify", categoryName, "type", type,
                            "currentNumber", chapterPos == 0 ? mCollBook.getNumber() : chapterPos, "cid", cid, "status", (bookStatus),
                            "free", bookPayType));
            hasReportedReadStat = true;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When volume paging is on, the volume keys turn pages and return the loader's result.
        // When it is off, each case falls through to the default handling, so the keys change the
        // volume as usual.
        boolean isVolumeTurnPage = ReadSettingManager.getInstance().isVolumeTurnPage();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToNextPage();
                }
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isVolumeTurnPage) {
                    return mPageLoader.skipToPrePage();
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status bar is hidden again after any returned activity.
        SystemBarUtils.hideStableStatusBar(this);
        switch (requestCode) {
            case REQUEST_MORE_SETTING:
                // Returning from more settings re-reads the full-screen mode. The bottom margin is
                // recomputed only on a change, and the navigation bar is hidden or shown to match.
                boolean fullScreen = ReadSettingManager.getInstance().isFullScreen();
                if (isFullScreen != fullScreen) {
                    isFullScreen = fullScreen;
                    initBottomMenu();
                }
                if (isFullScreen) {
                    SystemBarUtils.hideStableNavBar(this);
                } else {
                    SystemBarUtils.showStableNavBar(this);
                }
                break;
        }
    }

    private void readGuide() {
        boolean showGuide = AppSettingUtil.getInstant().readBoolean(READ_GUIDE);
        // The guide appears until it has been tapped once, which stores READ_GUIDE.
        if (!showGuide) {
            guideImage.setVisibility(View.VISIBLE);
        }
    }

    private void reportPoint() {
        // Reports at most once per calendar day. With no stored time the default 0 falls on a
        // different date, so the first call always reports and saves the current time.
        long lastTime = AppSettingUtil.getInstant().readLong("last_report_time", 0L);
        long currentTime = System.currentTimeMillis();

        if (!TimeUtils.isSameDate(new Date(lastTime), new Date(currentTime))) {
            ReportManager.getInstance().reportPoint(this, 3, 2, null);
            AppSettingUtil.getInstant().saveLong("last_report_time", System.currentTimeMillis());
        }

    }


    /**
     * Locks reading. isTouchLocked stays true until onDestroy. The overlay gets an empty click
     * listener so that it consumes taps instead of passing them to the page.
     */
    private void unableTouch() {
        isTouchLocked = true;
        shapeView.setVisibility(View.VISIBLE);
        shapeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void updateBottomReadTime() {
        if (freeTimeResult == null) {
            return;
        }
        long surplusTime = 0;
        switch (freeTimeResult.getType()) {
            case 1:
                surplusTime = freeTimeResult.getSurplusTime() - freeTimeResult.getCurrentTime();
                break;
            case 3:
                surplusTime = freeTimeResult.getSurplusTime() * 1000;
                freeTimeResult.setSurplusTime(freeTimeResult.getSurplusTime() * 1000);
                break;
            default:
                break;
        }
        if (surplusTime != 0) {
            mPageLoader.updateSurPlusTime(surplusTime);
        }
    }

    /**
     * Asks the server for the remaining free time. With isFirst true, paraseSurplusTimeRequest
     * decides on the reminders and starts the countdown. Otherwise the current pay type decides
     * whether to unlock the page or lock it with a prompt, and a pending purchase restarts the
     * countdown.
     */
    private void questSurplusTime(final boolean isFirst) {
        BookIsVipFreeTimeRequest questFreeTime = new BookIsVipFreeTimeRequest(this);
        questFreeTime.post(HSCMSBookIsVipFreeTimeResult.class,
                new CMSRequestBase.CMSRequestListener<HSCMSBookIsVipFreeTimeResult>() {
                    @Override
                    public void onReponseSuccess(HSCMSBookIsVipFreeTimeResult result) {
                        if (result.isSuccess() && result.getData() != null) {
                            freeTimeResult = result.getData();
                            int type = freeTimeResult.getType();
                            if (isFirst) {
                                paraseSurplusTimeRequest(freeTimeResult);
                            } else {
                                switch (bookPayType) {
                                    case 0:
                                        // For a free book, type 1 always unlocks. Type 3 unlocks
                                        // only with at least 60 left and no earlier lock, so once
                                        // reading has been locked, only type 1 opens it here.
                                        // Every other case locks and shows the time-finished
                                        // dialog.
                                        if (type == 1
                                                || (type == 3 && freeTimeResult.getSurplusTime() >= 60L
                                                && !isTouchLocked)) {
                                            shapeView.setVisibility(View.GONE);
                                        } else {
                                            unableTouch();
                                            showTimeFineshedDialog(remindBuyTime(freeTimeResult), false);
                                        }
                                        break;
                                    case 1:
                                        // For a paid book, this reduces to: a free current chapter
                                        // or type 1 unlocks, and anything else locks and asks the
                                        // user to buy.
                                        if (currentChapterIsFree() || (!currentChapterIsFree() && type == 1)) {
                                            shapeView.setVisibility(View.GONE);
                                        } else {
                                            unableTouch();
                                            showNeedBuyTime();
                                        }
                                        break;
                                    case 2:
                                        // Limited-free books are always unlocked.
                                        shapeView.setVisibility(View.GONE);
                                        break;
                                }
                                if (pendingCountDown) {
                                    startCountDown();
                                }
                            }


                        } else {
                            // A failed or empty result shows the server message and keeps the
                            // previous freeTimeResult.
                            ToastUtils.showShort(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onReponseFailure(HSCMSBookIsVipFreeTimeResult result) {
                        // If the query fails before any chapter content has arrived, the book is
                        // loaded again.
                        if (ListUtils.isEmpty(mPageLoader.getCollBook().getChapterContents())) {
                            loadBook();
                        }
                        ToastUtils.showShort(result.getResultMsg());
                    }
                });
    }


    // 是否封锁点击事件
    boolean isTouchLocked = false;


    private void clickSurpTime() {
        // The loader's remaining time is in milliseconds and is converted to seconds before
        // formatting.
        String time = TimeUtils.secToDayHourMinute((int) (mPageLoader.getSurPlusTime() / 1000));
        String day = time;
        // When the formatted text contains 天, only the part up to and including that character is
        // shown.
        if (time.contains("天")) {
            day = time.substring(0, time.indexOf("天") + 1);
        }

        showSurplusDialog(day, "");
    }


    private void paraseSurplusTimeRequest(final BookIsVipFreeTimeResult freeResult) {
        // Runs once after the first query. The buy reminder has priority over the take-free-time
        // check, and the countdown is started either way.
        if (remindBuyTime(freeResult)) {
            showTimeFineshedDialog(true, true);

        } else if (remindTakeFreeTime(freeResult)) {
            showTimeFineshedDialog(false, true);
        }
        startCountDown();
    }

    /**
     * Sends the given number of seconds. A successful answer replaces freeTimeResult with fresh
     * server data.
     */
    private void reportReadTime(long timePending) {
        final ReportFreeTimeRequest request = new ReportFreeTimeRequest(this);
        request.addParams(timePending);
        request.post(HSCMSBookIsVipFreeTimeResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookIsVipFreeTimeResult>() {

            @Override
            public void onReponseSuccess(HSCMSBookIsVipFreeTimeResult result) {
                if (result.isSuccess() && result.getData() != null) {
                    freeTimeResult = result.getData();
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookIsVipFreeTimeResult result) {
                pendingReportTime += REPORT_TIME;
            }
        });

    }


    private void showSurplusDialog(String surtime, String wifiName) {
        // Skipped while the activity is not resumed, so surplusTimeDialog is not set in that case.
        if (!isResumed) {
            return;
        }
        surplusTimeDialog = RemindSurplusTimeDialog.newInstance(surtime, wifiName);
        surplusTimeDialog.setOnClickListener(surplusTimeClickListener);
        surplusTimeDialog.show(getFragmentManager(), RemindSurplusTimeDialog.class.getSimpleName());
        // Closes the dialog automatically after 2000 ms unless the activity is finishing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    surplusTimeDialog.dismissAllowingStateLoss();
                }
            }
        }, 2000);
    }


    /**
     * Handles the two actions in the remaining-time dialog: membership info (or login) and buying
     * time. Buying also arms pendingCountDown, so the timer restarts on the next time check.
     */
    View.OnClickListener surplusTimeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_how_upgrade:
                    if (AccountManager.getInstance().isLogin()) {
                        CommonH5Activity.goToThisAct(ReadActivity.this,
                                "http://cmsfile.example/uploads/app/AppH5/member/html/member.html",
                                ReadActivity.this.getString(R.string.mine_item_vip_center),
                                true,
                                ReadActivity.this.getString(R.string.mine_membership_rules),
                                "http://cmsfile.example/uploads/app/AppH5/member/html/rules_member.html");
                    } else {
                        EventBus.getDefault().post(new ManualLoginEvent(ReadActivity.this, ManualLoginEvent.login_metro));
                    }
                    surplusTimeDialog.dismiss();
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_28,
                            StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                                    "classify", mCollBook.getCatName()));
                    break;
                case R.id.txt_buy_time:
                    ReadActivity.this.startActivity(new Intent(ReadActivity.this, BookComboActivity.class));
                    surplusTimeDialog.dismiss();
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_29,
                            StatisticsManager.addExtParameter("title", mCollBook.getTitle(),
                                    "classify", mCollBook.getCatName()));
                    pendingCountDown = true;
                    break;
                default:
                    break;
            }
        }
    };

    View.OnClickListener buyDialogClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_buy_now:
                    ReadActivity.this.startActivity(new Intent(ReadActivity.this, BookComboActivity.class));
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_30);
                    break;
                case R.id.img_close:
                case R.id.txt_cancel:
                    ReadActivity.this.startActivity(new Intent(ReadActivity.this, BookComboActivity.class));
                    StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_31);
                    ReadActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * First closes any open time-finished dialogs. A new one is shown only when showBuyDialog is
     * true, so passing false just closes them. The field keeps the dialog after it is dismissed,
     * so the null checks in startCountDown and onTick block later dialogs.
     */
    private void showTimeFineshedDialog(boolean showBuyDialog, boolean showSecondtime) {
        if (timeFinishedDialog != null) {
            timeFinishedDialog.dismiss();
        }
        if (secondTimeFinishedDialog != null) {
            secondTimeFinishedDialog.dismiss();
        }
        if (showBuyDialog) {
            // A paid book whose current chapter is free gets no dialog.
            if (bookPayType == 1 && currentChapterIsFree()) {
                return;
            }
            timeFinishedDialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.free_time_has_used)}, true);
            timeFinishedDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
            timeFinishedDialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                @Override
                public void onPositive() {
                    StatisticsManager.Builder().send(
                            ContextManager.getAppContext(),
                            StatisticsEvenMgr.appnovel_30);
                    timeFinishedDialog.dismiss();
                    // Buying locks the page and arms the countdown restart.
                    clickBuyTime();
                }

                @Override
                public void onNegative() {
                    StatisticsManager.Builder().send(
                            ContextManager.getAppContext(),
                            StatisticsEvenMgr.appnovel_31);
                    timeFinishedDialog.dismiss();
                    // Declining hands over to ReadFragmentActivity at the 1-based chapter and
                    // closes this reader.
                    clickTakeFreeTime(true);
                }
            });
        }
    }


    private void clickBuyTime() {
        startActivity(new Intent(this, BookComboActivity.class));
        unableTouch();
        pendingCountDown = true;
    }


    private void clickTakeFreeTime(boolean isUseSurplusTime) {

        if (isUseSurplusTime) {
            // chapterPos is 0-based, so one is added for the 1-based start position.
            ReadFragmentActivity.start(this, cid, mBookId, chapterPos + 1);
            ReadActivity.this.finish();
        }
    }


    /**
     * Looks up the loader's current chapter by title2 among the stored chapter contents. It
     * returns false when there are no contents, no current title or no match.
     */
    private boolean currentChapterIsFree() {
        String curChapterTitle = mPageLoader.getCurrentChapterTitle();

        List<ChapterContent> listData = mPageLoader.getCollBook().getChapterContents();
        if (!ListUtils.isEmpty(listData) && !TextUtils.isEmpty(curChapterTitle)) {
            ChapterContent curChapter = null;
            for (ChapterContent chapter : listData) {
                if (chapter.getTitle2().equals(curChapterTitle)) {
                    curChapter = chapter;
                    break;
                }
            }
            if (curChapter == null) {
                return false;
            }
            return curChapter.chapterIsFree();
        } else {
            return false;
        }
    }


    /**
     * Same decision as remindBuyTime but without the 59-or-less check. It is used when the
     * countdown has run out, where only the sign and link states matter.
     */
    private boolean remindBuyTimeForCountDown(BookIsVipFreeTimeResult freeResult) {
        boolean buyTime = false;
        boolean numberValid = false;
        if (freeResult.getType() == 3) {
            if (freeResult.getSignStatus() == 1 && freeResult.getLinkStatus() == 1) {
                numberValid = true;
            }
        }
        switch (bookPayType) {
            //默认全免
            case 0:
                buyTime = numberValid;
                break;
            //部分收费
            case 1:
                if (!currentChapterIsFree()) {
                    buyTime = numberValid;
                } else {
                    buyTime = false;
                }
                break;
            //限免
            case 2:
                buyTime = false;
                break;
        }
        return buyTime;
    }


    private boolean remindBuyTime(BookIsVipFreeTimeResult freeResult) {
        boolean buyTime = false;
        boolean numberValid = false;
        if (freeResult.getType() == 3) {
            // Only type 3 can ask for a purchase, and only when 59 or less is left and both the
            // sign and link states are 1.
            if (freeResult.getSurplusTime() <= 59L && freeResult.getSignStatus() == 1 && freeResult.getLinkStatus() == 1) {
                numberValid = true;
            }
        }
        // A free book follows that check. A paid book follows it only on a non-free chapter. A
        // limited-free book never asks.
        switch (bookPayType) {
            //默认全免
            case 0:
                buyTime = numberValid;
                break;
            //部分收费
            case 1:
                if (!currentChapterIsFree()) {
                    buyTime = numberValid;
                } else {
                    buyTime = false;
                }
                break;
            //限免
            case 2:
                buyTime = false;
                break;
        }
        return buyTime;
    }

    private boolean remindTakeFreeTime(BookIsVipFreeTimeResult freeResult) {
        boolean takeFreeTime = false;
        // Paid and limited-free books never get this reminder. Free books, and unknown pay types,
        // go on to the type check.
        switch (bookPayType) {
            //付费和限免书籍不提示
            case 1:
            case 2:
                return takeFreeTime;
            default:
                break;
        }
        switch (freeResult.getType()) {
            case 2:
                takeFreeTime = true;
                break;
            case 3:
                // Type 2 always reminds. Type 3 reminds when the link or sign state is 0 and 59 or
                // less is left.
                if ((freeResult.getLinkStatus() == 0 || freeResult.getSignStatus() == 0) && freeResult.getSurplusTime() <= 59L) {
                    takeFreeTime = true;
                }
                break;
            default:
                break;
        }
        return takeFreeTime;
    }

    /**
     * Starts or restarts the countdown. A pending purchase cancels the old timer and starts again.
     * Without one, an existing timer is kept and this call returns.
     */
    private void startCountDown() {
        long countTime = 0;
        if (pendingCountDown) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            pendingCountDown = false;
        } else {
            if (countDownTimer != null) {
                return;
            }
        }
        // When a purchase is due, the buy dialog is shown once and no timer is started.
        if (remindBuyTime(freeTimeResult)) {
            if (timeFinishedDialog != null) {
                return;
            }
            showTimeFineshedDialog(true, false);
            return;
        }
        switch (freeTimeResult.getType()) {
            case 1:
                // For type 1, the difference of the server's surplus and current times becomes the
                // timer length in milliseconds. Types other than 1 and 3 leave 0, so the timer
                // finishes at once and only onFinish runs.
                countTime = freeTimeResult.getSurplusTime() - freeTimeResult.getCurrentTime();
                break;
            case 3:
                // Type 3 arrives in seconds: 600 becomes a 600000 ms timer, and that value is
                // written back so that ticks can keep storing milliseconds in the same field.
                countTime = freeTimeResult.getSurplusTime() * 1000;
                freeTimeResult.setSurplusTime(freeTimeResult.getSurplusTime() * 1000);
                break;
            default:
                break;
        }
        // 限免书籍不更新时长
        if (freeTimeResult.getType() == 3 && bookPayType == 2) {
            // Type 3 time is not counted down for limited-free or paid books, although the value
            // above has already been scaled.
            return;
        }
        // 付费书籍不更新时长
        if (freeTimeResult.getType() == 3 && bookPayType == 1) {
            return;
        }
        // Ticks once per second and finishes after countTime milliseconds.
        countDownTimer = new CountDownTimer(countTime, 1000) {
            @Override
            public void onTick(long l) {
                // For type 3, each tick stores the remaining milliseconds and shows them. Every 30
                // ticks (30000 ms pending), 30 seconds are reported and the counter is reset.
                if (freeTimeResult.getType() == 3) {
                    freeTimeResult.setSurplusTime(l);
                    long remainingTime = freeTimeResult.getSurplusTime();
                    mPageLoader.updateSurPlusTime(l);
                    pendingReportTime += 1000;
                    if (pendingReportTime >= REPORT_TIME) {

                        reportReadTime(pendingReportTime / 1000);
                        pendingReportTime = 0;
                    }

                    // Once the formatted remainder reads 0分 or 00分, the final dialog is shown if
                    // none has been created, and the rest of the tick is skipped.
                    if (TimeUtils.secToDayHourMinute((int) (l / 1000)).equals("0分") || TimeUtils.secToDayHourMinute((int) (l / 1000)).equals("00分")) {
                        if (timeFinishedDialog == null && secondTimeFinishedDialog == null) {
                            showTimeFineshedDialog(remindBuyTimeForCountDown(freeTimeResult), false);
                        }
                        return;
                    }

                    // Example: with 290000 ms left and 5000 ms pending, 285000 ≤ 300000, so the
                    // remaining-time dialog appears. surplusTimeDialog is not cleared anywhere, so
                    // after one display this check only returns.
                    if ((remainingTime - pendingReportTime) <= SURPLUS_TIME) {
                        if (surplusTimeDialog != null) {
                            return;
                        }
                        showSurplusDialog(TimeUtils.secToDayHourMinute((int) (remainingTime / 1000)), "");
                    }
                } else {

                    // For other types, the remainder from the server stays fixed. Only
                    // pendingReportTime grows, one second per tick, and nothing is reported during
                    // ticks.
                    pendingReportTime += 1000;
                    long remainingTime = freeTimeResult.getSurplusTime() - freeTimeResult.getCurrentTime();
                    mPageLoader.updateSurPlusTime(l);

                    if (TimeUtils.secToDayHourMinute((int) (l / 1000)).equals("0分") || TimeUtils.secToDayHourMinute((int) (l / 1000)).equals("00分")) {
                        if (timeFinishedDialog == null && secondTimeFinishedDialog == null) {
                            showTimeFineshedDialog(remindBuyTimeForCountDown(freeTimeResult), false);
                        }
                        return;
                    }

                    // Example: with a fixed remainder of 600000 ms, the reminder appears once
                    // 300000 ms or more are pending, after about 300 ticks.
                    if ((remainingTime - pendingReportTime) <= SURPLUS_TIME) {
                        if (surplusTimeDialog != null) {
                            return;
                        }
                        showSurplusDialog(TimeUtils.secToDayHourMinute((int) (remainingTime / 1000)), "");
                    }
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, the finished dialog is shown if a purchase is due. Type 2
                // also reports the accumulated seconds here.
                showTimeFineshedDialog(remindBuyTimeForCountDown(freeTimeResult), false);
                if (freeTimeResult.getType() == 2) {
                    reportReadTime(pendingReportTime / 1000);
                }
            }
        }.start();
    }
}
