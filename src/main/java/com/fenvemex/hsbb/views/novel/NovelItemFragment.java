/*
 * Builds and refreshes the novel home page inside a ReadFragmentActivity. The page has a
 * self-scrolling banner, recommendation sections built in code, a two-column limited-free grid
 * with a countdown, and a reload placeholder. Refresh triggers and clicks go to the presenter made
 * in the constructor. Results come back through updateBanner, updateRecList, isLayoutDefault and
 * updateLimitedList, which read cid, bookId and chapterPos through the getters. The host activity
 * is stored in onAttach and used to inflate, so onAttach must run before onCreateView. Each update
 * method returns early while its views are unbound. A main-thread Handler and a one-thread
 * scheduled executor drive the timers, and onDestroy stops both.
 */
package com.fenvemex.hsbb.views.novel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseFragment;
import com.fenvemex.hsbb.common.entity.Banner;
import com.fenvemex.hsbb.common.entity.Hot;
import com.fenvemex.hsbb.common.entity.Recommend;
import com.fenvemex.hsbb.common.event.SkipEventParameter;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.TimeUtils;
import com.fenvemex.hsbb.common.web.ParseScheme;
import com.fenvemex.hsbb.common.widget.IndicatorView;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.events.NovelEvent;
import com.fenvemex.hsbb.interfaces.view.novel.INovelItemFragment;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.ListUtils;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lint's fragment-constructor check is silenced; the no-argument constructor only creates the
 * presenter.
 */
@SuppressLint("ValidFragment")
public class NovelItemFragment extends HSBaseFragment implements View.OnClickListener, INovelItemFragment {
    private RelativeLayout layoutSearch;
    private ViewPager banner;
    private NovelBannerAdapter bannerAdapter;
    private RelativeLayout layoutBanner;
    private IndicatorView indicatorView;
    private LinearLayout layoutPopularRecommendation;
    private RelativeLayout layoutLimited;
    private RecyclerView recyclerLimited;
    private TextView txtLimited, txtLimitedMore;
    private LinearLayout layoutDefault;
    private TextView textReload;
    private ImageView sdwRank, sdwInviteFriends, sdwAll;
    private LinearLayout layoutLimitedCountDown;
    private TextView txtTimeDay, txtTmeHour, txtTimeMinute, txtDayTitle, txtHourTitle;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * bannerScrollTask is posted and reposted here.
     */
    private Handler mHandler = new Handler();
    private LimitedAdapter limitedAdapter;
    private PopularRecommendationAdapter popularAdapter;
    private PopularRecommendationAdapter setBookAdapter;
    private PopularRecommendationAdapter rankListAdapter;
    /**
     * Section type codes compared with Recommend.getType(); the limited-free section uses the
     * literal 3 in updateRecList instead of a constant.
     */
    private static final int TYPE_POPULAR = 0;
    private static final int TYPE_SET_BOOK = 1;
    private static final int TYPE_RANK_LIST = 2;
    /**
     * Written by updateRecList from its hidden argument and read by isLayoutDefault(false), so the
     * banner's visibility follows whichever of the two ran last.
     */
    boolean bannerHidden;
    RankListInformationStyleAdapter infomationAdapter;
    private ReadFragmentActivity activity;
    /**
     * Decreased by 30 on every countdown tick; at zero or below, the limited-free section is
     * hidden and its timer is stopped.
     */
    private int countDownTime = 0;//剩余时间：秒
    /**
     * Filled by TimeUtils.dayHourMinute on each tick; entries 0, 1 and 2 are read as day, hour and
     * minute text.
     */
    private String[] format = {};
    private static final int TIME = 5000;//轮播时间：毫秒
    /**
     * Starts as "1". onResume replaces it from the activity's read parameter, and
     * SkipEventParameter events replace it with any non-empty cid.
     */
    private String cid = "1";
    /**
     * Recreated by every setTime call. updateLimitedList shuts down the previous one before
     * starting a new countdown, and onDestroy shuts it down too.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private NovelItemFragmentPresenter presenter;
    private String bookId;
    private int chapterPos;

    public NovelItemFragment() {
        // The presenter exists before any view is inflated, so its callbacks can arrive while view
        // fields are still null; the update methods check for that.
        presenter = new NovelItemFragmentPresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a ReadFragmentActivity. The stored
        // reference serves as context for every view and adapter built here.
        activity = (ReadFragmentActivity) context;
        // Paired with unregister in onDestroy. Registration succeeds only because this class has a
        // @Subscribe method.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The read parameters are taken again on every resume. A null event keeps the previous
        // values. Unlike the event handler, this path copies the cid even when it is empty.
        NovelEvent novelEvent = activity.getReadParameter();
        if (novelEvent != null) {
            cid = novelEvent.getCidKey();
            bookId = novelEvent.getBookId();
            chapterPos = novelEvent.getChapterPos();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending banner task stops the self-reposting loop from touching views after
        // destroy. Shutting down the executor cancels further countdown ticks.
        mHandler.removeCallbacks(bannerScrollTask);
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // Both autoRefresh and onSelect reload through presenter.onResume, so both follow the same
        // data path.
        if (presenter != null)
            presenter.onResume();
    }

    @Override
    public void onSelect() {
        super.onSelect();
        if (presenter != null)
            presenter.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkipEventParameter skipEventParameter) {
        // Empty cids are ignored. Adapters already built keep the cid string they were given, so
        // only adapters created later use the new value.
        if (!StringUtils.isEmpty(skipEventParameter.getCid()))
            this.cid = skipEventParameter.getCid();
    }

    @Override
    public void onClick(View v) {
        // Every click listener registered in initView, including reload, rank, invite, all books,
        // more and search, goes through here to the presenter.
        if (presenter != null)
            this.presenter.onClick(v);
    }

    @Override
    public Activity getMainActivity() {
        // Returns null until onAttach has run.
        return activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating into a new RelativeLayout attaches the layout to it, because a non-null root
        // attaches by default. The returned view is that wrapper, and findViewById still reaches
        // the inflated children.
        view = inflater.inflate(R.layout.fragment_novel_item, new RelativeLayout(activity));
        initView();
        // Logs the page view with the current cid, which is usually still the default or earlier
        // value because onResume runs after this. A null or empty cid is sent as "".
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_01, StatisticsManager.addExtParameter("cid", StringUtils.isEmpty(cid) ? "" : cid));
        return view;
    }

    private void initView() {
        layoutSearch = view.findViewById(R.id.layout_search);
        banner = view.findViewById(R.id.top_banner);
        layoutBanner = view.findViewById(R.id.layout_banner);
        indicatorView = view.findViewById(R.id.banner_indicator);
        layoutPopularRecommendation = view.findViewById(R.id.layout_popular_recommendation);
        layoutLimited = view.findViewById(R.id.layout_limited);
        recyclerLimited = view.findViewById(R.id.recycler_limited);
        txtLimited = view.findViewById(R.id.txt_limited);
        txtLimitedMore = view.findViewById(R.id.txt_limited_more);
        layoutDefault = view.findViewById(R.id.layout_default);
        textReload = view.findViewById(R.id.text_reload);
        sdwRank = view.findViewById(R.id.sdw_rank);
        sdwInviteFriends = view.findViewById(R.id.sdw_invate_friends);
        sdwAll = view.findViewById(R.id.sdw_all_book);
        layoutLimitedCountDown = view.findViewById(R.id.layout_limited_count_down);
        txtTimeDay = view.findViewById(R.id.txt_time_day);
        txtTmeHour = view.findViewById(R.id.txt_time_hour);
        txtTimeMinute = view.findViewById(R.id.txt_time_minute);
        txtDayTitle = view.findViewById(R.id.txt_day);
        txtHourTitle = view.findViewById(R.id.txt_hour);

        textReload.setOnClickListener(this);
        sdwRank.setOnClickListener(this);
        sdwInviteFriends.setOnClickListener(this);
        sdwAll.setOnClickListener(this);
        txtLimitedMore.setOnClickListener(this);
        layoutSearch.setOnClickListener(this);

        // Limited-free books show two per row. Nested scrolling is disabled, so the grid does not
        // scroll inside the page on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getMainActivity(), 2);
        recyclerLimited.setLayoutManager(gridLayoutManager);
        recyclerLimited.setNestedScrollingEnabled(false);
        recyclerLimited.setFocusable(false);
        // Both adapters are created once here; later data changes only call refreshData or
        // updateData on them.
        limitedAdapter = new LimitedAdapter(activity, getCid());
        recyclerLimited.setAdapter(limitedAdapter);

        bannerAdapter = new NovelBannerAdapter(activity, cid);
        banner.setAdapter(bannerAdapter);
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public int getChapterPos() {
        return chapterPos;
    }

    @Override
    public void isLayoutDefault(boolean isDefault) {
        try {
            // Returns quietly until initView has bound these views.
            if (layoutBanner == null || layoutPopularRecommendation == null || layoutDefault == null)
                return;
            // The default state shows only the reload placeholder. The other state restores the
            // banner according to bannerHidden and shows the recommendations, and leaves the
            // limited-free layout to updateLimitedList.
            if (isDefault) {
                layoutBanner.setVisibility(View.GONE);
                layoutPopularRecommendation.setVisibility(View.GONE);
                layoutLimited.setVisibility(View.GONE);
                layoutDefault.setVisibility(View.VISIBLE);
            } else {
                //隐藏bannner
                if (bannerHidden) {
                    layoutBanner.setVisibility(View.GONE);
                } else {
                    layoutBanner.setVisibility(View.VISIBLE);
                }
                layoutPopularRecommendation.setVisibility(View.VISIBLE);
                layoutDefault.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reposts itself before advancing, so once posted it repeats every TIME milliseconds until
     * removed. The page index only grows and is never wrapped here; onPageSelected maps it back
     * onto the banner list.
     */
    Runnable bannerScrollTask = new Runnable() {
        @Override
        public void run() {
            try {
                int i = banner.getCurrentItem();
                mHandler.postDelayed(this, TIME);// 每TIME毫秒切换一次
                banner.setCurrentItem(i + 1);
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }

        }
    };

    @Override
    public void updateBanner(final List<Banner> banners) {
        try {
            if (layoutBanner == null || banner == null || indicatorView == null)
                return;
            if (ListUtils.isEmpty(banners) || banners.size() < 1) {
                layoutBanner.setVisibility(View.GONE);
                return;
            }
            //存在banner则显示banner布局
            layoutBanner.setVisibility(View.VISIBLE);
            // The adapter, the indicator count and the indicator colours are all set from the same
            // list, so the dots match the banners.
            bannerAdapter.refreshData(banners);
            indicatorView.setCount(banners.size());
            indicatorView.setScreenCount(banners.size(), ContextCompat.getColor(activity, R.color.primary), Color.parseColor("#7fABABAB"));
            indicatorView.invalidate();
            // Each call adds another listener that captures this call's banners list.
            banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Maps the growing pager position onto a dot. For example, position 7 with 3
                    // banners lights dot 1.
                    int selectPosition = position % banners.size();
                    indicatorView.onScreenChange(selectPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            //开始轮播
            mHandler.removeCallbacks(bannerScrollTask);
            mHandler.postDelayed(bannerScrollTask, TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void updateRecList(List<Recommend> recommends, boolean hidden, int countDownTime) {
        try {
            // Recorded before any early return, so isLayoutDefault sees the latest flag even when
            // the list is empty.
            this.bannerHidden = hidden;
            if (layoutPopularRecommendation == null)
                return;
            // An empty list hides the recommendations but returns before updateLimitedList, so the
            // limited-free section keeps its previous state.
            if (ListUtils.isEmpty(recommends) || recommends.size() < 1) {
                layoutPopularRecommendation.setVisibility(View.GONE);
                return;
            }

            Recommend popularRecommend = null;//畅销书
            Recommend rankListRecommend = null;//排行榜
            Recommend setBookRecommend = null;//集结书
            Recommend limitedRecommend = null;//免费限时
            // When a type appears more than once, the last entry wins, because each match
            // overwrites the earlier one.
            for (int i = 0; i < recommends.size(); i++) {
                if (recommends.get(i).getType() == TYPE_RANK_LIST) {
                    rankListRecommend = recommends.get(i);
                }

                if (recommends.get(i).getType() == TYPE_POPULAR) {
                    popularRecommend = recommends.get(i);
                }

                if (recommends.get(i).getType() == TYPE_SET_BOOK) {
                    setBookRecommend = recommends.get(i);
                }

                if (recommends.get(i).getType() == 3) {
                    limitedRecommend = recommends.get(i);
                }
            }

            // Rewrites the caller's list in place, ordered as popular, rank list, set book, with
            // the limited-free entry removed. Sections are drawn in this order, not in type-code
            // order.
            recommends.clear();
            if (popularRecommend != null)
                recommends.add(popularRecommend);
            if (rankListRecommend != null)
                recommends.add(rankListRecommend);
            if (setBookRecommend != null)
                recommends.add(setBookRecommend);

            // The limited-free entry goes to its own grid and countdown. A null entry hides that
            // section.
            updateLimitedList(limitedRecommend, countDownTime);

            // Every call rebuilds the sections from scratch, so old section views and their
            // adapters are dropped.
            layoutPopularRecommendation.removeAllViews();
            layoutPopularRecommendation.setVisibility(View.VISIBLE);
            // Popular uses 11dp side margins and the others use 15dp. The 15dp value also serves
            // as the title row's top and bottom padding.
            int paddingLeft26 = ConvertUtils.dp2px(11);
            int paddingLeft30 = ConvertUtils.dp2px(15);

            for (int i = 0; i < recommends.size(); i++) {
                final int type = recommends.get(i).getType();

                LinearLayout linearLayout = new LinearLayout(activity);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (type == TYPE_POPULAR) {
                    lp.setMargins(paddingLeft26, 0, paddingLeft26, 0);
                } else {
                    lp.setMargins(paddingLeft30, 0, paddingLeft30, 0);
                }
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(lp);

                LinearLayout titleLayout = new LinearLayout(activity);
                LinearLayout.LayoutParams lpTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleLayout.setOrientation(LinearLayout.HORIZONTAL);
                titleLayout.setLayoutParams(lpTitle);

                TextView txtTitle = new TextView(activity);
                txtTitle.setTextColor(Color.parseColor("#333333"));
                txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

                txtTitle.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                txtTitle.getPaint().setFakeBoldText(true);
                titleLayout.addView(txtTitle);

                // The change-batch link is created for every section but only becomes visible for
                // the rank list, where it pages through rankPages.
                TextView textChangeFew = new TextView(activity);
                textChangeFew.setTextColor(Color.parseColor("#4A90E2"));
                textChangeFew.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textChangeFew.setText("换一批");
                Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.icon_recommended_updates);
                textChangeFew.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                textChangeFew.setCompoundDrawablePadding(4);
                titleLayout.addView(textChangeFew);

                linearLayout.addView(titleLayout);

                RecyclerView recyclerView = new RecyclerView(activity);
                linearLayout.addView(recyclerView);

                txtTitle.setPadding(0, paddingLeft30, 0, paddingLeft30);
                textChangeFew.setPadding(0, paddingLeft30, 0, paddingLeft30);
                layoutPopularRecommendation.addView(linearLayout);

                String title = recommends.get(i).getTitle();
                final List<Hot> hotList = recommends.get(i).getHotList();
                txtTitle.setText(title);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
                txtTitle.setVisibility(View.VISIBLE);
                textChangeFew.setVisibility(View.GONE);
                // Popular scrolls horizontally. Set book is a non-scrolling vertical list. The
                // rank list is vertical when hidden is true and a two-column grid otherwise.
                switch (type) {
                    case TYPE_POPULAR:
                        linearLayoutManager.setOrientation(LinearLayout.HORIZONTAL);
                        recyclerView.setFocusable(false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        break;
                    case TYPE_SET_BOOK:
                        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setFocusable(false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        break;
                    case TYPE_RANK_LIST:
                        textChangeFew.setVisibility(View.VISIBLE);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setFocusable(false);
                        if (hidden) {
                            //纵向布局
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                        } else {
                            //grid布局
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(getMainActivity(), 2);
                            recyclerView.setLayoutManager(gridLayoutManager);
                        }
                        break;
                }

                switch (type) {
                    case TYPE_POPULAR:
                        // Popular fits four items per screen width. For example, on a 1080px
                        // screen at density 3: (1080 − 66) / 4 = 253 with integer division, minus
                        // 18 gives 235px. The other two sections use half of the width minus 30dp:
                        // (1080 − 90) / 2 = 495px.
                        itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(22)) / 4 - ConvertUtils.dp2px(6);
                        break;
                    case TYPE_SET_BOOK:
                        itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
                        break;
                    case TYPE_RANK_LIST:
                        itemWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) / 2;
                        break;
                }

                //adapter
                if (hidden) {
                    switch (type) {
                        case TYPE_POPULAR:
                            normalAdapterPopular(type, itemWidth, hotList, recyclerView);
                            break;
                        case TYPE_SET_BOOK:
                            normalAdapterSetBook(type, itemWidth, hotList, recyclerView);
                            break;
                        case TYPE_RANK_LIST:
                            infomationAdapter(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30), hotList, recyclerView);
                            break;
                    }
                } else {
                    switch (type) {
                        case TYPE_POPULAR:
                            normalAdapterPopular(type, itemWidth, hotList, recyclerView);
                            break;
                        case TYPE_SET_BOOK:
                            normalAdapterSetBook(type, itemWidth, hotList, recyclerView);
                            break;
                        case TYPE_RANK_LIST:
                            // Splits the rank books into pages of four. An empty or null list
                            // keeps the previous pages.
                            saveRankList(hotList);
                            // rankPageIndex is reset only when that page no longer exists, so a
                            // refresh otherwise shows the page the user had reached before.
                            if (rankPageIndex >= rankPages.size())
                                rankPageIndex = 0;
                            // With no pages, an empty list is shown, so the adapter is still set.
                            normalAdapterRankList(type, itemWidth, rankPages.isEmpty() ? new ArrayList<Hot>() : rankPages.get(rankPageIndex), recyclerView);
                            break;
                    }
                }

                // Moves to the next page and wraps to the first after the last. For example, 10
                // books give pages of 4, 4 and 2, and from page index 2 a click returns to 0. The
                // click reads the itemWidth field at click time, and both widths that can remain
                // in it equal the rank-list width. A fresh adapter is built for each page.
                textChangeFew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rankPages.isEmpty()) {
                            rankPageIndex = 0;
                        } else if (rankPageIndex < rankPages.size() - 1) {
                            rankPageIndex++;
                            normalAdapterRankList(type, itemWidth, rankPages.get(rankPageIndex), recyclerView);
                        } else {
                            rankPageIndex = 0;
                            normalAdapterRankList(type, itemWidth, rankPages.get(rankPageIndex), recyclerView);
                        }
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appbook_30);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * rankPages holds subList views into rankHotList, so the two are always cleared and refilled
     * together in saveRankList.
     */
    List<Hot> rankHotList = new ArrayList<>();
    List<List<Hot>> rankPages = new ArrayList<>();
    /**
     * Survives rebuilds so that a refresh keeps the page the user reached, as long as that page
     * still exists.
     */
    int rankPageIndex = 0;//要每一页记录index
    /**
     * A field rather than a local so that the change-batch listener can read it after
     * updateRecList returns.
     */
    int itemWidth = 0;

    private void saveRankList(List<Hot> hotList) {
        try {
            if (!ListUtils.isEmpty(hotList)) {
                //每页显示4本书
                rankHotList.clear();
                rankPages.clear();
                rankHotList.addAll(hotList);
                // For example, 10 books give index 2 and mod 2, producing pages [0,4), [4,8) and
                // [8,10). With 8 books there are exactly two full pages and no remainder page.
                int mod = rankHotList.size() % 4;//计算取余
                int index = rankHotList.size() / 4;//计算多少页
                for (int i = 0; i < index; i++) {
                    rankPages.add(rankHotList.subList(i * 4, ((i + 1) * 4)));
                }

                if (mod > 0) {
                    rankPages.add(rankHotList.subList(index * 4, rankHotList.size()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新限时免费的数据
     *
     * @param limitedRecommend 限时免费的数据
     */
    public void updateLimitedList(Recommend limitedRecommend, int countDownTime) {
        try {
            if (layoutLimited == null)
                return;
            //结束定时器
            if (scheduledExecutorService != null) {
                // Any running countdown is stopped before the new data is applied, so only one
                // executor ticks at a time.
                scheduledExecutorService.shutdown();
            }
            //为空隐藏限时免费布局
            if (limitedRecommend == null) {
                layoutLimited.setVisibility(View.GONE);
            } else {//显示限时免费布局
                layoutLimited.setVisibility(View.VISIBLE);
                final String title = limitedRecommend.getTitle();

                // The countdown state is replaced even when the new value is 0 or less. In that
                // case no timer starts, and the countdown row keeps its last visibility.
                this.countDownTime = countDownTime;
                List<Hot> hotList = limitedRecommend.getHotList();

                txtLimited.setText(title);
                limitedAdapter.updateData(hotList);

                //开始定时器
                if (this.countDownTime > 0)
                    setTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 时间倒计时显示,每30秒执行一次
     */
    @SuppressLint("SetTextI18n")
    private void setTime() {
        // Ticks every 30 seconds, starting immediately, on a one-thread executor, and hops to the
        // UI thread to change views. Because 30 is subtracted before anything is shown, 100
        // seconds displays 70, then 40, then 10, and the next tick hides the section.
        try {
            //第一步，创建倒计时 Runnable的实现类
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Views may only be changed on the main thread, so each tick forwards its work
                    // to the activity's UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countDownTime = countDownTime - 30;
                            if (countDownTime > 0) {
                                format = TimeUtils.dayHourMinute(countDownTime);
                                // An empty format array hides the whole countdown row. Otherwise
                                // the day and hour entries are shown together with their labels
                                // only when they are non-empty.
                                if (format.length > 0) {
                                    layoutLimitedCountDown.setVisibility(View.VISIBLE);
                                    if (StringUtils.isEmpty(format[0])) {
                                        txtTimeDay.setVisibility(View.GONE);
                                        txtDayTitle.setVisibility(View.GONE);
                                    } else {
                                        txtTimeDay.setText(format[0]);
                                        txtTimeDay.setVisibility(View.VISIBLE);
                                        txtDayTitle.setVisibility(View.VISIBLE);
                                    }

                                    if (StringUtils.isEmpty(format[1])) {
                                        txtTmeHour.setVisibility(View.GONE);
                                        txtHourTitle.setVisibility(View.GONE);
                                    } else {
                                        txtTmeHour.setText(format[1]);
                                        txtTmeHour.setVisibility(View.VISIBLE);
                                        txtHourTitle.setVisibility(View.VISIBLE);
                                    }

                                    // The minute field never disappears; empty minute text is
                                    // shown as "0".
                                    if (StringUtils.isEmpty(format[2])) {
                                        txtTimeMinute.setText("0");
                                    } else {
                                        txtTimeMinute.setText(format[2]);
                                    }
                                } else {
                                    layoutLimitedCountDown.setVisibility(View.GONE);
                                }
                            } else {
                                //隐藏
                                layoutLimited.setVisibility(View.GONE);
                                //结束定时器
                                if (scheduledExecutorService != null)
                                    scheduledExecutorService.shutdown();
                            }
                        }
                    });
                }
            };
            //第二步，这个是定时器类，每多少时间执行一次Runnable
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
            //第三步，每隔30秒刷新一次数据
            //                延迟执行时间0s，周期时间为30秒，时间单位为秒
            scheduledExecutorService.scheduleWithFixedDelay(runnable, 0, 30, TimeUnit.SECONDS);
        } catch (Exception e) {
            // If creating or scheduling the executor throws, the countdown simply never appears.
            e.printStackTrace();
        }

    }


    /**
     * 畅销书 adapter
     *
     * @param type      类型
     * @param hotList   热门书籍的数据
     */
    private void normalAdapterPopular(int type, int width, final List<Hot> hotList, final RecyclerView recyclerView) {
        try {
            // A new adapter is built on every rebuild with the cid current at that moment; the
            // field keeps only the latest one.
            popularAdapter = new PopularRecommendationAdapter(activity, type, width, cid);
            recyclerView.setAdapter(popularAdapter);
            popularAdapter.updateData(hotList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 集结了 adapter
     *
     * @param type      类型
     * @param hotList   热门书籍的数据
     */
    private void normalAdapterSetBook(int type, int width, final List<Hot> hotList, final RecyclerView recyclerView) {
        try {
            LayoutInflater.from(getMainActivity()).inflate(R.layout.item_popularity_list_footer_, null);
            // Set-book items use the same adapter class as popular, and the type code passed in
            // distinguishes them.
            setBookAdapter = new PopularRecommendationAdapter(activity, type, width, cid);
            recyclerView.setAdapter(setBookAdapter);
            setBookAdapter.updateData(hotList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小说排行榜 adapter
     *
     * @param type      类型
     * @param hotList   热门书籍的数据
     */
    private void normalAdapterRankList(int type, int width, final List<Hot> hotList, final RecyclerView recyclerView) {
        try {
            // Called both when the section is first built and on every change-batch click, so each
            // page gets a fresh adapter.
            rankListAdapter = new PopularRecommendationAdapter(activity, type, width, cid);
            recyclerView.setAdapter(rankListAdapter);
            rankListAdapter.updateData(hotList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小说资讯的样式
     */
    private void infomationAdapter(int width, final List<Hot> hotList, final RecyclerView recyclerView) {
        try {
            // Items are either Hot entries or the trailing "查看更多" string. A Hot item opens its URL
            // as a news page and logs its title. Any other item opens NovelNewsStyleActivity.
            infomationAdapter = new RankListInformationStyleAdapter(activity, width, new BaseViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Object entity = infomationAdapter.getItem(position);
                    if (entity instanceof Hot) {
                        Hot hot = (Hot) entity;
                        ParseScheme.getInstance().parseUrl(getMainActivity(), hot.getUrl(), hot.getTitle(), NewsPageWLActivity.SOURCE_TYPE_NEWS);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appnovel_59,StatisticsManager.addExtParameter("title",hot.getTitle()));
                    } else {
                        NovelNewsStyleActivity.start(getMainActivity());
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appnovel_60);
                    }
                }
            });

            // The string is appended after all books, so the "more" entry is always the last row.
            // A null hotList throws here; the exception is caught below, and the recycler is left
            // without an adapter.
            List<Object> list = new ArrayList<>();
            list.addAll(hotList);
            list.add("查看更多");
            recyclerView.setAdapter(infomationAdapter);
            infomationAdapter.updateData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
