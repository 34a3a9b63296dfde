/*
 * Holds the bindable state for the coming-soon list: an observable list of FilmSoonItemViewModel
 * rows bound to item_fragment_movie through the viewModel variable, plus events for banners, films
 * and films keyed by string. The class has only constructors, so nothing in it fills the list or
 * fires the events; the events are package-private, so classes in this package can observe or set
 * them.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.fenvemex.hsbb.common.base.BaseViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.FilmBanner;
import com.fenvemex.hsbb.movie.data.DataRepository;

import java.util.ArrayList;
import java.util.HashMap;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ComeingSoonViewModel extends BaseViewModel<DataRepository> {


    //observableList是ViewModel和View之间的数据通道
    public ObservableList<FilmSoonItemViewModel> observableList = new ObservableArrayList<>();
    //ObservableList中需要放ViewModel，因此ItemBinding也是绑定一个ViewModel
    public ItemBinding<FilmSoonItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.item_fragment_movie);

    SingleLiveEvent<ArrayList<FilmBanner>> bannerListEvent = new SingleLiveEvent<>();
    SingleLiveEvent<ArrayList<Film>> filmListEvent = new SingleLiveEvent<>();
    SingleLiveEvent<HashMap<String, ArrayList<Film>>> filmMapEvent = new SingleLiveEvent<>();

    public ComeingSoonViewModel(@NonNull Application application) {
        super(application);
    }

    public ComeingSoonViewModel(@NonNull Application application, DataRepository model) {
        super(application, model);
    }

}
