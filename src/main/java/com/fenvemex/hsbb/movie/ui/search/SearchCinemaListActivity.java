/*
 * Shows a vertical list of cinemas passed in the starting intent, together with the search
 * keyword, under a fixed title. initData reads the extras and builds the RecyclerView with its
 * adapter. initViewObservable then gives the list and keyword to that adapter, so it depends on
 * initData having created the adapter first. The view model comes from the app factory and holds
 * no search logic of its own.
 */
package com.fenvemex.hsbb.movie.ui.search;

import android.content.Intent;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.databinding.ActivitySearchCinemalistBinding;

import java.util.List;

/**
 * 搜索内容影院列表页
 */
public class SearchCinemaListActivity extends HSActivity<ActivitySearchCinemalistBinding, SearchCinemaListVM> {
    private CinemaSearchAdapter cinemaListAdapter;
    /**
     * Extra key under which the sender must put the cinemas as a parcelable array list.
     */
    public static String SEARCHCINEMALIST = "searchCinemaList";
    private List<Cinema> cinemas;
    private String searchKeyword;

    @Override
    public int initVariableId() {
        return BR.searchCinemaViewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_cinemalist;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without extras, both the list and the keyword stay null and are passed to the adapter as
        // null.
        if (null != intent && null != intent.getExtras()) {
            cinemas = getIntent().getParcelableArrayListExtra(SEARCHCINEMALIST);
            // The keyword uses the key defined by MovieSearchActivity, so both screens must agree
            // on it.
            searchKeyword = getIntent().getStringExtra(MovieSearchActivity.SEARCH_KEYWORD);
        }

        setCommonBackTitle(binding.includeTitleLayout, 0, ContextManager.getString(R.string.movie_search_cinema_list));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.searchCinemaListRecycler.setLayoutManager(linearLayoutManager);
        cinemaListAdapter = new CinemaSearchAdapter(this);
        binding.searchCinemaListRecycler.setAdapter(cinemaListAdapter);
    }

    @Override
    public SearchCinemaListVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SearchCinemaListVM.class);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        cinemaListAdapter.updateData(cinemas, searchKeyword);
    }
}
