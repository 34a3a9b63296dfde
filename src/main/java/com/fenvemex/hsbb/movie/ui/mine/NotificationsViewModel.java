/*
 * Empty view model that passes only the Application to its raw-typed BaseViewModel and adds
 * nothing.
 */
package com.fenvemex.hsbb.movie.ui.mine;

import android.app.Application;

import com.fenvemex.hsbb.common.base.BaseViewModel;

public class NotificationsViewModel extends BaseViewModel {

    public NotificationsViewModel(Application application) {
        super(application);
    }

}
