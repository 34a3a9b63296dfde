/*
 * Wraps one Schedule for a list row and exposes formatted strings for the layout: sale price,
 * market price, start time and end time. The schedule is held in a SingleLiveEvent that is set
 * once in the constructor, and every getter returns an empty string when it holds no value. A row
 * click passes the schedule to the parent ScheduleFragmentViewModel, which decides whether to log
 * in or to open seat selection.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.fenvemex.hsbb.common.base.ItemViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Schedule;

public class ScheduleItemViewModel extends ItemViewModel<ScheduleFragmentViewModel> {
    public SingleLiveEvent<Schedule> scheduleSingleLiveEvent = new SingleLiveEvent<>();
    public ScheduleItemViewModel(ScheduleFragmentViewModel viewModel, Schedule schedule) {
        super(viewModel);
        scheduleSingleLiveEvent.setValue(schedule);
    }

    /**
     * Prices are in hundredths and are divided by 100F, so 3550 becomes 35.5; a non-empty area
     * price list switches to the lowest-price format string.
     */
    public String getSalePrice() {
        Schedule schedule = scheduleSingleLiveEvent.getValue();
        if (schedule != null) {
            if (ObjectUtils.isEmpty(schedule.getAreaPriceList())) {
                return String.format(ContextManager.getString(R.string.movie_sale_price), String.valueOf(schedule.getSalePrice() / 100F));
            } else {
                return String.format(ContextManager.getString(R.string.movie_sale_low_price), String.valueOf(schedule.getSalePrice() / 100F ));
            }
        }
        return "";
    }
   public String getMarkerPrice(){
        if (scheduleSingleLiveEvent.getValue()!=null){
            // Uses the same division by 100F as the sale price, formatted with the movie_price
            // string.
            return  String.format(ContextManager.getString(R.string.movie_price),String.valueOf(scheduleSingleLiveEvent.getValue().getMarketPrice()/100F));
        }
        return "";
    }
    public String movieStartTime() {
        Schedule schedule = scheduleSingleLiveEvent.getValue();
        if (schedule != null) {
            // The show time is parsed with the full date-time pattern and only the hour and minute
            // are kept, e.g. a time ending in 19:30:00 gives 19:30.
            long startTime = TimeUtils.string2Millis(schedule.getShowTime(), "yyyy-MM-dd HH:mm:ss");
            return TimeUtils.millis2String(startTime, "HH:mm");
        }
        return "";
    }

    public String movieEndTime() {
        String timeStr = "";
        Schedule schedule = scheduleSingleLiveEvent.getValue();
        if (schedule != null) {
            long endTime = TimeUtils.string2Millis(schedule.getCloseTime(), "yyyy-MM-dd HH:mm:ss");
            // Same HH:mm conversion applied to the closing time, with 散场 appended.
            timeStr = TimeUtils.millis2String(endTime, "HH:mm") + "散场";
        }

        return timeStr;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //viewModel是父类的viewModel
            viewModel.observableList.indexOf(ScheduleItemViewModel.this);
            // Forwards this row's schedule to the parent view model, which handles the login check
            // and navigation.
            viewModel.OnBtnByClick(scheduleSingleLiveEvent.getValue());
        }
    });

}
