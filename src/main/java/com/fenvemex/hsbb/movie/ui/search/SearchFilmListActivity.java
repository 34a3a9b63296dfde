/*
 * Shows a vertical list of films passed in the starting intent, together with the search keyword,
 * under a fixed title. initData reads the extras and sets up the RecyclerView with its adapter.
 * initViewObservable then gives the films and keyword to that adapter, so it relies on initData
 * having run first. The view model comes from the app factory and adds no behaviour.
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
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.databinding.ActivitySearchFilmlistBinding;

import java.util.List;

/**
 * 搜索内容电影列表页
 */
public class SearchFilmListActivity extends HSActivity<ActivitySearchFilmlistBinding, SearchFilmListVM> {
    private MovieSearchAdapter filmListAdapter;
    /**
     * Extra key under which the sender must put the films as a parcelable array list.
     */
    public static String SEARCHFILMLIST = "searchFilmList";
    private List<Film> film;
    private String searchKeyword;

    @Override
    public int initVariableId() {
        return BR.searchFilmViewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_filmlist;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without extras, the film list and keyword stay null and reach the adapter as null.
        if (null != intent && null != intent.getExtras()) {
            film = getIntent().getParcelableArrayListExtra(SEARCHFILMLIST);
            // Reads the keyword under MovieSearchActivity's key, so the sending screen must use
            // that same key.
            searchKeyword = getIntent().getStringExtra(MovieSearchActivity.SEARCH_KEYWORD);
        }
        setCommonBackTitle(binding.includeTitleLayout, 0, ContextManager.getString(R.string.movie_search_film_list));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.searchFilmListRecycler.setLayoutManager(linearLayoutManager);
        filmListAdapter = new MovieSearchAdapter(this);
        binding.searchFilmListRecycler.setAdapter(filmListAdapter);


    }

    @Override
    public SearchFilmListVM initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SearchFilmListVM.class);
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        filmListAdapter.updateData(film,searchKeyword);

    }
}
