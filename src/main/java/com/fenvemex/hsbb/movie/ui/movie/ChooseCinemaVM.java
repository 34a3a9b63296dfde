/*
 * Backs the cinema-choice screen: two bindable commands turn taps on the address and other areas
 * into events the view observes, and requestMovieDates fetches the show dates of one film at one
 * cinema and publishes them as a list of strings. Every outcome of the date request ends with
 * showDatesEvent receiving a list, which is empty when the call fails, is unsuccessful or returns
 * no dates, so the view can handle all cases in one observer.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.data.DataRepository;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmOpenDayResult;

import java.util.ArrayList;

public class ChooseCinemaVM extends BaseViewModel<DataRepository> {
    SingleLiveEvent<ArrayList<String>> showDatesEvent = new SingleLiveEvent<>();

    SingleLiveEvent<Boolean> addressClickEvent = new SingleLiveEvent<>();
    SingleLiveEvent<Boolean> otherClickEvent = new SingleLiveEvent<>();

    /**
     * Bound from the layout; each tap fires addressClickEvent, and otherClick below does the same
     * for otherClickEvent.
     */
    public BindingCommand addressClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            addressClickEvent.call();
        }
    });

    public BindingCommand otherClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            otherClickEvent.call();
        }
    });

    public ChooseCinemaVM(@NonNull Application application) {
        super(application);
    }

    public ChooseCinemaVM(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

    public void requestMovieDates(String cinemaCode, String filmId) {
        model.getMovieShowDates(cinemaCode, filmId, new CMSRequestBase.CMSRequestListener<HSCMSFilmOpenDayResult>() {
            @Override
            public void onReponseSuccess(HSCMSFilmOpenDayResult cmsBase) {
                // Only a successful response with at least one date is copied; every other case
                // posts an empty list rather than nothing.
                if (cmsBase.isSuccess() && cmsBase.getData() != null && cmsBase.getData().size() > 0) {
                    paraseShowDate(cmsBase);
                } else {
                    showDatesEvent.setValue(new ArrayList<>());
                }
            }

            @Override
            public void onReponseFailure(HSCMSFilmOpenDayResult cmsBase) {
                showDatesEvent.setValue(new ArrayList<>());
            }
        });
    }


    private void paraseShowDate(HSCMSFilmOpenDayResult cmsBase) {
        ArrayList<String> listArray = new ArrayList<>();
        listArray.addAll(cmsBase.getData());
        showDatesEvent.setValue(listArray);
    }
}
