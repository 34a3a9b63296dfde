/*
 * Bare view model for the cinema result screen; it only passes the application and repository to
 * its base.
 */
package com.fenvemex.hsbb.movie.ui.search;

import android.app.Application;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.movie.data.DataRepository;

public class SearchCinemaListVM extends BaseViewModel{
    public SearchCinemaListVM(Application application, DataRepository model) {
        super(application, model);
    }
}
