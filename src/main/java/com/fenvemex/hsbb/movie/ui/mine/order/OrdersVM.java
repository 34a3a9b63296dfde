/*
 * View model type that OrdersFragment obtains through the app factory; it adds nothing beyond
 * passing the application and repository to its base.
 */
package com.fenvemex.hsbb.movie.ui.mine.order;

import android.app.Application;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.movie.data.DataRepository;

public class OrdersVM extends BaseViewModel<DataRepository> {
    public OrdersVM(Application application, DataRepository repository) {
        super(application, repository);
    }
}
