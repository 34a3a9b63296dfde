/*
 * Movie-screen view model bound to DataRepository through BaseViewModel, holding package-visible
 * SingleLiveEvent holders for banner lists, film lists and films grouped by a string key.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.app.Application;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.FilmBanner;
import com.fenvemex.hsbb.movie.data.DataRepository;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieViewModel extends BaseViewModel<DataRepository> {
    SingleLiveEvent<ArrayList<FilmBanner>> bannersEvent=new SingleLiveEvent<>();
    SingleLiveEvent<ArrayList<Film>> filmsEvent=new SingleLiveEvent<>();
    SingleLiveEvent<HashMap<String,ArrayList<Film>>> filmsByCategoryEvent=new SingleLiveEvent<>();

    public MovieViewModel(Application application) {
        super(application);
    }

    /**
     * This constructor hands the base an explicit repository instead of using the one-argument
     * form.
     */
    public MovieViewModel(Application application, DataRepository model) {
        super(application, model);
    }
}
