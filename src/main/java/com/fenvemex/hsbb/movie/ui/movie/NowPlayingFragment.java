/*
 * Shows the films now playing in the chosen city, with an auto-advancing banner pager added as a
 * header row above the film list. A pull-to-refresh runs once at setup and again whenever a Region
 * event arrives. Each refresh resets the page counter, requests the banners and then requests the
 * films, and each response updates either the banner pager or the film adapter and ends the
 * refresh animation. One Handler drives the banner auto-scroll, and its pending task is cleared
 * before every restart and when the view is destroyed.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.widget.IndicatorView;
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.header.HSRefreshHead;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshLoadMoreListener;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.FilmBanner;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.movie.databinding.FragmentNowPlayingBinding;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmBannerResult;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmResult;
import com.fenvemex.hsbb.movie.request.FilmBannerListRequest;
import com.fenvemex.hsbb.movie.request.FilmListRequest;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;
import com.fenvemex.hsbb.movie.ui.movie.adapter.MovieAdapter;
import com.fenvemex.hsbb.movie.ui.movie.adapter.NowPalyBannerAdapter;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NowPlayingFragment extends HSFragment<FragmentNowPlayingBinding, NowPlayingViewModel> implements OnRefreshLoadMoreListener {
    private MovieAdapter movieAdapter;
    private ViewPager topBanner;
    private IndicatorView indicator;
    private View headView;
    private NowPalyBannerAdapter adapter;
    private MovieMainActivity activity;
    /**
     * Page index of the film list; each refresh resets it to 0, and requestFilm only clears the
     * no-more-data state while it is 0.
     */
    private int page;
    /**
     * City whose films are requested; initData loads it from the cached JSON and Region events
     * replace it, and requestFilm reads its city id.
     */
    Region region;


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_now_playing;
    }

    /**
     * Inflates the banner header with no parent, since the header adapter attaches it, and binds
     * the pager to the banner adapter; it must run before initData adds headView.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(activity).inflate(R.layout.movie_banner_head_view, null);
        topBanner = headView.findViewById(R.id.top_banner);
        indicator = headView.findViewById(R.id.banner_indicator);
        adapter = new NowPalyBannerAdapter(activity);
        topBanner.setAdapter(adapter);
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    private HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter;



    @Override
    public void initData() {
        String key = MovieChooseCityActivity.class.getName();
        // Restores the last chosen city, which is stored as JSON under the city picker's class
        // name as the key.
        region=JsonBuilder.getObjectFromJsonString(AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName()),Region.class);
        Log.e("缓存电影的城市列表","key = "+key+"  读取本地城市  = "+AppSettingUtil.getInstant().readString(key));
        initHeadView();
        movieAdapter = new MovieAdapter(activity, 1);
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(movieAdapter);
        // The header is added before the wrapper is set on the RecyclerView, so the banner is the
        // first row from the start.
        headerAndFooterRecyclerViewAdapter.addHeaderView(headView);
        binding.rlContent.setLayoutManager(new LinearLayoutManager(activity));
        binding.rlContent.setAdapter(headerAndFooterRecyclerViewAdapter);
        binding.movieNowPlayFrame.setRefreshHeader(new HSRefreshHead(activity));
        // Only pull-to-refresh is enabled, and onLoadMore does nothing.
        binding.movieNowPlayFrame.setEnableLoadMore(false);
        binding.movieNowPlayFrame.setOnRefreshLoadMoreListener(this);
        // Starts the refresh animation and fires onRefresh, which performs the first banner and
        // film load.
        binding.movieNowPlayFrame.autoRefresh();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MovieMainActivity, or this cast throws ClassCastException; that
        // activity is the Context used for inflating, adapters and requests.
        activity = (MovieMainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so Region events arrive for the
        // whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.e("mingyu",getClass().getSimpleName()+"  onCreateView");
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("mingyu",getClass().getSimpleName()+"  onDestoryView");
        // Stops the banner auto-scroll, so the task no longer drives the pager of a view that is
        // gone.
        mHandler.removeCallbacks(bannerScrollTask);
    }

    @Override
    public void onSelect() {
        super.onSelect();
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_02);
    }

    /**
     * Delay in milliseconds between automatic banner page changes.
     */
    private static final int TIME = 5000;
    private Handler mHandler = new Handler();
    /**
     * The listener currently on the banner pager, kept so that the next updateBanner can remove it
     * before adding a new one.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    // Advances the banner to the next page every TIME milliseconds
    Runnable bannerScrollTask = new Runnable() {
        @Override
        public void run() {
            try {
                int currentItem = topBanner.getCurrentItem();
                // Reposting before the page change keeps the cycle alive even if setCurrentItem
                // throws; only removeCallbacks in updateBanner or onDestroyView stops it.
                mHandler.postDelayed(bannerScrollTask, TIME);
                topBanner.setCurrentItem(currentItem + 1);
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }

        }
    };

    /**
     * Receives a Region posted on EventBus on the main thread; null is ignored, otherwise the city
     * is replaced and a full refresh reloads the banner and the films.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Region region) {
        if (region != null) {
            this.region = region;
            binding.movieNowPlayFrame.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always reloads from the first page, the banner included.
        refreashData(true);
    }

    /**
     * Returns early until initHeadView has set the pager and the indicator; an empty list hides
     * the indicator and leaves the pager and the auto-scroll as they were.
     */
    public void updateBanner(final List<FilmBanner> banners) {
        try {
            if (topBanner == null || indicator == null) {
                return;
            }

            if (banners.isEmpty() || banners.size() < 1) {
                indicator.setVisibility(View.GONE);
                return;
            }

            indicator.setVisibility(View.VISIBLE);

            adapter.refreshData(banners);
            indicator.setCount(banners.size());
            indicator.setScreenCount(banners.size(), ContextCompat.getColor(activity, R.color.primary), Color.parseColor("#7fABABAB"));
            indicator.invalidate();
            // Removing the old listener keeps one listener on the pager; otherwise each refresh
            // would add another that holds an older banner list.
            if (bannerPageListener != null) {
                topBanner.removeOnPageChangeListener(bannerPageListener);
            }
            bannerPageListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Maps the pager position onto the banner count for the indicator, so with 3
                    // banners position 7 gives 7 % 3 = 1, the second dot.
                    int selectedPosition = i % banners.size();
                    indicator.onScreenChange(selectedPosition);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            topBanner.addOnPageChangeListener(bannerPageListener);

            // Clearing any pending task before posting keeps a single auto-scroll cycle, which
            // starts TIME ms after new banners arrive.
            mHandler.removeCallbacks(bannerScrollTask);
            mHandler.postDelayed(bannerScrollTask, TIME);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them; films
     * are copied into a List<Object> because the adapter takes that type.
     */
    public void updateFilmData(List<Film> filmList) {
        if(filmList==null){
            return;
        }
        List<Object> dates = new ArrayList<>();
        if (filmList.size() == 0) {
            movieAdapter.updateData(dates);
        } else {
            for (Film film : filmList) {
                dates.add(film);
            }
            movieAdapter.updateData(dates);
        }

    }

    private void requestFilm(){
        FilmListRequest request = new FilmListRequest(activity);
        // Sends the city id of region, so region must be set before any refresh.
        request.addParams(2, region.getCityId(), "");
        request.post(HSCMSFilmResult.class, new CMSRequestBase.CMSRequestListener<HSCMSFilmResult>() {
            @Override
            public void onReponseSuccess(HSCMSFilmResult response) {
                if (response.isSuccess() && response.getFilmList() != null) {
                    updateFilmData(response.getFilmList());
                    // On the first page with films the no-more-data state is cleared, and an empty
                    // list sets it instead.
                    if(page==0&&response.getFilmList()!=null&&response.getFilmList().size()>0){
                        binding.movieNowPlayFrame.resetNoMoreData();
                    }else if(response.getFilmList()==null||response.getFilmList().size()==0){
                        binding.movieNowPlayFrame.finishLoadMoreWithNoMoreData();
                    }
                    // The refresh animation ends 300 ms after the list updates; the failure paths
                    // end it at once.
                    binding.movieNowPlayFrame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.movieNowPlayFrame.finishRefresh();
                        }
                    }, 300);
                } else {
                    // A failed result ends the refresh and clears the film rows.
                    binding.movieNowPlayFrame.finishRefresh();
                    updateFilmData(new ArrayList<Film>());
                }
            }

            @Override
            public void onReponseFailure(HSCMSFilmResult response) {
                // The failure callback only ends the refresh and keeps the rows already shown.
                binding.movieNowPlayFrame.finishRefresh();
            }
        });
    }
    private void requestBanner(){

        FilmBannerListRequest bannerListRequest = new FilmBannerListRequest(activity);
        bannerListRequest.post(HSCMSFilmBannerResult.class, new CMSRequestBase.CMSRequestListener<HSCMSFilmBannerResult>() {
            @Override
            public void onReponseSuccess(HSCMSFilmBannerResult response) {
                if (response.isSuccess() && response.getData() != null) {
                    // Re-adds the header if an earlier response without data removed it.
                    if(headerAndFooterRecyclerViewAdapter.getHeaderView()==null){
                        headerAndFooterRecyclerViewAdapter.addHeaderView(headView);
                    }
                    updateBanner(response.getData());
                } else {
                    // Without banner data the whole header row is removed, not just hidden.
                    headerAndFooterRecyclerViewAdapter.removeHeaderView(headView);
                }
            }

            // A failed request leaves the header and banner as they were.
            @Override
            public void onReponseFailure(HSCMSFilmBannerResult response) {
            }
        });
    }

    /**
     * Banners load only on refresh; both paths then request the films.
     */
    private void refreashData(boolean isRefresh){
        if (isRefresh) {
            page = 0;        //是下拉刷新
            requestBanner();
        } else {
            page++;        //是上拉刷新
        }
        requestFilm();

    }
}
