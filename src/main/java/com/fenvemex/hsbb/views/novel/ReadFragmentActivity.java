/*
 * Hosts the reading home page as a ViewPager of tab fragments: an optional listen tab, shown when
 * a stored setting is on, then the bookshelf and featured tabs. The launch extras (channel, book
 * id, chapter position) are stored in one NovelEvent, which fragments can fetch through
 * getReadParameter. A page selection, whether from the tab strip, from onResume or from a
 * NoveSkiplEvent on the bus, records tabIndex, logs it, and maps the position to a tab type so
 * that the matching fragment gets onSelect. On creation the activity also asks for the user's free
 * reading time and shows the result as a toast.
 */
package com.fenvemex.hsbb.views.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookFreeTime;
import com.fenvemex.hsbb.common.base.HSBaseActivity;
import com.fenvemex.hsbb.common.base.HSBaseFragment;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.widget.HSPagerTabStrip;
import com.fenvemex.hsbb.common.widget.pagerAdapter.ReadFragmentPagerAdapter;
import com.fenvemex.hsbb.events.NoveSkiplEvent;
import com.fenvemex.hsbb.events.NovelEvent;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.pay.BookComboActivity;
import com.fenvemex.hsbb.web.request.app.ConfigRequest;
import com.fenvemex.hsbb.web.request.wifi.BookFreeTimeRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:  阅读页首页
 */
public class ReadFragmentActivity extends HSBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys shared by the two start overloads and initialView. INTENT_PAGE_SOURCE is
     * public, so other callers can supply the channel.
     */
    private static final String CHAPTERPOS = "chapterPos";
    private static final String BOOKID = "bookId";
    public static final String INTENT_PAGE_SOURCE = "cid";
    /**
     * Indices into the R.array.novel_tab strings, also used as tab types in getNovelListData.
     * BOOKFREETIME_TYPE is the task type sent with the free-time request.
     */
    public static final int LISTEN_BOOKS = 0;
    public static final int BOOKSHELF = 1;
    public static final int DELICATE = 2;
    public static final int BOOKFREETIME_TYPE = 3;

    /**
     * Position of the last selected page, not its tab type. getNovelListData converts it, and
     * onResume selects it again.
     */
    private int tabIndex = 0;
    ViewPager viewPager;
    private String[] tabs;

    private List<Fragment> fragments;
    /**
     * Single instance filled from the extras in initialView and handed out by getReadParameter.
     */
    NovelEvent novelEvent = new NovelEvent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this activity on the bus for the @Subscribe handler below. It is paired with
        // unregister in onDestroy so the bus stops delivering to a finished activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        initialView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Selects the current page again each time the activity returns to the foreground, so
            // the fragment gets onSelect and the tab statistic is sent again.
            onPageSelected(tabIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_novel;
    }

    private void initialView() {
        try {
            HSPagerTabStrip novelTabLayout = findViewById(R.id.novel_channel_tab);
            viewPager = findViewById(R.id.pager_novel);
            ImageView buyDuration = findViewById(R.id.buy_duration);
            ImageView back = findViewById(R.id.back);
            buyDuration.setOnClickListener(this);
            back.setOnClickListener(this);

            // Tab titles indexed by the LISTEN_BOOKS, BOOKSHELF and DELICATE constants, which are
            // passed to each fragment as its channel argument.
            tabs = getResources().getStringArray(R.array.novel_tab);
            fragments = new ArrayList<>();
            String cid = getIntent().getStringExtra(INTENT_PAGE_SOURCE);
            String bookId = getIntent().getStringExtra(BOOKID);
            int chapterPos = getIntent().getIntExtra(CHAPTERPOS, 0);
            novelEvent.setCidKey(cid);
            novelEvent.setBookId(bookId);
            novelEvent.setChapterPos(chapterPos);

            // The listen tab is added only when the setting is true, so fragments holds either 3
            // entries or 2. The tab type of each position depends on this.
            if (AppSettingUtil.getInstant().readBoolean(ConfigRequest.SP_QINGTING, false)) {
                QingTingFragment qingTingFragment = new QingTingFragment();
                Bundle args = new Bundle();
                args.putString("key_pager_channel", tabs[LISTEN_BOOKS]);
                qingTingFragment.setArguments(args);
                fragments.add(qingTingFragment);
            }

            NovelBookrackFragment novelBookrackFragment = new NovelBookrackFragment();
            Bundle args = new Bundle();
            args.putString("key_pager_channel", tabs[BOOKSHELF]);
            novelBookrackFragment.setArguments(args);
            fragments.add(novelBookrackFragment);

            NovelItemFragment novelItemFragment = new NovelItemFragment();
            Bundle args2 = new Bundle();
            args2.putString("key_pager_channel", tabs[DELICATE]);
            novelItemFragment.setArguments(args2);
            fragments.add(novelItemFragment);

            ReadFragmentPagerAdapter fragmentAdapter  = new ReadFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(fragmentAdapter);
            novelTabLayout.setViewPager(viewPager);
            novelTabLayout.setOnPageChangeListener(this);

            // Asks for position 2. When only two fragments exist, ViewPager clamps the value to
            // the last position (1), which is still the featured tab.
            viewPager.setCurrentItem(DELICATE);
            // Runs once per activity creation, with the free-time task type.
            getBookFreeTime(BOOKFREETIME_TYPE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoveSkiplEvent event) {
        // event.tabIndex is treated as a page position. onPageSelected is called directly before
        // the pager is moved, so the selection and its statistic happen even if the pager is
        // already on that page.
        onPageSelected(event.tabIndex);
        viewPager.setCurrentItem(event.tabIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Stored first so that getNovelListData and a later onResume use the new position.
            tabIndex = position;
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_03,
                    StatisticsManager.addExtParameter("tabIndex", String.valueOf(tabIndex)));
            getNovelListData();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void getNovelListData() {
        // Without the listen tab every page sits one position before its tab type.
        int tabType = fragments.size() < DELICATE + 1 ? tabIndex + 1 : tabIndex;
        // Example: with the listen tab off there are 2 fragments, and 2 < 3, so position 0 becomes
        // BOOKSHELF and position 1 becomes DELICATE. With 3 fragments, position and type are the
        // same. The fragment itself is still looked up by position.
        switch (tabType) {
            // The listen tab only sends a statistic; its fragment gets no onSelect call.
            case LISTEN_BOOKS:
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_52);
                break;
            case BOOKSHELF:
                // onSelect is called only when the fragment is an HSBaseFragment; any other
                // fragment type is skipped.
                if (fragments.get(tabIndex) instanceof HSBaseFragment) {
                    ((HSBaseFragment) fragments.get(tabIndex)).onSelect();
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_51);
                break;
            case DELICATE:
                if (fragments.get(tabIndex) instanceof HSBaseFragment) {
                    ((HSBaseFragment) fragments.get(tabIndex)).onSelect();
                }
                break;
            // Values outside 0..2 do nothing.
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_duration:
                // Buying reading time requires login; otherwise a login prompt is posted. The
                // click is logged in both cases.
                if (AccountManager.getInstance().isLogin()) {
                    Intent intent = new Intent(ReadFragmentActivity.this, BookComboActivity.class);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(ReadFragmentActivity.this, ManualLoginEvent.login_metro));
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_05);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Returns the same instance that was filled in initialView, so fragments reading it see the
     * launch extras.
     */
    public NovelEvent getReadParameter() {
        return novelEvent;
    }

    /**
     * Opens the reading home page for a given book and chapter position.
     */
    public static void start(Context context, String pageSource, String bookId, int chapterPos) {
        Intent intent = new Intent(context, ReadFragmentActivity.class);
        intent.putExtra(INTENT_PAGE_SOURCE, pageSource);
        intent.putExtra(BOOKID, bookId);
        intent.putExtra(CHAPTERPOS, chapterPos);
        context.startActivity(intent);
    }

    /**
     * Without a book id and chapter, initialView reads null for the book id and 0 for the chapter
     * position.
     */
    public static void start(Context context, String pageSource) {
        Intent intent = new Intent(context, ReadFragmentActivity.class);
        intent.putExtra(INTENT_PAGE_SOURCE, pageSource);
        context.startActivity(intent);
    }


    /**
     * 请求免费阅读时长，有时长时提示可领取的时长
     */
    public static void getBookFreeTime(final int taskType) {
        // Static, and uses the application context, so it can be called without an activity
        // instance. taskType is sent as the request parameter.
        BookFreeTimeRequest request = new BookFreeTimeRequest(ContextManager.getAppContext());
        request.addParams(taskType);
        request.post(HSCMSBookFreeTime.class, new CMSRequestBase.CMSRequestListener<HSCMSBookFreeTime>() {
            @Override
            public void onReponseSuccess(HSCMSBookFreeTime response) {
                // data is taken as seconds: a positive value is cast to int, formatted by
                // secToDayHourMinute and placed into the unclaimed-time string. A value of 0 or
                // less shows the server's message instead.
                if(response.getData() > 0){
                    String formatTime =  TimeUtils.secToDayHourMinute((int) response.getData());
                    ToastUtils.showShort(String.format(ContextManager.getString(R.string.book_unclaimed_read_time),formatTime));
                }else{
                    ToastUtils.showShort(response.getResultMsg());
                }
                // Logs the task type, result code and returned data for every successful response.
                StatisticsManager.infoLog(ReadFragmentActivity.class.getSimpleName() + "-getBookFreeTime", "taskType="+ taskType + "code="+ response.getResultCode()+"data="+response.getData());
            }

            @Override
            public void onReponseFailure(HSCMSBookFreeTime response) {
                // A failure is only logged, and only when a response object is present; the user
                // sees no toast.
                if(response != null){
                    StatisticsManager.infoLog(ReadFragmentActivity.class.getSimpleName() + "-getBookFreeTime", "taskType="+ taskType + "code="+ response.getResultCode());
                }
            }
        });
    }
}
