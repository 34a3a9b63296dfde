/*
 * initData must run first: it sets the channel and posts the stored news and banners. A
 * pull-to-refresh fires getOperateDate, getPGCData and getRecommendData(refresh) together. Each
 * request resets its own loaded flag, and each answer, success or failure, sets that flag and
 * calls showRefreshed, which merges only once all three flags are set. Scrolling to the end calls
 * getRecommendData for the next page. loadGeneration drops stale answers. mHsnews is the single
 * list that every listDataEvent carries, changed in place.
 */
package com.fenvemex.hsbb.views.infoflow;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsad.HSDataAD;
import com.fenvemex.hsad.HSInsertAD;
import com.fenvemex.hsad.HSSdk;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.ad.AdManager;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBanner;
import com.fenvemex.hsbb.common.JsonParse.HSCMSNews;
import com.fenvemex.hsbb.common.JsonParse.HSCMSOperateInfo;
import com.fenvemex.hsbb.common.JsonParse.HSCMSPgc;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSOprateInfo;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSPgc;
import com.fenvemex.hsbb.common.entity.AdConfig;
import com.fenvemex.hsbb.common.entity.ChannelBannerBean;
import com.fenvemex.hsbb.common.entity.ChannelRefreshBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.constans.InfoFlowConst;
import com.fenvemex.hsbb.data.DataRepository;
import com.fenvemex.hsbb.data.Injection;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表页的数据：频道资讯分页读取，下拉刷新时运营位、PGC 与资讯一起请求，三者都返回后再一起显示，
 * 频道的广告位插在配置的位置上。
 */
public class NewsFragmentViewModel extends BaseViewModel<DataRepository> {

    /** 列表数据超过该时长未刷新时，再次进入频道自动刷新 */
    private static final long OUT_TIME = 10 * 60 * 1000L;
    /**
     * Sent as pageSize with each news list request.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The same instance is posted on listDataEvent each time and is cleared and refilled rather
     * than replaced, so observers always hold the current rows.
     */
    public ArrayList<HSNews> mHsnews = new ArrayList<>();
    /**
     * Null after a failed operate request; showRefreshed then adds no operation rows.
     */
    public ArrayList<HSOprateInfo> mOperateInfo;
    public boolean operateLoaded;
    /**
     * Its pageNum is the last news page merged into the list.
     */
    public ChannelRefreshBean refreshPar;
    public StringBuilder ucAdReportList = new StringBuilder();

    /**
     * Carries -1 after a failed refresh, otherwise the number of news rows the refresh returned.
     */
    private final SingleLiveEvent<Integer> refreshCountEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<ArrayList<HSNews>> listDataEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<HSNews> addFirstAdDataEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<HSDataAD> removeFirstAdDataEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> autoPlayVideoEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<ArrayList<ChannelBannerBean>> bannerDataEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> thirdNewsShowEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> changeListBgForAD = new SingleLiveEvent<>();
    private final SingleLiveEvent<HSNews> goNewDetailEvent = new SingleLiveEvent<>();

    /**
     * Null until initData runs. getRecommendData returns without it, and the other requests read
     * it directly.
     */
    private HSChannel channel;
    private boolean pgcLoaded;
    private boolean recommendLoaded;
    /**
     * Set while a news request is in flight, so repeated scroll callbacks at the bottom send only
     * one load-more.
     */
    private boolean isLoading;
    /** Counts the news requests; an answer to an older one than the latest is dropped. */
    private int loadGeneration;
    private List<HSPgc> mPgcInfo;
    /**
     * The news page of the latest refresh; empty after a failed one.
     */
    private ArrayList<HSNews> mRefreshNews;
    /**
     * Makes showRefreshed keep the old list instead of replacing it.
     */
    private boolean refreshFailed;
    /** The interstitial's row, at the head of mHsnews until NewsListAdapter.removeFirstAD takes it out. */
    private HSNews insertAdRow;

    public NewsFragmentViewModel(@NonNull Application application) {
        super(application, Injection.provideDemoRepository());
    }

    /**
     * Shows the channel's stored news and banners at once; the refresh that follows replaces them.
     */
    public void initData(HSChannel channel) {
        this.channel = channel;
        refreshPar = HSMainActivity.Companion.getChannelRefreshPar(channel.getChannelKey());
        // First visit to this channel: a fresh bean is made and registered under the channel key.
        if (refreshPar == null) {
            refreshPar = new ChannelRefreshBean("", "", 1, 0, "", 0, null, null);
            HSMainActivity.Companion.setChannelRefreshPar(channel.getChannelKey(), refreshPar);
        }
        try {
            // The stored rows replace whatever the list held before.
            List<HSNews> stored = model.getLocalCacheNews(channel.getChannelKey());
            mHsnews.clear();
            mHsnews.addAll(stored);
            // An empty store posts nothing, so the view is left as it was until the refresh
            // answers.
            if (!mHsnews.isEmpty()) {
                listDataEvent.setValue(mHsnews);
            }
            // And the banners that the last refresh stored, which LocalChannelLayout.createBanner reads.
            String banners = AppSettingUtil.getInstant().readString("ChannelBanner_" + channel.getChannelKey());
            if (!TextUtils.isEmpty(banners)) {
                bannerDataEvent.setValue(new ArrayList<>(JsonBuilder.getObjectLstFromJsonString(banners, ChannelBannerBean.class)));
            }
        } catch (Exception e) {
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * True once more than ten minutes have passed since InfoFlowConst.REFRESH_TIME: 600001 ms ago
     * gives true, exactly 600000 gives false.
     */
    public boolean outTimeRefresh() {
        return System.currentTimeMillis() - InfoFlowConst.REFRESH_TIME > OUT_TIME;
    }

    /**
     * 运营位（推荐频道）
     */
    public void getOperateDate(final RefreshLayout refreshLayout) {
        // Reset so showRefreshed waits for this answer before merging.
        operateLoaded = false;
        CMSRequestBase<HSCMSOperateInfo> request = new CMSRequestBase<>(ContextManager.getAppContext(), "/news/operate");
        request.addParam("channelKey", channel.getChannelKey());
        request.post(HSCMSOperateInfo.class, new CMSRequestBase.CMSRequestListener<HSCMSOperateInfo>() {
            @Override
            public void onReponseSuccess(HSCMSOperateInfo response) {
                mOperateInfo = response.getData();
                operateLoaded = true;
                showRefreshed(refreshLayout);
            }

            @Override
            public void onReponseFailure(HSCMSOperateInfo response) {
                mOperateInfo = null;
                operateLoaded = true;
                showRefreshed(refreshLayout);
            }
        });
    }

    /**
     * 频道的 PGC 专栏
     */
    public void getPGCData(final RefreshLayout refreshLayout) {
        pgcLoaded = false;
        CMSRequestBase<HSCMSPgc> request = new CMSRequestBase<>(ContextManager.getAppContext(), "/news/pgc");
        request.addParam("channelKey", channel.getChannelKey());
        request.post(HSCMSPgc.class, new CMSRequestBase.CMSRequestListener<HSCMSPgc>() {
            @Override
            public void onReponseSuccess(HSCMSPgc response) {
                mPgcInfo = response.getData();
                pgcLoaded = true;
                showRefreshed(refreshLayout);
            }

            @Override
            public void onReponseFailure(HSCMSPgc response) {
                mPgcInfo = null;
                pgcLoaded = true;
                showRefreshed(refreshLayout);
            }
        });
    }

    /**
     * 频道资讯：isRefresh 为 true 时读第一页并替换列表，否则读下一页接在后面。
     */
    public void getRecommendData(final RefreshLayout refreshLayout, final boolean isRefresh) {
        // A load-more is dropped while any news request is in flight. A refresh always goes ahead
        // and outdates the older request through loadGeneration.
        if ((isLoading && !isRefresh) || channel == null) {
            return;
        }
        isLoading = true;
        recommendLoaded = false;
        // For example, a load-more with generation 4 is in flight and a refresh takes 5. When page
        // 4's answer arrives, loadGeneration is 5, so it is ignored.
        final int generation = ++loadGeneration;
        // A refresh asks for page 1; a load-more asks for the page after the last one merged, so
        // pageNum 3 gives a request for 4.
        final int pageNum = isRefresh ? 1 : refreshPar.getPageNum() + 1;
        CMSRequestBase<HSCMSNews> request = new CMSRequestBase<>(ContextManager.getAppContext(), "/news/list");
        request.addParam("channelKey", channel.getChannelKey());
        request.addParam("cityName", HsRegionManager.getCacheCity());
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", PAGE_SIZE);
        request.post(HSCMSNews.class, new CMSRequestBase.CMSRequestListener<HSCMSNews>() {
            @Override
            public void onReponseSuccess(HSCMSNews response) {
                // A stale answer leaves isLoading set; the newer request's answer clears it.
                if (generation != loadGeneration) {
                    return;
                }
                isLoading = false;
                ArrayList<HSNews> page = response.getDataUncompress();
                // Each row is stamped with the channel key before it is stored or shown.
                for (HSNews news : page) {
                    news.setChannel(channel.getChannelKey());
                }
                // A refresh stores the page, resets the page counter to 1, and hands the page to
                // showRefreshed, which shows it only once the other two requests have answered.
                if (isRefresh) {
                    saveNews(page);
                    refreshPar.setPageNum(1);
                    refreshFailed = false;
                    mRefreshNews = page;
                    recommendLoaded = true;
                    showRefreshed(refreshLayout);
                } else if (!page.isEmpty()) {
                    refreshPar.setPageNum(pageNum);
                    // A reopened feed shows the stored rows, which can hold this page's already.
                    List<String> shown = new ArrayList<>();
                    for (HSNews news : shownNews()) {
                        shown.add(news.getArticleCode());
                    }
                    for (HSNews news : page) {
                        // Rows whose article code is already in the list are skipped.
                        if (!shown.contains(news.getArticleCode())) {
                            mHsnews.add(news);
                        }
                    }
                    listDataEvent.setValue(mHsnews);
                    // The store reads the batch saved last first: the shown news rows again, in their order.
                    saveNews(shownNews());
                }
            }

            @Override
            public void onReponseFailure(HSCMSNews response) {
                if (generation != loadGeneration) {
                    return;
                }
                isLoading = false;
                // A failed load-more leaves the list and pageNum as they were. A failed refresh
                // still counts as answered, so the merge runs, keeps the old rows and reports -1.
                if (isRefresh) {
                    refreshFailed = true;
                    mRefreshNews = new ArrayList<>();
                    recommendLoaded = true;
                    showRefreshed(refreshLayout);
                }
            }
        });
    }

    /**
     * Once the operation slots, the PGC columns and the news have all answered: operation slots
     * first, then the columns, then the news.
     */
    private void showRefreshed(RefreshLayout refreshLayout) {
        // Each of the three answers calls this method, so whichever answers last does the merge,
        // in any order.
        if (!operateLoaded || !pgcLoaded || !recommendLoaded) {
            return;
        }
        ArrayList<HSNews> list = new ArrayList<>();
        // Operation rows are flagged isOperation 1 and get no article code, so shownNews leaves
        // them out of what is saved.
        if (mOperateInfo != null) {
            for (HSOprateInfo info : mOperateInfo) {
                HSNews news = new HSNews();
                news.setTitle(info.getTitle());
                news.setSrcName(info.getSrcName());
                news.setThumbUrl(info.getThumbUrl());
                news.setLinkUrl(info.getLinkUrl());
                news.setType(info.getType());
                news.setShowType(info.getShowType());
                news.setVideoLength(info.getVideoLength());
                news.setVideoSize(info.getVideoSize());
                news.setVideoUrl(info.getVideoUrl());
                news.setIsOperation(1);
                news.setChannel(channel.getChannelKey());
                list.add(news);
            }
        }
        // PGC rows take the pgc id as their article code and are told apart by ITEM_TYPE_PGC.
        if (mPgcInfo != null) {
            for (HSPgc pgc : mPgcInfo) {
                HSNews news = new HSNews();
                news.setArticleCode(pgc.getPgcId());
                news.setTitle(pgc.getTitle());
                news.setShowType(InfoFlowConst.ITEM_TYPE_PGC);
                news.setChannel(channel.getChannelKey());
                news.setExpandObj1(pgc);
                list.add(news);
            }
        }
        // Set by the refresh answer before recommendLoaded becomes true, so it is never null here.
        list.addAll(mRefreshNews);
        // The channel's own ad rows (adNew/config) at their places; a place past the end appends.
        for (AdConfig config : AdManager.Companion.getInstance().getTopInfo(channel.getChannelKey())) {
            HSNews ad = new HSNews();
            ad.setShowType(InfoFlowConst.ITEM_TYPE_AD);
            ad.setChannel(channel.getChannelKey());
            ad.setExpandObj1(HSSdk.newData(ContextManager.getAppContext(), config.getAdNumber()));
            // Configs are applied in order, so earlier ads shift later places. For example, with
            // 12 rows and indexes 2 then 5, the first ad lands at 2 and the second at 5, counting
            // the first; an index of 20 appends the ad at the end.
            list.add(Math.min(config.getIndex(), list.size()), ad);
        }
        // After a failed refresh the merged list is thrown away and the old rows stay on screen.
        if (!refreshFailed) {
            // The interstitial row comes back at the head only if it is still in the current list;
            // once removed, it is not put back.
            if (mHsnews.contains(insertAdRow)) {
                list.add(0, insertAdRow);
            }
            // Refilled in place so the list object observers hold stays the same.
            mHsnews.clear();
            mHsnews.addAll(list);
            listDataEvent.setValue(mHsnews);
        }
        // Counts only the news page, not the operation, PGC or ad rows.
        refreshCountEvent.setValue(refreshFailed ? -1 : mRefreshNews.size());
        // Load-more and other callers pass null here.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // Fires after each merge, including a failed one, so a video in view can start.
        autoPlayVideoEvent.setValue(true);
    }

    /**
     * The rows of mHsnews that the channel's news list gave: those with an article code, not its PGC
     * columns. Only these, as the store numbers the rows it keeps by their place in the list given.
     */
    private List<HSNews> shownNews() {
        List<HSNews> news = new ArrayList<>();
        for (HSNews row : mHsnews) {
            if (!TextUtils.isEmpty(row.getArticleCode()) && row.getShowType() != InfoFlowConst.ITEM_TYPE_PGC) {
                news.add(row);
            }
        }
        return news;
    }

    /**
     * Hands the store its own copy of the rows. A failure is only logged, and the list on screen
     * is not affected.
     */
    private void saveNews(List<HSNews> page) {
        try {
            model.saveNews(new ArrayList<>(page), channel.getChannelKey());
        } catch (Exception e) {
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * 频道轮播图
     */
    public void getBannerData() {
        // Not part of the three-way refresh wait; banners are posted as soon as they arrive.
        CMSRequestBase<HSCMSBanner> request = new CMSRequestBase<>(ContextManager.getAppContext(), "/channel/banner");
        request.addParam("channelKey", channel.getChannelKey());
        request.addParam("cityName", HsRegionManager.getCacheCity());
        request.post(HSCMSBanner.class, new CMSRequestBase.CMSRequestListener<HSCMSBanner>() {
            @Override
            public void onReponseSuccess(HSCMSBanner response) {
                // LocalChannelLayout.createBanner reads the banners from this cache.
                ArrayList<ChannelBannerBean> banners = new ArrayList<>(response.getData());
                // Stored under the same key that initData reads on the next visit.
                AppSettingUtil.getInstant().saveString("ChannelBanner_" + channel.getChannelKey(),
                        JsonBuilder.getStringFromModel(banners));
                bannerDataEvent.setValue(banners);
            }

            @Override
            public void onReponseFailure(HSCMSBanner response) {
            }
        });
    }

    /**
     * Loads the next page when the last row shows, and plays a video once scrolling stops.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Each time scrolling stops, observers are asked to auto-play.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideoEvent.setValue(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Only on downward scrolls whose last visible row is the adapter's last. With 20
                // items, position 19 triggers it, and isLoading blocks repeat requests while that
                // page loads.
                if (dy > 0 && manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
                    getRecommendData(null, false);
                }
            }
        };
    }

    public void onItemClick(int position, HSNews hsNews) {
        // Marks the object passed in, which is the list's own row when it comes from the adapter.
        hsNews.setIsReaded(true);
        goNewDetailEvent.setValue(hsNews);
    }

    /**
     * 插屏广告结束后，将其作为第一条广告显示在列表中
     */
    public void addInsertAdData(HSInsertAD ad) {
        // Works before initData too, with an empty channel key.
        HSNews news = new HSNews();
        news.setShowType(InfoFlowConst.ITEM_TYPE_AD);
        news.setChannel(channel == null ? "" : channel.getChannelKey());
        news.setExpandObj1(ad.getDataAD());
        // Kept so showRefreshed can keep the row at the head across refreshes.
        insertAdRow = news;
        mHsnews.add(0, news);
        addFirstAdDataEvent.setValue(news);
    }

    /**
     * 回到前台时，恢复暂停前全屏播放的视频
     */
    public void backToFullScreen(RecyclerView recyclerView) {
        // Only views currently attached to the RecyclerView are checked; each full-screen player
        // among them is resumed.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            VideoView videoView = recyclerView.getChildAt(i).findViewById(R.id.image_video_view);
            if (videoView != null && videoView.isFullScreen()) {
                videoView.resume();
            }
        }
    }

    public SingleLiveEvent<Integer> getRefreshCountEvent() {
        return refreshCountEvent;
    }

    public SingleLiveEvent<ArrayList<HSNews>> getListDataEvent() {
        return listDataEvent;
    }

    public SingleLiveEvent<HSNews> getAddFirstAdDataEvent() {
        return addFirstAdDataEvent;
    }

    public SingleLiveEvent<HSDataAD> getRemoveFirstAdDataEvent() {
        return removeFirstAdDataEvent;
    }

    public SingleLiveEvent<Boolean> getAutoPlayVideoEvent() {
        return autoPlayVideoEvent;
    }

    public SingleLiveEvent<ArrayList<ChannelBannerBean>> getBannerDataEvent() {
        return bannerDataEvent;
    }

    public SingleLiveEvent<Integer> getThirdNewsShowEvent() {
        return thirdNewsShowEvent;
    }

    public SingleLiveEvent<String> getChangeListBgForAD() {
        return changeListBgForAD;
    }

    public SingleLiveEvent<HSNews> getGoNewDetailEvent() {
        return goNewDetailEvent;
    }
}
