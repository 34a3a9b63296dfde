/*
 * Shows the cinemas of the saved or chosen city in a pull-to-refresh list, with a banner, an area
 * filter and a sort choice in the list header. A refresh starts in initData and again after each
 * city event. It sends the banner request and the cinema request. The cinema response fills
 * cinemaList, rebuilds the area popup from the cinemas' area names and runs filterData, which
 * filters by area, can sort by distance and passes the result to the adapter. Choosing an item in
 * either popup runs filterData again with both label texts, so the two TextViews hold the filter
 * state, while a self-reposting Runnable on mHandler turns the banner pages until onDestroy.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AppSettingUtil;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.common.widget.IndicatorView;
import com.fenvemex.hsbb.common.widget.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.fenvemex.hsbb.common.widget.refresh.api.RefreshLayout;
import com.fenvemex.hsbb.common.widget.refresh.header.HSRefreshHead;
import com.fenvemex.hsbb.common.widget.refresh.listener.OnRefreshListener;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.ChooseCinemaFilterBean;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.bean.FilmBanner;
import com.fenvemex.hsbb.movie.bean.Region;
import com.fenvemex.hsbb.movie.databinding.FragmentCinemaBinding;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSCinemaResult;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmBannerResult;
import com.fenvemex.hsbb.movie.request.CinemaListRequest;
import com.fenvemex.hsbb.movie.request.FilmBannerListRequest;
import com.fenvemex.hsbb.movie.ui.MovieMainActivity;
import com.fenvemex.hsbb.movie.ui.city.MovieChooseCityActivity;
import com.fenvemex.hsbb.movie.ui.movie.adapter.NowPalyBannerAdapter;
import com.fenvemex.hsbb.movie.ui.search.MovieSearchActivity;
import com.fenvemex.hsbb.movie.utils.LatLonToDistance;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles clicks on the search bar, the city label and both filter bars, and listens for refreshes
 * of the cinema list.
 */
public class CinemaFragment extends HSFragment<FragmentCinemaBinding, CinemaViewModel> implements View.OnClickListener, OnRefreshListener {
    private MovieMainActivity activity;
    //banner轮播间隔(毫秒)
    private static final int TIME = 5 * 1000;
    /**
     * Runs bannerAutoScroll; pending posts are removed before each new schedule and in onDestroy.
     */
    private Handler mHandler = new Handler();
    private NowPalyBannerAdapter bannerAdapter;
    private CinemaAdapter cinemaAdapter;
    private HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter;
    private IndicatorView bannerIndicator;
    private View headView;
    private LinearLayout layoutArea;
    private LinearLayout layoutOther;
    private TextView tvArea;
    private TextView tvOther;
    private ListView lvPopupList;
    private ListView otherPopupList;
    private PopupWindow pwMyPopWindow; //地区筛选
    private PopupWindow otherPopWindow; //其他筛选
    /**
     * Area names are kept as keys in first-seen order, always starting with 全城; the map works as
     * an ordered set and its values are unused.
     */
    private LinkedHashMap<String, String> areaMap = new LinkedHashMap<>();
    /**
     * Sort choices for the other popup, in insertion order; the values are unused.
     */
    private LinkedHashMap<String, String> otherMap = new LinkedHashMap<>();
    /**
     * Latest cinema list from the server; notifyDatachange empties it after each display, so a
     * later filter choice finds it empty and requests the list again.
     */
    public ArrayList<Cinema> cinemaList = new ArrayList<>();
    private ChooseCinemaFilterBean filterBean;
    private LinearLayout layoutScreen;

    private ViewPager topBanner;
    private RelativeLayout layoutBanner;
    /**
     * City whose id is sent with each cinema request; the EventBus handler replaces it.
     */
    private Region currentCity;
    /**
     * Kept so the previous listener can be removed before a new one is added on each banner
     * update.
     */
    private ViewPager.OnPageChangeListener bannerPageListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MovieMainActivity or this cast throws; the activity serves as the
        // context throughout.
        activity = (MovieMainActivity) context;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_cinema;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_15);
        // Paired with unregister in onDestroy, so city events arrive from creation until
        // destruction.
        EventBus.getDefault().register(this);//eventBus注册广播
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner loop, which would otherwise keep reposting itself.
        mHandler.removeCallbacks(bannerAutoScroll);
        EventBus.getDefault().unregister(this);
    }

    private void initHeadView() {
        // Inflated without a parent because the recycler adapter adds it as a header row.
        headView = LayoutInflater.from(activity).inflate(R.layout.cinema_banner_head_view, null);
        layoutBanner = headView.findViewById(R.id.layout_banner);
        topBanner = headView.findViewById(R.id.top_banner);
        bannerIndicator = headView.findViewById(R.id.banner_indicator);
        bannerAdapter = new NowPalyBannerAdapter(activity);
        topBanner.setAdapter(bannerAdapter);
        //地区筛选
        layoutArea = headView.findViewById(R.id.layout_area);
        tvArea = headView.findViewById(R.id.tv_area);
        //其他筛选
        layoutOther = headView.findViewById(R.id.layout_other);
        tvOther = headView.findViewById(R.id.tv_other);
        //筛选条件layout
        layoutScreen = headView.findViewById(R.id.layout_screen);
        layoutArea.setOnClickListener(this);
        layoutOther.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        imitateStatusBar();
        initHeadView();
        String key = CinemaFragment.class.getName();
        // The saved city is a JSON Region stored under the city chooser's class name; currentCity
        // is used right away and by every cinema request.
        String city = AppSettingUtil.getInstant().readString(MovieChooseCityActivity.class.getName());
        currentCity = (Region) JsonBuilder.getObjectFromJsonString(city, Region.class);
        binding.chooseCity.setText(currentCity.getRegionName());
        Log.e("缓存电影的城市列表", "key = " + key + "  读取本地城市  = " + AppSettingUtil.getInstant().readString(city));
        cinemaAdapter = new CinemaAdapter(activity);
        headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(cinemaAdapter);
        // The banner and the filter bar live in this header, so they scroll with the list.
        headerAndFooterRecyclerViewAdapter.addHeaderView(headView);
        binding.recyclerCinema.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerCinema.setAdapter(headerAndFooterRecyclerViewAdapter);
        binding.cinemaFrame.setRefreshHeader(new HSRefreshHead(activity));
        binding.cinemaFrame.setOnRefreshListener(this);
        // Triggers onRefresh, which loads the banner and the cinemas for currentCity.
        binding.cinemaFrame.autoRefresh();
        binding.layoutSearch.setOnClickListener(this);

        binding.chooseCity.setOnClickListener(this);
        // Only the sort popup is built here; the area popup is built once cinemas arrive, because
        // its entries come from their area names.
        iniSortData();
        iniPopupWindow();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The two requests run independently; only the cinema request ends the refresh animation.
        requestBanner();
        getCinemaList();
    }

    /**
     * 请求banner
     */
    private void requestBanner() {

        FilmBannerListRequest request = new FilmBannerListRequest(activity);
        request.post(HSCMSFilmBannerResult.class, new CMSRequestBase.CMSRequestListener<HSCMSFilmBannerResult>() {
            @Override
            public void onReponseSuccess(HSCMSFilmBannerResult result) {

                if (result.isSuccess()) {
                    updateBanner(result.getData());
                }
            }

            @Override
            public void onReponseFailure(HSCMSFilmBannerResult result) {
                // Shows the generic network message when there is no result, the code is -1 or the
                // message is empty; otherwise it shows the server's message.
                if (result == null || result.getResultCode() == -1 || TextUtils.isEmpty(result.getResultMsg()))
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                else
                    ToastUtils.showShort(result.getResultMsg());
            }
        });
    }

    /**
     * 请求容器影院列表数据
     */
    private void getCinemaList() {
        CinemaListRequest request = new CinemaListRequest(activity);
        // Today's date in yyyy-MM-dd form is sent together with the city id.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String currentTime = formatter.format(curDate);
        request.addParams(currentCity.getCityId(), currentTime);
        request.post(HSCMSCinemaResult.class, new CMSRequestBase.CMSRequestListener<HSCMSCinemaResult>() {
            @Override
            public void onReponseSuccess(HSCMSCinemaResult result) {
                // The previous list is emptied whatever the result code turns out to be.
                cinemaList.clear();
                // Code 0 with a list, even an empty one, counts as success; any other result hides
                // the filter bar and shows a single type-1 row.
                if (result.getResultCode() == 0 && result.getCinemaList() != null) {
                    layoutScreen.setVisibility(View.VISIBLE);
                    cinemaList = (ArrayList<Cinema>) result.getCinemaList();
                    updataCinemaList(cinemaList);

                    // Only a non-empty list resets the no-more-data state of the footer.
                    if (result.getCinemaList() != null && result.getCinemaList().size() > 0) {
                        binding.cinemaFrame.resetNoMoreData(); //重置底部加载
                    }
                    //请求成功数据显示后延迟300毫秒请求完毕
                    binding.cinemaFrame.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.cinemaFrame.finishRefresh();
                        }
                    }, 300);
                } else {
                    layoutScreen.setVisibility(View.GONE);
                    // The only row shown in this case; the local list shadows the field, which
                    // stays empty.
                    Cinema cinema = new Cinema();
                    cinema.setType(1);
                    List<Cinema> cinemaList = new ArrayList<>();
                    cinemaList.add(cinema);
                    cinemaAdapter.updateData(cinemaList);
                    binding.cinemaFrame.finishRefresh();
                }
            }

            @Override
            public void onReponseFailure(HSCMSCinemaResult result) {
                // The refresh ends before the toast, so a failure never leaves the header
                // spinning.
                binding.cinemaFrame.finishRefresh();
                if (result == null || result.getResultCode() == -1 || TextUtils.isEmpty(result.getResultMsg()))
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                else
                    ToastUtils.showShort(result.getResultMsg());
            }
        });
    }

    /**
     * 筛选地区
     *
     * @param cinemaList
     */
    private void updataCinemaList(List<Cinema> cinemaList) {
        try {
            // Rebuilt from scratch on each response, so areas of an earlier city do not linger.
            areaMap.clear();
            if (binding.recyclerCinema != null) {
                areaMap.put("全城", ""); //APP筛选功能  （附加数据） 默认第一条数据为全城,
                for (int i = 0; i < cinemaList.size(); i++) {
                    Cinema cinemalist = cinemaList.get(i);
                    // Sets the first distance text from LatLonToDistance; sortData overwrites it
                    // when 距离最近 is chosen.
                    cinemalist.setFarAway(LatLonToDistance.getDistance(cinemalist));
                    // Duplicate names collapse into one key, e.g. cinemas in areas A, B, A give
                    // the keys 全城, A, B.
                    areaMap.put(cinemalist.getCountryName(), "");
                }
                iniAreaPopupWindow();
                if (cinemaList.isEmpty()) {
                    cinemaAdapter.updateData(cinemaList);
                } else {
                    // Applies the filter shown on the two labels to the new list.
                    filterData(tvArea.getText().toString(), tvOther.getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化排序数据
     */
    private void iniSortData() {
        otherMap.put("距离最近", "");
        otherMap.put("默认排序", "");
    }

    /***
     *
     * 地区筛选
     ***/
    private void iniAreaPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) ContextManager.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = layoutInflater.inflate(R.layout.area_popupwindow, null);
        lvPopupList = popupWindow.findViewById(R.id.area_popup_list);
        pwMyPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pwMyPopWindow.setFocusable(true);
        // A copy of the keys taken now, so a later change to areaMap needs a new popup.
        final List<String> areaNames = new ArrayList<String>(areaMap.keySet());
        lvPopupList.setAdapter(new ArrayAdapter<String>(activity, R.layout.list_item_popupwindow, R.id.tv_list_item, areaNames));

        lvPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the popup, stores the choice in the label, filters by both labels and
                // then restores the label style.
                pwMyPopWindow.dismiss();
                tvArea.setText(areaNames.get(position));
                filterData(tvArea.getText().toString(), tvOther.getText().toString());
                reductionArea();
            }
        });
        // The background, together with setOutsideTouchable, lets a tap outside close the popup.
        pwMyPopWindow.setBackgroundDrawable(new ColorDrawable());
        pwMyPopWindow.setOutsideTouchable(true);
        // However the popup closes, by item click or outside tap, the window is undimmed and the
        // label restored.
        pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                reductionArea();
            }
        });
    }

    /***
     *
     * 其他筛选
     ***/

    private void iniPopupWindow() {
        LayoutInflater layoutInflater = (LayoutInflater) ContextManager.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindow = layoutInflater.inflate(R.layout.other_popupwindow, null);
        otherPopupList = popupWindow.findViewById(R.id.other_popup_list);
        otherPopWindow = new PopupWindow(popupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherPopWindow.setFocusable(true);
        // Copied once; the sort choices never change after iniSortData.
        final List<String> otherNames = new ArrayList<String>(otherMap.keySet());
        otherPopupList.setAdapter(new ArrayAdapter<String>(activity, R.layout.list_item_other_popupwindow, R.id.tv_other_list_item, otherNames));

        otherPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same order of steps as the area popup, but for the sort label.
                otherPopWindow.dismiss();
                tvOther.setText(otherNames.get(position));
                filterData(tvArea.getText().toString(), tvOther.getText().toString());
                reductionOther();
            }
        });
        otherPopWindow.setBackgroundDrawable(new ColorDrawable());
        otherPopWindow.setOutsideTouchable(true);
        otherPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                reductionOther();
            }
        });
    }

    /**
     * 设置背景色透明度
     *
     * @param f
     */
    private void backgroundAlpha(float f) {
        // Alpha 0.7 dims the whole activity window while a popup is open; 1.0 restores it.
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);

    }

    /**
     * 复原地区样式
     */
    private void reductionArea() {
        // The down arrow and unselected colour mark the closed state; onClick switches to the up
        // arrow and selected colour when opening.
        Drawable nav = getResources().getDrawable(R.drawable.icn_movie_arrow_down);
        nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
        tvArea.setCompoundDrawables(null, null, nav, null);
        tvArea.setTextColor(getResources().getColor(R.color.popup_window_no_select));
    }


    /**
     * 复原其他样式
     */
    private void reductionOther() {
        // Same reset as reductionArea, applied to the sort label.
        Drawable nav = getResources().getDrawable(R.drawable.icn_movie_arrow_down);
        nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
        tvOther.setCompoundDrawables(null, null, nav, null);
        tvOther.setTextColor(getResources().getColor(R.color.popup_window_no_select));
    }

    /***
     * 筛选
     * @param area
     * @param other
     */

    private void filterData(String area, String other) {

        // A new bean on each call; fillData reads it, so it must be set before fillData runs.
        filterBean = new ChooseCinemaFilterBean();
        filterBean.setArea(area);
        filterBean.setOther(other);

        // Once a list has been shown, cinemaList is empty, so a popup choice re-requests the list;
        // the response comes back here through updataCinemaList with the list filled.
        if (ObjectUtils.isNotEmpty(cinemaList)) {
            fillData(cinemaList);
        } else {
            getCinemaList();
        }
    }

    /**
     * 过滤数据
     *
     * @param cinemaList
     */
    private void fillData(ArrayList<Cinema> cinemaList) {
        String area = filterBean.getArea(); //选择的是哪个地区
        String other = filterBean.getOther(); //选择其他的 类型
        // 全城 keeps every cinema; any other label keeps only cinemas whose area name equals it
        // exactly.
        if (area.equals("全城")) {
            notifyDatachange(sortData(other, cinemaList));
        } else {
            ArrayList<Cinema> filmsList = new ArrayList<>();
            for (Cinema cinema : cinemaList) {
                if (cinema.getCountryName().equals(area)) filmsList.add(cinema);
            }
            notifyDatachange(sortData(other, filmsList));
        }
    }

    /**
     * 距离排序
     *
     * @param cinemalist
     * @return
     */
    private ArrayList<Cinema> sortData(String sort, ArrayList<Cinema> cinemalist) {
        // Only 距离最近 changes the order; 默认排序 returns the list in server order. The list is sorted
        // in place and the same object is returned.
        if (sort.equals("距离最近")) {
            for (Cinema cinema : cinemalist) {
                // The view model's distance replaces the text set in updataCinemaList, e.g. 1.5
                // becomes "1.5km".
                double distance = viewModel.getDistance(cinema); //距离
                cinema.setDistance(distance);
                cinema.setFarAway(distance + "km");
            }
            Collections.sort(cinemalist, new Comparator<Cinema>() {
                @Override
                public boolean equals(Object obj) {
                    return false;
                }

                @Override
                public int compare(Cinema o1, Cinema o2) {
                    // Ascending by distance, e.g. 3.2, 0.8, 1.5 become 0.8, 1.5, 3.2.
                    return new Double(o1.getDistance()).compareTo(new Double(o2.getDistance()));
                }
            });
        }
        return cinemalist;
    }

    /**
     * 刷新数据
     *
     * @param filmsData
     */
    private void notifyDatachange(ArrayList<Cinema> filmsData) {
        cinemaAdapter.updateData(filmsData);
        // Emptying the field after display is what makes the next filterData request fresh data.
        cinemaList.clear();
    }

    @Override
    public CinemaViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(activity.getApplication());
        // Scoped to the host activity, so every get of this class within that activity returns the
        // same instance.
        return ViewModelProviders.of(activity, factory).get(CinemaViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }

    /**
     * 设置容器轮播图
     *
     * @param banners
     */
    private void updateBanner(final List<FilmBanner> banners) {

        try {
            // Does nothing until initHeadView has created the header views.
            if (topBanner == null || bannerIndicator == null || layoutBanner == null)
                return;
            // A null or empty list hides the banner area.
            if (!ObjectUtils.isEmpty(banners) && banners.size() >= 1) {
                layoutBanner.setVisibility(View.VISIBLE);
                bannerAdapter.refreshData(banners);
                bannerIndicator.setCount(banners.size());
                bannerIndicator.setScreenCount(banners.size(), ContextCompat.getColor(activity, R.color.primary), Color.parseColor("#7fABABAB"));
                bannerIndicator.invalidate();
                // Removing the old listener keeps a single listener after repeated refreshes; each
                // listener captures its own banners list.
                if (bannerPageListener != null) {
                    topBanner.removeOnPageChangeListener(bannerPageListener);
                }
                bannerPageListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Maps the pager position onto the banner count, e.g. position 7 with 3
                        // banners selects dot 1.
                        int currentIndex = position % banners.size();
                        bannerIndicator.onScreenChange(currentIndex);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                };
                topBanner.addOnPageChangeListener(bannerPageListener);
                // Clearing pending posts first keeps only one auto-scroll loop running, however
                // often the banners refresh.
                mHandler.removeCallbacks(bannerAutoScroll);
                mHandler.postDelayed(bannerAutoScroll, TIME);
            } else {
                layoutBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Runnable bannerAutoScroll = new Runnable() {
        @Override
        public void run() {

            try {
                // Reads the page, schedules the next tick and then advances one page; because the
                // repost comes first, an exception in setCurrentItem does not stop the loop.
                int currentItem = topBanner.getCurrentItem();
                //继续延时执行 此runnable
                mHandler.postDelayed(this, TIME);

                topBanner.setCurrentItem(currentItem + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onClick(View v) {

        // Each filter bar toggles: a tap while its popup is open closes it, and the dismiss
        // listener undims the window and restores the label.
        if (v.getId() == R.id.layout_search) {
            startActivity(new Intent(getActivity(), MovieSearchActivity.class));
        } else if (v.getId() == R.id.choose_city) {
            MovieChooseCityActivity.start(getActivity());
        } else if (v.getId() == R.id.layout_area) {
            // Null until the first cinema response builds the area popup, so taps before then do
            // nothing.
            if (pwMyPopWindow != null) {
                if (pwMyPopWindow.isShowing()) {
                    pwMyPopWindow.dismiss();
                } else {
                    // Opening dims the window and switches the label to the up arrow and the
                    // selected colour.
                    pwMyPopWindow.showAsDropDown(layoutArea);//显示在正下方
                    backgroundAlpha(0.7f);
                    Drawable nav = getResources().getDrawable(R.drawable.icn_movie_arrow_upward);
                    nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                    tvArea.setCompoundDrawables(null, null, nav, null);
                    tvArea.setTextColor(getResources().getColor(R.color.popup_window_select));
                }
            }
        } else if (v.getId() == R.id.layout_other) {
            if (otherPopWindow != null) {
                if (otherPopWindow.isShowing()) {
                    otherPopWindow.dismiss();
                } else {
                    otherPopWindow.showAsDropDown(layoutOther);//显示在正下方
                    backgroundAlpha(0.7f);
                    Drawable nav = getResources().getDrawable(R.drawable.icn_movie_arrow_upward);
                    nav.setBounds(0, 0, nav.getMinimumWidth(), nav.getMinimumHeight());
                    tvOther.setCompoundDrawables(null, null, nav, null);
                    tvOther.setTextColor(getResources().getColor(R.color.popup_window_select));
                }
            }
        }
    }

    //eventBus 监听
    @Subscribe(threadMode = ThreadMode.MAIN)  //事件处理函数
    public void onEventMainThread(Region city) {
        // Takes the new city, refreshes for it and resets both labels, so the list that comes back
        // is shown for the whole city, nearest first.
        if (ObjectUtils.isNotEmpty(city)) {
            binding.chooseCity.setText(city.getRegionName());
            currentCity = city;
            binding.cinemaFrame.autoRefresh();
            tvArea.setText("全城");
            tvOther.setText("距离最近");
            // Rebuilt from the current areaMap, which still holds the previous city's areas;
            // updataCinemaList rebuilds it again when the new list arrives.
            iniAreaPopupWindow();
        }
    }
}
