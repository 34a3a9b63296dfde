/*
 * Holds the state of the now-playing screen on top of BaseViewModel with a DataRepository; its
 * only own state is an observable list of FileItemViewModel items for data binding.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.movie.data.DataRepository;

public class NowPlayingViewModel extends BaseViewModel<DataRepository> {
    public ObservableList<FileItemViewModel> observableList = new ObservableArrayList<>();

    public NowPlayingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Hands the repository to BaseViewModel; the other constructor passes only the application.
     */
    public NowPlayingViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }
}
