/*
 * Holds the state behind the seat screen: observable lists with item bindings for the area-price
 * grid and the selected-seat list, and single-shot events the activity observes for remove taps
 * and the change-screening command. lockSeat turns the chosen seats into request parameters and
 * shows a loading dialog until the repository replies. On a zero result code with parseable lock
 * data, it opens MovieConfirmOrderActivity with the film, cinema name, schedule, lock data and
 * seats, then finishes. Failures show the server's message or a generic one.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.LockDatad;
import com.fenvemex.hsbb.movie.bean.Schedule;
import com.fenvemex.hsbb.movie.bean.Seat;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.ui.order.MovieConfirmOrderActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import java.util.ArrayList;
import java.util.HashMap;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SeatSelectionViewModel extends BaseViewModel<DataRepository> {


    //区域价格
    public ObservableList<AreaPriceItemViewModel> observablePriceData = new ObservableArrayList<>();
    /**
     * Binds each item view model to the viewModel variable of the area-price item layout.
     */
    public ItemBinding<AreaPriceItemViewModel> areaPrice = ItemBinding.of(com.fenvemex.hsbb.movie.BR.viewModel, R.layout.list_item_seat_area_price);

    public ObservableList<SeatSelectedItemViewModel> observableSeatSelectData = new ObservableArrayList<>();
    public ItemBinding<SeatSelectedItemViewModel> itemSeatSelect = ItemBinding.of(com.fenvemex.hsbb.movie.BR.viewModel, R.layout.list_item_seat_selected);


    /**
     * Package-private; fired only through clickChange, and observed by the activity to leave for
     * the cinema detail screen.
     */
    SingleLiveEvent changeSeatEvent = new SingleLiveEvent();
    /**
     * Observed by the activity, which forwards the item's section id and seat to every seat
     * fragment.
     */
    public SingleLiveEvent<SeatSelectedItemViewModel> clickRemove = new SingleLiveEvent<>();
    public BindingCommand clickChange = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            changeSeatEvent.call();

        }
    });




    public SeatSelectionViewModel(Application application, DataRepository repository) {
        super(application, repository);


    }

    /**
     * Ids, names and areas are each joined with a trailing comma, e.g. seats with ids 11 and 12
     * give "11,12,". Seats without an area are skipped in areas, so that string can hold fewer
     * entries than num.
     */
    public void lockSeat(Film film, String cinemaName, Schedule schedule , ArrayList<Seat> selectedSeats, int marketAmount, int saleAmount) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("scheduleId", schedule.getSchedulesId());
        String seatIdStr = "";
        String seatNameStr = "";
        String areaStr = "";
        for (Seat selectedSeat : selectedSeats) {
            seatIdStr += selectedSeat.getExtId() + ",";
            seatNameStr += selectedSeat.getName() + ",";
            if (!StringUtils.isEmpty(selectedSeat.getArea())) {
                areaStr += selectedSeat.getArea() + ",";
            }
        }
        params.put("seatIds", seatIdStr);
        params.put("seatNames", seatNameStr);
        params.put("areas", areaStr);
        params.put("num", selectedSeats.size());
        // The dialog is shown before the request, and both callbacks dismiss it before anything
        // else.
        getUIChange().getShowDialogEvent().call();
        model.lockSeat(params, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString result) {
                getUIChange().getDismissDialogEvent().call();
                // A nonzero code, or data that does not parse into LockDatad, dismisses the dialog
                // and leaves the user on the screen with no message.
                if (result.getResultCode() == 0) {
                    LockDatad lockDatad = (LockDatad) JsonBuilder.getObjectFromJsonString(result.getData(), LockDatad.class);
                    if (lockDatad != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("film", film);
                        bundle.putString("cinemaName", cinemaName);
                        bundle.putParcelable("schedule", schedule);
                        bundle.putParcelable("lockInfo", lockDatad);
                        bundle.putParcelableArrayList("seats", selectedSeats);
                        StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_24,
                                StatisticsManager.addExtParameter("mname", film.getShowName(), "score", film.getRemark(), "price", schedule.getSalePrice(), "cname",cinemaName));

                        startActivity(MovieConfirmOrderActivity.class,bundle);
                        finish();
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSString result) {
                getUIChange().getDismissDialogEvent().call();
                // Prefers the server's message and falls back to a generic failure text when it is
                // empty.
                if (!StringUtils.isEmpty(result.resultMsg)) {
                    showToast(result.resultMsg);
                } else {
                    showToast("请求数据失败!");
                }
            }
        });
    }
}
