/*
 * View model for MovieMainActivity; it only passes the Application to BaseViewModel.
 */
package com.fenvemex.hsbb.movie.ui;

import android.app.Application;

import com.fenvemex.hsbb.common.base.BaseViewModel;

public class MovieMainViewModel extends BaseViewModel {

    public MovieMainViewModel(Application application) {
        super(application);
    }

}
