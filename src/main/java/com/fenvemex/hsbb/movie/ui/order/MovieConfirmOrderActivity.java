/*
 * Shows the order a user is about to pay for and hands payment to MovieConfirmOrderViewModel. The
 * order is built from the film, cinema name, schedule, seats and seat-lock data passed in the
 * intent extras. Paying is offered only while the view model's countdown is above zero; after that
 * the button opens CinemaMovieDetailActivity instead. The lock data's return value is parsed into
 * a SeatLockedModel, whose apply key is used both to pay and to release the seats when the user
 * backs out with no order number. When the view model reports an existing order, a dialog offers
 * to open the ticket list.
 */
package com.fenvemex.hsbb.movie.ui.order;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.LockDatad;
import com.fenvemex.hsbb.movie.bean.Schedule;
import com.fenvemex.hsbb.movie.bean.Seat;
import com.fenvemex.hsbb.movie.bean.SeatLockedModel;
import com.fenvemex.hsbb.movie.databinding.ActivityMovieConfirmOrderBinding;
import com.fenvemex.hsbb.movie.dialog.EditPhoneDialog;
import com.fenvemex.hsbb.movie.dialog.SelectPayTypeDialog;
import com.fenvemex.hsbb.movie.ui.cinema.CinemaMovieDetailActivity;
import com.fenvemex.hsbb.movie.ui.mine.order.OrderMovieActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;

public class MovieConfirmOrderActivity extends HSActivity<ActivityMovieConfirmOrderBinding, MovieConfirmOrderViewModel> {
    private Film film;
    private String cinemaName;
    private Schedule schedule;
    private ArrayList<Seat> seats;
    /**
     * Seat-lock result from the previous screen; its integer amounts are divided by 100 for
     * display.
     */
    private LockDatad lockData;
    private SeatLockedModel seatLockedModel;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_movie_confirm_order;
    }

    @Override
    public MovieConfirmOrderViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MovieConfirmOrderViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.includeTitleLayout, 0, "确认订单");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            film = bundle.getParcelable("film");
            cinemaName = bundle.getString("cinemaName");
            schedule = bundle.getParcelable("schedule");
            seats = bundle.getParcelableArrayList("seats");
            lockData = bundle.getParcelable("lockInfo");
            // Parsed once here because both the pay call and the back-press unlock need its apply
            // key.
            seatLockedModel = (SeatLockedModel) JsonBuilder.getObjectFromJsonString(lockData.getReturnValue(), SeatLockedModel.class);
            binding.orderMovieName.setText(film.getShowName());
            binding.orderCinemaName.setText(cinemaName);

            if (schedule != null) {
                // The show time arrives as yyyy-MM-dd HH:mm:ss. It is shown as month, day and
                // HH:mm, prefixed by the word for today or by the weekday name, and followed by
                // the show version in brackets.
                long t = TimeUtils.string2Millis(schedule.getShowTime(), "yyyy-MM-dd HH:mm:ss");
                String timeStr = TimeUtils.millis2String(t, "M月d日 HH:mm");
                if (TimeUtils.isToday(t)) {
                    timeStr = "今天" + timeStr;
                } else {
                    timeStr = TimeUtils.getChineseWeek(t) + timeStr;
                }
                timeStr = timeStr + " (" + schedule.getShowVersion() + ")";
                binding.orderMovieTime.setText(timeStr);

                // The hall name is followed by each seat name, separated by single spaces; hall H
                // with seats S1 and S2 gives "H S1 S2".
                StringBuilder seatText = new StringBuilder(schedule.getHallName());
                if (ObjectUtils.isNotEmpty(seats)) {
                    for (Seat seat : seats) {
                        seatText.append(" ");
                        seatText.append(seat.getName());
                    }
                }
                binding.orderMovieSeat.setText(seatText.toString());
            }

            // A market amount of 4500 is divided by 100 as a float and shows as 45.0.
            binding.orderMovieMoney.setText(String.format(getString(R.string.movie_price), String.valueOf((float) lockData.getMarketAmount() / 100)));
            // The discount is the market amount minus the amount to pay; 4500 and 3900 give 600,
            // shown as -6.0. A zero or negative difference shows 0.
            int t2 = lockData.getMarketAmount() - lockData.getAmount();
            if (t2 > 0) {
                binding.orderMovieDiscountMoney.setText(String.format(getString(R.string.movie_price), String.valueOf(-(float) t2 / 100)));
            } else {
                binding.orderMovieDiscountMoney.setText(String.format(getString(R.string.movie_price), "0"));
            }

            binding.orderFinalMoney.setText(String.format(getString(R.string.movie_price), String.valueOf((float) lockData.getAmount() / 100)));
        }
        // The phone chosen in the dialog is written into orderPhone, which the pay handler reads
        // back as the mobile number.
        binding.btnEditPhone.setOnClickListener(v -> {
            EditPhoneDialog dialog = EditPhoneDialog.newInstance();
            dialog.setInputPhoneListener(phone -> binding.orderPhone.setText(phone));
            dialog.show(getSupportFragmentManager(), MovieConfirmOrderActivity.class.getSimpleName());
        });
        binding.btnPay.setOnClickListener(v -> {
            // countDown is lowered once a second by the view model; once it reaches zero the pay
            // dialog is no longer offered.
            if (viewModel.countDown > 0) {
                // The phone is read when Pay is tapped, so an edit made while the pay-type dialog
                // is open is not used.
                String phone = binding.orderPhone.getText().toString();
                SelectPayTypeDialog dialog = new SelectPayTypeDialog();
                dialog.setSelectListener(payType -> {
                    // pay type 1 is WeChat Pay
                    if (payType == 1 && !AppUtils.isAppInstalled("com.tencent.mm")) {
                        showToast("还没有安装微信");
                    } else {
                        // Each seat adds its value and a comma, leaving a trailing comma: seats S1
                        // and S2 give seatStr "S1,S2,". Seats with an empty area add nothing to
                        // areaStr, so it can hold fewer entries than seatStr.
                        String areaStr = "", seatStr = "", seatIDStr = "";
                        for (Seat seat : seats) {
                            if (!StringUtils.isEmpty(seat.getArea()))
                                areaStr += seat.getArea() + ",";
                            seatStr += seat.getName() + ",";
                            seatIDStr += seat.getExtId() + ",";
                        }
                        viewModel.pay(payType, schedule.getSchedulesId(), areaStr, seats.size(), seatStr,
                                seatIDStr, seatLockedModel.getApply_key(), phone, cinemaName, film.getShowName(),
                                film.getRemark(), schedule.getSalePrice());
                    }
                });
                dialog.show(getSupportFragmentManager(), MovieConfirmOrderActivity.class.getSimpleName());

                // Sent when the pay-type dialog opens, before any type is chosen.
                StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appmovie_25, StatisticsManager.addExtParameter("mname", film.getShowName(),"score",film.getRemark(),"price",schedule.getSalePrice(),"cname", cinemaName));
            } else {
                startActivity(CinemaMovieDetailActivity.class);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Fires when pay reports an existing order; the dialog lets the user open the ticket list
        // or dismiss it.
        viewModel.existOrderEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{
                        getString(R.string.movie_order_exit_order), "去查看", "取消"});
                dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
                    @Override
                    public void onPositive() {
                        //跳转至我的电影票
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_28, StatisticsManager.addExtParameter("button", "1"));
                        startActivity(OrderMovieActivity.class);
                    }

                    @Override
                    public void onNegative() {
                        // The same event with button 0 records a cancel, and apppay_06 is sent
                        // only on this path.
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_28, StatisticsManager.addExtParameter("button", "0"));
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.apppay_06);
                    }
                });
                dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, but the unlock request below is still sent from the
        // view model.
        super.onBackPressed();
        // Seats are released only when there was a lock and no successful payment has set
        // orderNumber, so a paid order keeps its seats.
        if (lockData != null && StringUtils.isEmpty(viewModel.orderNumber)) {
            viewModel.unLockSeat(seatLockedModel.getApply_key());
        }
    }
}
