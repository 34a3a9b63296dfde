/*
 * Shows films opening soon in the saved city, grouped under a heading for each opening day, with
 * an auto-scrolling banner above the list. initData restores the city from app settings, builds
 * the banner header, wraps a MovieAdapter in a header adapter and starts a refresh; the refresh
 * listener resets the page and requests the banner and film lists, and their callbacks fill the
 * header and the rows. A Region posted on the EventBus replaces the city and refreshes again.
 * Banner auto-scroll is a Handler runnable that reposts itself every five seconds until
 * onDestroyView removes it.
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
import com.fenvemex.hsbb.common.utils.DateUtil;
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
import com.fenvemex.hsbb.movie.databinding.FragmentComeingSoonBinding;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ComeingSoonFragment extends HSFragment<FragmentComeingSoonBinding, ComeingSoonViewModel> implements OnRefreshLoadMoreListener {

    /**
     * City the film list is requested for; set in initData from settings and replaced by Region
     * events.
     */
    Region region;
    private MovieAdapter movieAdapter;
    private NowPalyBannerAdapter bannerAdapter;
    /**
     * Set in onAttach, so it is non-null before initData runs; the cast means this fragment can
     * only be attached to MovieMainActivity.
     */
    private MovieMainActivity activity;
    private View headView;

    private ViewPager topBanner;
    private IndicatorView bannerIndicator;
    /**
     * Reset to 0 by every full refresh; requestFilm treats page 0 specially.
     */
    private int page;
    private Handler mHandler = new Handler();
    private ViewPager.OnPageChangeListener bannerPageListener;
    /**
     * Delay in milliseconds between banner auto-scroll steps.
     */
    private static final int TIME = 5000;

    /**
     * Wraps movieAdapter so the banner view can be added or removed as a header above the film
     * rows.
     */
    private HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter;


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_comeing_soon;
    }

    private void initHeadView() {
        // Inflated without a parent because it becomes a list header; the banner fields set here
        // are null until this runs, which updateBanner checks for.
        headView = LayoutInflater.from(activity).inflate(R.layout.movie_banner_head_view, null);
        topBanner = headView.findViewById(R.id.top_banner);
        bannerIndicator = headView.findViewById(R.id.banner_indicator);
        bannerAdapter = new NowPalyBannerAdapter(activity);
        topBanner.setAdapter(bannerAdapter);
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public void initData() {
        // The city is stored as JSON under the chosen-city screen's class name; it has to be read
        // before the autoRefresh below, since requestFilm reads region.getCityId().
        region = (Region) JsonBuilder.getObjectFromJsonString(AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName()), Region.class);
        initHeadView();

        movieAdapter = new MovieAdapter(activity, 2);
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(movieAdapter);
        // Added up front; requestBanner removes the header when the banner call returns no data
        // and adds it back on a later call that has data.
        headerAndFooterRecyclerViewAdapter.addHeaderView(headView);
        binding.rlContent.setLayoutManager(new LinearLayoutManager(activity));
        binding.rlContent.setAdapter(headerAndFooterRecyclerViewAdapter);
        binding.movieNowPlayFrame.setRefreshHeader(new HSRefreshHead(activity));
        // Load-more is turned off, so requests start only from pull-to-refresh or autoRefresh.
        binding.movieNowPlayFrame.setEnableLoadMore(false);
        binding.movieNowPlayFrame.setOnRefreshLoadMoreListener(this);
        // Triggers onRefresh, which issues the first banner and film requests.
        binding.movieNowPlayFrame.autoRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MovieMainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the
        // fragment's lifetime rather than its view's.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("jdoe", getClass().getSimpleName() + "  onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the auto-scroll chain so the runnable no longer touches the banner of a destroyed
        // view.
        mHandler.removeCallbacks(bannerScrollRunnable);
        Log.e("jdoe", getClass().getSimpleName() + "  onDestoryView");
    }

    @Override
    public void onSelect() {
        // Sends a statistics event each time this page becomes the selected one.
        super.onSelect();
        //statistics
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_05);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Region region) {
        // Null events are ignored; any other region replaces the current one, and autoRefresh
        // reloads banner and films for it.
        if (region != null) {
            this.region = region;
            binding.movieNowPlayFrame.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Always a full refresh: page goes back to 0 and the banner is requested again.
        refreashData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    //自动滚动Banner
    Runnable bannerScrollRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int currentPosition = topBanner.getCurrentItem();
                // The next step is posted before the page advances, so an exception from
                // setCurrentItem does not end the chain; each run moves the banner forward by one
                // page, and onPageSelected maps the page back to a dot with a modulo.
                mHandler.postDelayed(bannerScrollRunnable, TIME);
                currentPosition++;
                topBanner.setCurrentItem(currentPosition);
            } catch (Exception e) {
                e.printStackTrace();
                StatisticsManager.errorLog(e);
            }
        }
    };

    public void updateBanner(final List<FilmBanner> adsForBanner) {
        try {
            // The header views exist only after initHeadView; calls before that are dropped.
            if (topBanner == null || bannerIndicator == null) {
                return;
            }
            // An empty list only hides the indicator; the previous banner pages and scroll timer
            // are left as they were.
            if (adsForBanner.isEmpty() || adsForBanner.size() < 1) {
                bannerIndicator.setVisibility(View.GONE);
            } else {
                bannerIndicator.setVisibility(View.VISIBLE);
                bannerAdapter.refreshData(adsForBanner);
                bannerIndicator.setCount(adsForBanner.size());
                bannerIndicator.setScreenCount(adsForBanner.size(), ContextCompat.getColor(activity, R.color.primary)
                        , Color.parseColor("#7fABABAB"));
                bannerIndicator.invalidate();
                // The old listener is removed so repeated refreshes do not stack listeners, each
                // holding its own earlier banner list.
                if (bannerPageListener != null) {
                    topBanner.removeOnPageChangeListener(bannerPageListener);
                }
                bannerPageListener = new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Maps the page to an indicator dot, e.g. page 7 with 3 banners lights dot
                        // 1.
                        int index = position % adsForBanner.size();
                        bannerIndicator.onScreenChange(index);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                topBanner.addOnPageChangeListener(bannerPageListener);
                // Cancelling first keeps a single scroll chain running; otherwise each refresh
                // would add another chain and the banner would advance more often.
                mHandler.removeCallbacks(bannerScrollRunnable);
                mHandler.postDelayed(bannerScrollRunnable, TIME);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the left day is strictly earlier than the right; equal days, later
     * days and strings that do not parse as year-month-day all give false.
     */
    public boolean compareDate(String leftDateString, String rightDate) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (sdf1.parse(leftDateString).before(sdf1.parse(rightDate))) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /********片源列表数据***********/
    public void updateFilmData(List<Film> list) {
        // A null list leaves the current rows as they are, while an empty list clears them.
        if (list == null) {
            return;
        }
        List<Object> listData = new ArrayList<>();
        if (list.size() == 0) {
            movieAdapter.updateData(listData);
            return;
        }
        //遍历list
        HashMap<String, List<Film>> map = new HashMap<String, List<Film>>();
        // Films are grouped by opening day, keeping the server order within each day.
        for (Film film : list) {
            String date = film.getOpenDay();
            if (map.get(date) == null) {
                //表示第一次存入相应日期的电影数据
                List<Film> filmList = new ArrayList<Film>();
                filmList.add(film);
                //存入map中
                map.put(date, filmList);
            } else {
                //表示已经存入了
                List<Film> filmList = map.get(date);
                filmList.add(film);
                map.put(date, filmList);
            }
        }

        //取出map中的key值
        Set<String> set = map.keySet();

        // HashMap keys come out in no fixed order, hence the sort below.
        List<String> dates = new ArrayList<>();
        for (String date : set) {
            dates.add(date);
        }
        //按日期升序排序
        for (int i = 0; i < dates.size(); i++) {
            // Each pass walks from the end towards i, swapping neighbours when the later entry is
            // the earlier day, so the earliest remaining day ends up at position i; e.g. days 3,
            // 1, 2 become 1, 3, 2 after pass 0 and 1, 2, 3 after pass 1.
            for (int j = dates.size() - 1; j > i; j--) {
                if (compareDate(dates.get(j), dates.get(j - 1))) {
                    String string = dates.get(j);
                    dates.set(j, dates.get(j - 1));
                    dates.set(j - 1, string);
                }
            }
        }

        //插入片源
        for (String date : dates) {
            // The adapter gets one flat mixed list: a day heading string from DateUtil.dateToWeek,
            // then that day's Film objects, then the next day's heading.
            listData.add(DateUtil.dateToWeek(date));
            listData.addAll(map.get(date));
        }


        movieAdapter.updateData(listData);
    }

    private void requestFilm() {
        //请求电影数据
        FilmListRequest filmListRequest = new FilmListRequest(activity);
        // Uses the city id of the current region.
        filmListRequest.addParams(1, region.getCityId(), "");
        filmListRequest.post(HSCMSFilmResult.class, new CMSRequestBase.CMSRequestListener<HSCMSFilmResult>() {
            @Override
            public void onReponseSuccess(HSCMSFilmResult cmsBase) {
                if (cmsBase.isSuccess() && cmsBase.getFilmList() != null) {
                    updateFilmData(cmsBase.getFilmList());
                    // refreashData is only called with true, so page is 0 here: a non-empty list
                    // clears the no-more-data state and an empty one sets it.
                    if (page == 0 && cmsBase.getFilmList() != null && cmsBase.getFilmList().size() > 0) {
                        binding.movieNowPlayFrame.resetNoMoreData();
                    } else if (cmsBase.getFilmList() == null || cmsBase.getFilmList().size() == 0) {
                        binding.movieNowPlayFrame.finishLoadMoreWithNoMoreData();
                    }
                    // On success the refresh indicator closes after a 300 ms delay; on the other
                    // paths it closes at once.
                    binding.movieNowPlayFrame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.movieNowPlayFrame.finishRefresh();
                        }
                    }, 300);
                } else {
                    binding.movieNowPlayFrame.finishRefresh();
                    // An unsuccessful response clears the rows, while a failed request below keeps
                    // whatever was shown.
                    updateFilmData(new ArrayList<>());
                }
            }

            @Override
            public void onReponseFailure(HSCMSFilmResult cmsBase) {
                binding.movieNowPlayFrame.finishRefresh();
            }
        });
    }

    private void requestBanner() {
        //请求Banner数据
        FilmBannerListRequest filmBannerListRequest = new FilmBannerListRequest(activity);
        filmBannerListRequest.post(HSCMSFilmBannerResult.class, new CMSRequestBase.CMSRequestListener<HSCMSFilmBannerResult>() {
            @Override
            public void onReponseSuccess(HSCMSFilmBannerResult cmsBase) {
                if (cmsBase.isSuccess() && cmsBase.getData() != null) {
                    // Adds the header back if an earlier response without data removed it.
                    if (headerAndFooterRecyclerViewAdapter.getHeaderView() == null) {
                        headerAndFooterRecyclerViewAdapter.addHeaderView(headView);
                    }
                    updateBanner(cmsBase.getData());
                } else {
                    // Without banner data the whole header, indicator included, is taken out of
                    // the list; a failed call leaves it as it is.
                    headerAndFooterRecyclerViewAdapter.removeHeaderView(headView);
                }
            }

            @Override
            public void onReponseFailure(HSCMSFilmBannerResult cmsBase) {
            }
        });
    }

    private void refreashData(boolean isFlush) {
        if (isFlush) {
            // A full refresh restarts paging and reloads the banner, while the other branch only
            // advances the page counter; both paths then reload the film list.
            page = 0;
            requestBanner();
        } else {
            page++;
        }
        requestFilm();
    }


}
