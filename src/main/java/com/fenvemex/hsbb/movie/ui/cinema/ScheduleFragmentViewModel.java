/*
 * Backs one day's showtime list: observableList holds the row view models, and itemBinding binds
 * each row to listitem_schedule_item through the viewModel variable. ScheduleFragment sets cinema
 * and film from its arguments before the rows are shown. When a row is clicked, OnBtnByClick
 * either records a statistics event and opens seat selection with the schedule, cinema and film,
 * or, if the user is not logged in, posts a ManualLoginEvent on the default EventBus.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.app.Application;
import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.Schedule;
import com.fenvemex.hsbb.movie.ui.seat.SeatSelectionActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;

public class ScheduleFragmentViewModel extends BaseViewModel {
    public ObservableList<ScheduleItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<ScheduleItemViewModel> itemBinding = ItemBinding.<ScheduleItemViewModel>of(BR.viewModel, R.layout.listitem_schedule_item);
    public Cinema cinema;
    public Film film;
    public ScheduleFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * film must already be set, because its name and remark are read for the statistics event
     * before navigation.
     */
    public void OnBtnByClick(Schedule schedule) {
       if (AccountManager.getInstance().isLogin()){
           //统计:影院排期选场点击
           StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appmovie_21
                   , StatisticsManager.addExtParameter("mname",film.getShowName()
                           ,"score",film.getRemark()
                           ,"price",schedule.getSalePrice()));
           // The schedule, cinema and film are passed to the seat screen under the ParameterField
           // keys.
           Bundle bundle = new Bundle();
           bundle.putParcelable(ParameterField.CONTENT_KEY_SCHEDULE, schedule);
           bundle.putParcelable(ParameterField.CONTENT_KEY_CINEMA, cinema);
           bundle.putParcelable(ParameterField.CONTENT_KEY_FILM, film);
           startActivity(SeatSelectionActivity.class, bundle);
       }else {
           // The seat screen is not opened on this branch; only the login event is posted.
           EventBus.getDefault().post(new ManualLoginEvent(getApplication(),ManualLoginEvent.login_movie));
       }
    }
}
