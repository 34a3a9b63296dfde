/*
 * Empty view model for the mine screen, typed to DataRepository but passing only the Application
 * to its base.
 */
package com.fenvemex.hsbb.movie.ui.mine;

import android.app.Application;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.movie.data.DataRepository;

public class MineViewModel extends BaseViewModel<DataRepository> {
    public MineViewModel(Application application) {
        super(application);
    }

}
