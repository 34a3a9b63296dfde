/*
 * Drives seat selection for one screening: it reads the schedule, cinema and film from the
 * launching intent, shows the header and an area-price grid, and builds one SeatViewFragment per
 * section in a view pager. Each SelectSeatEvent received over EventBus replaces that section's
 * seat list in selectAreaSeat. showSelectSeatName then flattens all sections into selectedSeats,
 * refreshes the selected-seat list and recomputes the totals. Confirming passes those seats and
 * totals to SeatSelectionViewModel.lockSeat, and remove taps arrive through clickRemove and are
 * broadcast to every fragment. Registration with EventBus happens in initData and is undone in
 * onDestroy.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.AreaPrice;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.Schedule;
import com.fenvemex.hsbb.movie.bean.Seat;
import com.fenvemex.hsbb.movie.databinding.ActivitySeatSelectionBinding;
import com.fenvemex.hsbb.movie.event.SelectSeatEvent;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择座位
 */
public class SeatSelectionActivity extends HSActivity<ActivitySeatSelectionBinding, SeatSelectionViewModel> {

    /**
     * Section id used when the schedule has no section ids, so exactly one fragment is still
     * created.
     */
    public static final String DEFAUULT_SECTIONID = "default_sectionId";

    /**
     * Holds five entries, the same count as the cap initData puts on area prices before showing
     * them.
     */
    public static final int[] AREA_PRICE_COLOR = new int[]{R.drawable.icn_seat_area_price_1, R.drawable.icn_seat_area_price_2, R.drawable.icn_seat_area_price_3, R.drawable.icn_seat_area_price_4, R.drawable.icn_seat_area_price_5};

    public static final String[] AREA_PRICE_COLOR_TEXT = new String[]{"#ffe4efff", "#fff0e3ff", "#ffffe9d4", "#ffd7faff", "#ffffe4f5"};

    public static final String[] AREA_PRICE_TEXT = new String[]{"普通区域:", "优选区域:", "黄金区域:", "钻石区域:", "超级VIP:"};

    private Cinema cinema;
    private Schedule schedule;
    private Film film;
    /**
     * Latest seat list per section id, replaced wholesale on each SelectSeatEvent; an empty list
     * leaves the key but contributes no seats.
     */
    private HashMap<String, ArrayList<Seat>> selectAreaSeat = new HashMap<>();
    private ArrayList<AreaPrice> areaPrices;
    /**
     * Totals in hundredths of the displayed price, e.g. 7000 is shown as 70.0; both are reset and
     * recomputed by calculateAmount.
     */
    private int marketAmount;
    private int saleAmount;
    /**
     * Null until the first SelectSeatEvent, rebuilt on each one; when null or empty, back goes
     * straight out and confirm only shows a toast.
     */
    private ArrayList<Seat> selectedSeats;
    /**
     * Stays null when the schedule extra is missing.
     */
    private ArrayList<SeatViewFragment> seatViewFragments;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_seat_selection;
    }

    @Override
    public SeatSelectionViewModel initViewModel() {
        ViewModelProvider.Factory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SeatSelectionViewModel.class);
    }


    @Override
    public void initData() {
        // Registration comes before the early return below, so events are received even when the
        // extras are missing.
        super.initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //标题
        setCommonBackTitle(binding.includeTitleLayout, 0, "选择座位");
        // Without extras the title is set but nothing else is, including the confirm button
        // listener.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        schedule = bundle.getParcelable(BaseViewModel.ParameterField.CONTENT_KEY_SCHEDULE);
        cinema = bundle.getParcelable(BaseViewModel.ParameterField.CONTENT_KEY_CINEMA);
        film = bundle.getParcelable(BaseViewModel.ParameterField.CONTENT_KEY_FILM);
        // Only cinema is null-checked here; film and schedule are read as if present whenever
        // cinema is.
        if (cinema != null) {
            binding.movieName.setText(film.getShowName());
            binding.cinemaAddress.setText(cinema.getCinemaName());
            // A show time of, for example, 2024-05-01 19:30:00 is shown as a "今天" prefix or the
            // Chinese weekday, followed by "5月1日 19:30".
            long millis = TimeUtils.string2Millis(schedule.getShowTime(), "yyyy-MM-dd HH:mm:ss");
            String millis2String = TimeUtils.millis2String(millis, "M月d日 HH:mm");
            String showTime;
            if (TimeUtils.isToday(millis)) {
                showTime = "今天" + millis2String;
            } else {
                showTime = TimeUtils.getChineseWeek(millis) + millis2String;
            }
            binding.movieShowTime.setText(showTime + " (" + schedule.getShowVersion() + ")");
        }
        if (schedule != null) {
            //设置区域价格
            binding.areaPriceList.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            binding.areaPriceList.setLayoutManager(gridLayoutManager);
            AreaPriceAdapter areaPriceAdapter = new AreaPriceAdapter();
            binding.areaPriceList.setAdapter(areaPriceAdapter);
            areaPrices = schedule.getAreaPriceList();
            // The grid is filled only when there are one to five area prices; they are sorted
            // ascending by sale price in place on the schedule's own list.
            if(ObjectUtils.isNotEmpty(areaPrices)&&areaPrices.size()<=5){
                Collections.sort(areaPrices, new Comparator<AreaPrice>() {
                    public int compare(AreaPrice p1, AreaPrice p2) {
                        return p1.getSalePrice().compareTo(p2.getSalePrice());
                    }
                });
                ArrayList<AreaPriceItemViewModel> priceItemViewModels = new ArrayList();
                for (AreaPrice areaPrice : areaPrices) {
                    AreaPriceItemViewModel viewModel = new AreaPriceItemViewModel(this.viewModel, areaPrice);
                    priceItemViewModels.add(viewModel);
                }
                this.viewModel.observablePriceData.addAll(priceItemViewModels);
            }


            binding.selectedTicketList.setLayoutManager(new GridLayoutManager(this, 3));
            String sectionIdStr = schedule.getSectionId();
            seatViewFragments = new ArrayList<>();
            if (StringUtils.isEmpty(sectionIdStr)) {
                seatViewFragments.add(SeatViewFragment.getInstance(DEFAUULT_SECTIONID, schedule));
            } else {
                // A value such as "3,7" yields two fragments, one for section "3" and one for
                // section "7", in that order.
                String sectionIds[] = sectionIdStr.split(",");
                for (String sectionId : sectionIds) {
                    seatViewFragments.add(SeatViewFragment.getInstance(sectionId, schedule));
                }
            }
            SeatViewPagerAdapter seatViewPagerAdapter = new SeatViewPagerAdapter(getSupportFragmentManager(), seatViewFragments);
            binding.seatViewPager.setAdapter(seatViewPagerAdapter);
        }
        //确认选座
        binding.btnConfirm.setOnClickListener(v -> {
            // The button text switches the mode: after seatFull sets it to movie_seat_change, a
            // tap leaves for CinemaMovieDetailActivity and finishes this screen.
            if (binding.btnConfirm.getText().equals(getString(R.string.movie_seat_change))) {
                startActivity(CinemaMovieDetailActivity.class);
                finish();
            } else {
                if (ObjectUtils.isNotEmpty(selectedSeats)) {
                    // The amounts passed are those from the most recent calculateAmount run.
                    viewModel.lockSeat(film, cinema.getCinemaName(), schedule, selectedSeats, marketAmount, saleAmount);
                } else {
                    Toast.makeText(SeatSelectionActivity.this, "请先选座!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectSeatEvent event) {
        selectAreaSeat.remove(event.getSectionId());
        selectAreaSeat.put(event.getSectionId(), event.getSeats());
        showSelectSeatName();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The section id and seat of the tapped item go to every fragment, not only the one owning
        // that section.
        viewModel.clickRemove.observe(this, seatSelectedItemViewModel -> {
            if (ObjectUtils.isNotEmpty(seatViewFragments)) {
                for (SeatViewFragment fragment : seatViewFragments) {
                    fragment.removeSeat(seatSelectedItemViewModel.sectionId, seatSelectedItemViewModel.seatSingleLiveEvent.getValue());
                }
            }
        });
        viewModel.changeSeatEvent.observe(this, o -> {
            // Logs the change-screening statistic, then opens CinemaMovieDetailActivity without
            // finishing this activity.
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_23,
                    StatisticsManager.addExtParameter("mname", film.getShowName(), "score", film.getRemark(), "price", schedule.getSalePrice(), "cname", cinema.getCinemaName()));
            startActivity(CinemaMovieDetailActivity.class);

        });
    }

    /**
     * Rebuilds the whole selection from selectAreaSeat each time; HashMap iteration sets the
     * order, so seats of different sections have no fixed order.
     */
    private void showSelectSeatName() {
        List<SeatSelectedItemViewModel> itemViewModels = new ArrayList<>();
        selectedSeats = new ArrayList<>();
        int selectSeatCount = 0;
        for (Map.Entry<String, ArrayList<Seat>> entry : selectAreaSeat.entrySet()) {
            String sectionId = entry.getKey();
            List<Seat> seats = entry.getValue();
            selectSeatCount += seats.size();
            for (Seat selectedSeat : seats) {
                selectedSeats.add(selectedSeat);
                SeatSelectedItemViewModel seatSelectedItemViewModel = new SeatSelectedItemViewModel(this.viewModel, schedule, sectionId, selectedSeat);
                itemViewModels.add(seatSelectedItemViewModel);
            }
        }
        // With any seat selected, the selection panel replaces the area-price grid, and a new
        // adapter is attached before the list is refilled.
        if (selectSeatCount > 0) {
            binding.layoutSelectedInfo.setVisibility(View.VISIBLE);
            binding.areaPriceList.setVisibility(View.GONE);
            SeatSelectedAdapter seatSelectedAdapter = new SeatSelectedAdapter();
            binding.selectedTicketList.setAdapter(seatSelectedAdapter);

            viewModel.observableSeatSelectData.clear();
            viewModel.observableSeatSelectData.addAll(itemViewModels);

            calculateAmount(selectedSeats);
        } else {
            binding.layoutSelectedInfo.setVisibility(View.GONE);
            // The price grid is shown again only if initData loaded area prices into it.
            if (viewModel.observablePriceData.size() > 0) {
                binding.areaPriceList.setVisibility(View.VISIBLE);
            }

        }

    }

    //总金额
    private void calculateAmount(ArrayList<Seat> selectedSeats) {
        marketAmount =0;
        saleAmount =0;
        if (ObjectUtils.isNotEmpty(selectedSeats)) {
            for (Seat selectedSeat : selectedSeats) {
                if (!StringUtils.isEmpty(selectedSeat.getArea()) && ObjectUtils.isNotEmpty(schedule.getAreaPriceList())) {
                    for (AreaPrice areaPrice : schedule.getAreaPriceList()) {
                        if (areaPrice.getArea().equals(selectedSeat.getArea())) {
                            marketAmount += areaPrice.getMarketPrice().intValue();
                            saleAmount += areaPrice.getSalePrice().intValue();
                        }
                    }
                } else {
                    marketAmount += schedule.getMarketPrice();
                    saleAmount += schedule.getSalePrice();
                }
            }
        }
        // Converts hundredths to the displayed amount, e.g. 7000 becomes "总票价:70.0".
        binding.selectTicketAmount.setText("总票价:" + saleAmount / 100f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // An empty list (all seats deselected) also goes back without confirmation.
        if (ObjectUtils.isEmpty(selectedSeats)) {
            super.onBackPressed();
        } else {
            SimpleConfirmDialog.newInstance("确定不要刚才选择的座位了吗？")
                    .setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                        @Override
                        public void onPositive() {
                            // Calls the superclass back handling directly, so this override is not
                            // reentered.
                            SeatSelectionActivity.super.onBackPressed();
                        }

                        @Override
                        public void onNegative() {

                        }
                    })
                    .show(getSupportFragmentManager(), SeatSelectionActivity.class.getSimpleName());
        }
    }

    /**
     * Returns as soon as one fragment is not full; only when every fragment reports isFull does it
     * switch the button to its change-screening mode and show the sold-out toast.
     */
    public void seatFull() {
        for (SeatViewFragment seatViewFragment : seatViewFragments) {
            if (!seatViewFragment.isFull) {
                return;
            }
        }
        binding.btnConfirm.setText(R.string.movie_seat_change);
        showToast("该场次已售空，请选择其他场次");

    }
}
