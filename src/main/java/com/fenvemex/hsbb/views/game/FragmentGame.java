/*
 * Shows one game channel, either as a web page (postype 2) or as a native list whose header holds
 * recent-play history, a banner carousel and navigation entries, all read from the local database
 * for the channel's group id. onCreate reads the GameGroup and creates the presenter, which owns
 * the list adapter, its data and the click, refresh and load-more handling. createContentView
 * builds one of the two layouts, sets isInit and queues an idle-time autoRefresh. mHandler drives
 * the banner carousel until the view is destroyed. Visible list items are reported to statistics,
 * and download callbacks update the progress bars of visible rows.
 */
package com.fenvemex.hsbb.views.game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.base.HSBaseFragment;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.GameConfigDao;
import com.fenvemex.hsbb.common.db.dao.GameEntranceDao;
import com.fenvemex.hsbb.common.db.dao.HistoryGameBeanDao;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.db.entity.game.GameEntrance;
import com.fenvemex.hsbb.common.db.entity.game.GameGroup;
import com.fenvemex.hsbb.common.db.entity.game.HistoryGameBean;
import com.fenvemex.hsbb.common.download.HSDownloadManager;
import com.fenvemex.hsbb.common.entity.BannerBean;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.ImageLoader;
import com.fenvemex.hsbb.common.web.NewsWeb;
import com.fenvemex.hsbb.common.widget.IndicatorView;
import com.fenvemex.hsbb.common.widget.TextProgressBar;
import com.fenvemex.hsbb.common.widget.recycleview.BaseViewHolder;
import com.fenvemex.hsbb.common.widget.refresh.SmartRefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.footer.HSLoadMoreFooter;
import com.fenvemex.hsbb.common.widget.refresh.header.HSRefreshHead;
import com.fenvemex.hsbb.events.ShowAdEvent;
import com.fenvemex.hsbb.interfaces.view.IFragmnetGame;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentGame extends HSBaseFragment implements IFragmnetGame {
    public static int GAME_TYPE_DOWNLOAD = 1;

    private LinearLayout rootHistory, historyContent;
    private RecyclerView listGame;
    private View layoutTopView;
    private HSRefreshHead refreshHead;
    private SmartRefreshLayout refreshLayout;
    private NewsWeb web;
    private Activity mContext;
    private GameGroup gameGroup;
    private FragmentGamePresenter presenter;
    /**
     * Set to true only at the end of createContentView; autoRefresh, onResume and onSelect check
     * it so they never touch views that were not built yet.
     */
    private boolean isInit = false;
    private ViewPager banner;
    private IndicatorView indicatorView;
    private LinearLayout layoutNavi;
    private RelativeLayout layoutBanner;
    private GameBannerAdapter bannerAdapter;
    public static final String KEY_IS_USER_CLICK = "key_is_user_click";
    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that creates the
     * fragment; it carries autoScrollTask.
     */
    private Handler mHandler = new Handler();
    /**
     * Delay in milliseconds between banner page advances.
     */
    private static final int TIME = 5 * 1000;
    /**
     * "No more" footer that showFootView adds to or removes from the presenter's adapter.
     */
    private View listFoot;
    private View downloadPoint;

    /**
     * Advances the banner one page every TIME ms. The page index keeps growing, and onPageSelected
     * maps it back onto the indicator with a modulo.
     */
    Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            try {
                int currentItem = banner.getCurrentItem();
                // Reposting before setCurrentItem keeps the cycle alive even if the page change
                // throws; the exception is only logged.
                mHandler.postDelayed(this, TIME);
                banner.setCurrentItem(currentItem + 1);
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold a serializable GameGroup under "channel_data"; every later path
        // reads gameGroup without a null check.
        gameGroup = (GameGroup) getArguments().getSerializable("channel_data");
        // Created here, before the view, because createContentView reads presenter.adapter and
        // registers the presenter as a listener.
        presenter = new FragmentGamePresenter(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached activity, used as the Context for building views and later for runOnUiThread.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView;
        // Postype 2 selects the web layout; any other value builds the native list, although
        // onResume only acts for postype 1.
        if (gameGroup.getPostype() == 2) {
            rootView = inflater.inflate(R.layout.fragment_info_flow_h5, container, false);
            web = rootView.findViewById(R.id.web);
            web.setVisibility(View.VISIBLE);
            web.addWLJsInterface();
            web.loadUrl(gameGroup.getPosurl());
            refreshLayout = rootView.findViewById(R.id.layout_Ptr_h5);
            // The web branch sets no refresh or load-more listener, so this layout only provides
            // its scroll behaviour.
            refreshLayout.setEnablePureScrollMode(true);
        } else {
            // The throwaway LinearLayout parent lets the inflater resolve the root's layout
            // params, and attachToRoot false keeps the view detached.
            rootView = inflater.inflate(R.layout.fragment_game, new LinearLayout(getActivity()), false);
            refreshLayout = rootView.findViewById(R.id.layout_Ptr);
            refreshLayout.setVisibility(View.VISIBLE);
            listGame = rootView.findViewById(R.id.game_list);
            listGame.setLayoutManager(new LinearLayoutManager(mContext));
            listGame.addOnScrollListener(scrollListener);
            refreshHead = new HSRefreshHead(getActivity());
            refreshLayout.setRefreshHeader(refreshHead);
            refreshLayout.setRefreshFooter(new HSLoadMoreFooter(getMainActivity()));
            // The presenter receives both the pull-to-refresh and the load-more callbacks.
            refreshLayout.setOnRefreshLoadMoreListener(presenter);
            // With a non-null root and no attach flag, inflate attaches the layout to the new
            // LinearLayout and returns that wrapper, so layoutTopView is the wrapper later added
            // as the adapter header.
            layoutTopView = inflater.inflate(R.layout.include_game_history, new LinearLayout(mContext));
            layoutNavi = layoutTopView.findViewById(R.id.layout_navigation);
            historyContent = layoutTopView.findViewById(R.id.history_content);
            rootHistory = layoutTopView.findViewById(R.id.root_history);
            banner = layoutTopView.findViewById(R.id.top_banner);
            layoutBanner = layoutTopView.findViewById(R.id.layout_banner);
            indicatorView = layoutTopView.findViewById(R.id.banner_indicator);
            // Same two-argument inflate, so listFoot is the RelativeLayout wrapper around the
            // footer layout.
            listFoot = inflater.inflate(R.layout.include_item_no_more, new RelativeLayout(mContext));
            // Passing true stops updateHistory from adding the header itself, because the next
            // lines add it unconditionally.
            updateHistory(true);
            updateBanner(getBannerData(), getNaviData());
            // The header is added before the adapter is attached, so adapter position 0 is the
            // header from the first layout pass.
            presenter.adapter.addHeaderView(layoutTopView);
            listGame.setAdapter(presenter.adapter);
        }
        isInit = true;
        // The idle handler runs once, when the current thread's queue first runs out of messages,
        // because returning false removes it. So autoRefresh happens after the new view has been
        // handled, not during creation.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                autoRefresh();
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only postype 1 channels re-report visible items and rebind rows on resume, for
            // example to show download state that changed while the fragment was paused.
            if (gameGroup.getPostype() == 1) {
                if (isInit) {
                    reportStatic();
                }
                if (isInit) {
                    presenter.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending banner advance so the task cannot touch the banner after the view is
        // gone.
        mHandler.removeCallbacks(autoScrollTask);
        super.onDestroyView();
    }

    @Override
    public void autoRefresh() {
        try {
            if (isInit) {
                if (listGame != null && refreshLayout != null) {
                    listGame.scrollToPosition(0);
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.autoRefresh();
                        }
                    }, 500);
                    reportStatic();
                } else if (web != null) {
                    web.reload();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    @Override
    public void refreshList(int count) {
        try {
            // getString needs the fragment to be attached, so a result that arrives after
            // detaching is dropped.
            if (!isAdded()) {
                return;
            }
            // Counts below -1 match no branch and leave the tip empty.
            String text = "";
            if (count > 0) {
                text = String.format(getString(R.string.game_refresh_tips_success), count);
            } else if (count == 0) {
                text = getString(R.string.game_refresh_tips_empty);
            } else if (count == -1) {
                text = getString(R.string.game_refresh_tips_error);
            }
            refreshHead.setRefreshCount(text);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    @Override
    public boolean updateHistory(boolean isInit) {
        try {
            List<HistoryGameBean> data = getHistoryData();
            if (data != null && data.size() > 0) {
                rootHistory.setVisibility(View.VISIBLE);
                // Old items are removed first so a repeated call does not duplicate the row.
                historyContent.removeAllViews();
                for (int i = 0; i < data.size(); i++) {
                    createHistoryView(data.get(i), historyContent);
                }
                // On later calls (isInit false), the header wrapper is put back only if the
                // adapter currently has no header, so it is never added twice.
                if (!isInit && presenter.adapter.getHeaderViewsCount() < 1) {
                    presenter.adapter.addHeaderView(layoutTopView);
                }
                return true;
            } else {
                rootHistory.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        return false;
    }

    @Override
    public void onpageChange(int position) {
        indicatorView.onScreenChange(position);
    }

    /**
     * Selects this group's history rows that have a time, newest first, and at most 8 of them.
     */
    private List<HistoryGameBean> getHistoryData() {
        return DbManager.getDaoSession(mContext).getHistoryGameBeanDao().queryBuilder().where(HistoryGameBeanDao.Properties.Time.isNotNull())
                .where(HistoryGameBeanDao.Properties.GroupId.eq(getGameGroup().getGroupid())).orderDesc(HistoryGameBeanDao.Properties.Time).limit(8).list();
    }

    /**
     * Config rows with elemtype 100 for this group are the banner entries.
     */
    private List<GameConfig> getBannerData() {
        return DbManager.getDaoSession(mContext).getGameConfigDao().queryBuilder().where(GameConfigDao.Properties.Elemtype.eq(100))
                .where(GameConfigDao.Properties.Groupid.eq(getGameGroup().getGroupid())).list();
    }

    private List<GameEntrance> getNaviData() {
        return DbManager.getDaoSession(mContext).getGameEntranceDao().queryBuilder().where(GameEntranceDao.Properties.GroupId.eq(getGameGroup().getGroupid())).list();
    }

    /**
     * Adds one vertical icon-and-label item per entrance to parent, each tagged with its entrance
     * and clicked through the presenter. A null or empty list hides parent. An exception skips
     * only that item.
     */
    private void createNavView(List<GameEntrance> data, LinearLayout parent) {
        if (data != null && data.size() > 0) {
            for (GameEntrance entrance : data) {
                try {
                    int paddingWidth = getResources().getDimensionPixelSize(R.dimen.news_item_padding);
                    int itemWidth = ScreenUtils.getScreenWidth() - (2 * paddingWidth);
                    // Items share the screen width minus padding on both sides equally. For
                    // example, a 1080 px screen with 30 px padding leaves 1020 px, so 4 entrances
                    // get 255 px each.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth / data.size(), LinearLayout.LayoutParams.MATCH_PARENT);
                    LinearLayout view = new LinearLayout(mContext);
                    view.setId(R.id.game_navi_item);
                    view.setOrientation(LinearLayout.VERTICAL);
                    //img
                    ImageView img = new ImageView(mContext);
                    img.setImageResource(R.drawable.bg_default);
                    img.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.game_navi_img_width), getResources().getDimensionPixelSize(R.dimen.game_navi_img_width)));
                    ImageLoader.loadImage(ContextManager.getAppContext(), entrance.getIcon(), img);
                    //tv
                    TextView tv = new TextView(mContext);
                    tv.setSingleLine();
                    // TextView also applies its filters in setText, so labels longer than five
                    // characters are cut to five.
                    tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    // The dimension is already in pixels, so the size is set in px to avoid
                    // scaling it a second time.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_twelve));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    tv.setText(entrance.getShowName());
                    tv.setGravity(Gravity.CENTER);
                    view.addView(img);
                    view.addView(tv);
                    view.setGravity(Gravity.CENTER);
                    parent.addView(view, params);
                    view.setTag(entrance);
                    view.setOnClickListener(presenter);
                    // The row becomes visible once at least one item has been added.
                    parent.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    StatisticsManager.errorLog(e);
                }
            }
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one history item (icon and five-character label), tagged with its HistoryGameBean and
     * clicked through the presenter. Failures are logged and the item is skipped.
     */
    private void createHistoryView(HistoryGameBean data, LinearLayout parent) {
        try {
            int paddingWidth = getResources().getDimensionPixelSize(R.dimen.news_item_padding);
            int itemWidth = ScreenUtils.getScreenWidth() - (2 * paddingWidth);
            // Each item is a quarter of the padded width however many items there are. With 1020
            // px available, each item is 255 px wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth / 4, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout view = new LinearLayout(mContext);
            view.setId(R.id.game_history_item);
            view.setOrientation(LinearLayout.VERTICAL);
            //img
            ImageView img = new ImageView(mContext);
            img.setLayoutParams(new ViewGroup.LayoutParams(getResources().getDimensionPixelSize(R.dimen.game_history_img_with), getResources().getDimensionPixelSize(R.dimen.game_history_img_with)));
            ImageLoader.loadImage(ContextManager.getAppContext(), data.getIconUrl(), img);
            //tv
            TextView tv = new TextView(mContext);
            tv.setSingleLine();
            tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.text_size_twelve));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            tv.setText(data.getText());
            tv.setGravity(Gravity.CENTER);
            view.addView(img);
            view.addView(tv);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            parent.addView(view, params);
            view.setTag(data);
            view.setOnClickListener(presenter);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * Shows ads (ShowAdEvent(true)) and reports visible items only when scrolling stops. Both
     * dragging and settling post ShowAdEvent(false).
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    reportStatic();
                    EventBus.getDefault().post(new ShowAdEvent(true));
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    EventBus.getDefault().post(new ShowAdEvent(false));
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    EventBus.getDefault().post(new ShowAdEvent(false));
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void reportStatic() {
        try {
            if (listGame == null) {
                return;
            }
            // The cast relies on the LinearLayoutManager set in createContentView. The loop only
            // runs in list mode, because listGame is null in web mode.
            int min = ((LinearLayoutManager) listGame.getLayoutManager()).findFirstVisibleItemPosition();
            int max = ((LinearLayoutManager) listGame.getLayoutManager()).findLastVisibleItemPosition();
            // Positions run from the first visible item up to and including the last visible
            // one. When the list is empty both values are -1 and nothing is reported.
            int headerCount = presenter.adapter.getHeaderViewsCount();
            for (int i = min; i <= max; i++) {
                // Adapter positions include the header views. With one header and positions 0 to 3
                // visible, the data indices are -1 (skipped), 0, 1 and 2.
                int dataIndex = i - headerCount;
                // This bounds check skips header positions and positions past the end of
                // presenter.data. Only entries with a non-zero showtype are reported.
                if (dataIndex >= 0 && dataIndex < presenter.data.size()) {
                    GameConfig data = presenter.data.get(dataIndex);
                    if (data.getShowtype() != 0) {
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appgame_01,
                                StatisticsManager.addExtParameter("G_appId_show",
                                        String.valueOf(data.getAppid())));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void showFootView(boolean isShow) {
        try {
            if (isShow) {
                presenter.adapter.addFooterView(listFoot);
                listGame.scrollToPosition(presenter.adapter.getItemCount() - 1);
            } else {
                presenter.adapter.removeFooterView(listFoot);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return listGame;
    }

    @Override
    public Activity getMainActivity() {
        return mContext;
    }

    @Override
    public boolean updateBanner(List<GameConfig> bannerList, List<GameEntrance> naviList) {
        try {
            if (bannerList != null && bannerList.size() >= 1) {
                layoutBanner.setVisibility(View.VISIBLE);
                ArrayList<BannerBean> data = new ArrayList<>();
                for (GameConfig bean : bannerList) {
                    String img = bean.getAdspicurl();
                    // Only the first comma-separated URL of each config is used. A value made only
                    // of commas splits into an empty array and is skipped.
                    String[] str = img.split(",");
                    if (str.length > 0) {
                        BannerBean entity = new BannerBean();
                        entity.setImgUrl(str[0]);
                        data.add(entity);
                    }
                }
                // The indicator gets one dot per banner config, with an opaque grey colour and the
                // same grey at lower alpha.
                indicatorView.setScreenCount(bannerList.size(), Color.parseColor("#ABABAB"), Color.parseColor("#7fABABAB"));
                indicatorView.invalidate();
                bannerAdapter = new GameBannerAdapter(data, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Records a user click in the app settings before the click is
                            // forwarded.
                            AppSettingUtil.getInstant().saveInt(KEY_IS_USER_CLICK, 1);
                            Object tag = v.getTag();
                            // An Integer tag on the clicked view is taken as the banner index and
                            // replaced with that GameConfig, so the presenter's listener receives
                            // the config.
                            if (tag instanceof Integer) {
                                v.setTag(bannerList.get((Integer) tag));
                            }
                            presenter.itemClickListener.onClick(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                banner.setAdapter(bannerAdapter);
                banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Maps the growing page index back to a dot. With 3 banners, page 7 gives
                        // 7 % 3 = 1.
                        int index = i % bannerList.size();
                        indicatorView.onScreenChange(index);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {
                    }
                });
                // Removing first leaves at most one pending advance and restarts the 5 s timer
                // each time the banner is rebuilt.
                mHandler.removeCallbacks(autoScrollTask);
                mHandler.postDelayed(autoScrollTask, TIME);
            } else {
                layoutBanner.setVisibility(View.GONE);
            }
            // The navigation row is cleared before it is rebuilt so repeated calls do not stack
            // entries.
            layoutNavi.removeAllViews();
            createNavView(naviList, layoutNavi);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
        return false;
    }

    @Override
    public GameGroup getGameGroup() {
        return gameGroup;
    }

    @Override
    public void isShowHistory(boolean isShow) {
        if (rootHistory != null) {
            if (isShow) {
                rootHistory.setVisibility(View.VISIBLE);
            } else {
                rootHistory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog, loading and toast callbacks of the view interface do nothing in this fragment.
     */
    @Override
    public void showDialog() {
    }

    @Override
    public void showDialog(String... args) {
    }

    @Override
    public void showLoading(String tip) {
    }

    @Override
    public void showToast(String str) {
    }

    @Override
    public void cancelLoading() {
    }

    @Override
    public void cancelDialog() {
    }

    @Override
    public void onSelect() {
        super.onSelect();
        // Rebinding the rows when the tab is selected only happens in list mode and after the view
        // was built.
        if (isInit && presenter != null && listGame != null) {
            presenter.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateDownloadUI(String url, long appId, int status, String text, float progress, int type_short_button_click) {
        try {
            // Converts the game's index in the inner game list into an adapter position by adding
            // the header count. For example, index 4 with one header gives position 5.
            int index = presenter.gameListAdapter.getIndex(appId) + presenter.adapter.getHeaderViewsCount();
            if (web != null) {
                // In web mode the page gets the appId and the bytes done and total from the
                // download manager, passed as ints.
                web.processCallback(String.valueOf(appId), (int) HSDownloadManager.getInstance().getSoFar(url), (int) HSDownloadManager.getInstance().getTotal(url));
            }
            if (listGame != null) {
                // View updates are posted to the UI thread so the callback can come from any
                // thread.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int firstIndex = ((LinearLayoutManager) listGame.getLayoutManager()).findFirstVisibleItemPosition();
                            int lastIndex = ((LinearLayoutManager) listGame.getLayoutManager()).findLastVisibleItemPosition();
                            for (int i = firstIndex; i <= lastIndex; i++) {
                                RecyclerView.ViewHolder holder = listGame.findViewHolderForAdapterPosition(i);
                                if (holder instanceof BaseViewHolder) {
                                    // A group row lists several games in layout_group_content; an
                                    // empty or missing layout means the row shows a single game.
                                    LinearLayout layout = (LinearLayout) ((BaseViewHolder) holder).getView(R.id.layout_group_content);
                                    if (layout != null && layout.getChildCount() > 0) {
                                        for (int j = 0; j < layout.getChildCount(); j++) {
                                            View subView = layout.getChildAt(j);
                                            if (subView instanceof LinearLayout) {
                                                TextProgressBar startView = subView.findViewById(R.id.game_group_start);
                                                if (startView != null) {
                                                    GameConfig data = (GameConfig) startView.getTag();
                                                    if (data != null && data.getAppid() == appId) {
                                                        startView.setText(status, text);
                                                        startView.setProgress(progress);
                                                        // Only the inner loop stops here, so the scan goes
                                                        // on through the other visible rows.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // The single-game row is updated only if its position lies
                                        // between the first and last visible positions; off-screen
                                        // rows get the state when they are bound again.
                                        if (index >= firstIndex && index <= lastIndex) {
                                            TextProgressBar startView = (TextProgressBar) ((BaseViewHolder) listGame.findViewHolderForAdapterPosition(index)).getView(R.id.game_start);
                                            // This path always passes -1 as the status, not the
                                            // status received.
                                            startView.setText(-1, text);
                                            startView.setProgress(progress);
                                            // Returning ends the whole scan after the one
                                            // single-row update.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            StatisticsManager.errorLog(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
