/*
 * Row model for one chosen seat in the pop-up list. It formats the seat's display name from its
 * section id and its price from the schedule, and it passes remove clicks to the parent.
 */
package com.fenvemex.hsbb.movie.ui.seat;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.common.base.ItemViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.movie.bean.AreaPrice;
import com.fenvemex.hsbb.movie.bean.Schedule;
import com.fenvemex.hsbb.movie.bean.Seat;

import java.util.List;

/**
 * 座位详情 选中座位
 */

public class SeatSelectedItemViewModel extends ItemViewModel<SeatSelectionViewModel> {
    public SingleLiveEvent<Seat> seatSingleLiveEvent = new SingleLiveEvent<>();
    private Schedule schedule;

    public SeatSelectedItemViewModel(SeatSelectionViewModel viewModel, Schedule schedule, String sectionId, Seat seat) {
        super(viewModel);
        seatSingleLiveEvent.setValue(seat);
        this.sectionId = sectionId;
        this.schedule = schedule;
    }

    //点击事件
    public BindingCommand clickRemove = new BindingCommand<>(() -> {
        viewModel.clickRemove.setValue(this);
    });

    public String sectionId;

    public String getSeatName() {
        Seat seat = seatSingleLiveEvent.getValue();
        if (null != seat) {
            if (SeatSelectionActivity.DEFAUULT_SECTIONID.equals(sectionId)) {
                return seat.getName();
            } else {
                // Any non-default section id must contain a colon. The text after the first colon
                // prefixes the seat name, so "01:VIP" with seat "3-5" shows "VIP3-5".
                String sectionString = sectionId.split(":")[1];
                return sectionString + seat.getName();
            }
        }
        return "";
    }

    public String getPrice() {
        Seat seat = seatSingleLiveEvent.getValue();
        if (null != seat) {
            String price = "";
            // Falls back to the schedule's sale price when the seat has no area or the schedule
            // lists no area prices. Prices are in hundredths, so 3500 shows "¥35.0".
            if (StringUtils.isEmpty(seat.getArea()) || !ObjectUtils.isNotEmpty(schedule.getAreaPriceList())) {
                float samll = 100f;
                price = (float) schedule.getSalePrice() / samll + "";
                return "¥" + price;
            }
            List<AreaPrice> prices = schedule.getAreaPriceList();
            for (AreaPrice areaPrice : prices) {
                // The first area whose name matches the seat's is used, so 4250 becomes "¥42.5";
                // if none matches, the method returns an empty string.
                if (areaPrice.getArea().equals(seat.getArea())) {
                    return "¥" + areaPrice.getSalePrice().intValue() / 100.0F;
                }
            }
        }
        return "";
    }
}
