/*
 * Screen listing the films the user wants to see. initData sets up the list and requests data from
 * WantSeeMovieVM. The observer registered in initViewObservable switches between the list and an
 * empty state and hands films to WantSeeMovieAdapter. A long press on a row calls back into this
 * activity, which asks for confirmation and then tells the view model to remove the film; the view
 * model then refetches the list, which reaches the same observer.
 */
package com.fenvemex.hsbb.movie.ui.mine;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.HSActivity;
import com.fenvemex.hsbb.common.dialog.SimpleConfirmDialog;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.app.AppViewModelFactory;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.databinding.ActivityWantMovieBinding;

import java.util.ArrayList;

/**
 * 我想看的电影
 */
public class WantSeeMovieActivity extends HSActivity<ActivityWantMovieBinding, WantSeeMovieVM> implements
        WantSeeMovieAdapter.onLongClickListener{

    private WantSeeMovieAdapter wantMovieAdapter;

    @Override
    public int initVariableId() {
        // Binding variable id under which the view model is exposed to the layout.
        return BR.wantViewModel;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_want_movie;
    }


    @Override
    public void initData() {
        super.initData();
        setCommonBackTitle(binding.includeTitleLayout, 0, ContextManager.getString(R.string.txt_mine_want_movie));
        LinearLayoutManager layoutManager = new LinearLayoutManager(ContextManager.getAppContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.wantMovieRecycler.setLayoutManager(layoutManager);
        // The activity is passed as context, so the adapter uses it both for image loading and for
        // starting the detail screen.
        wantMovieAdapter = new WantSeeMovieAdapter<Film>(WantSeeMovieActivity.this);
        // Registers this activity to receive row long-presses; the adapter calls this listener
        // without a null check, so it must be set before rows are shown.
        wantMovieAdapter.setOnLongClickListener(this);
        binding.wantMovieRecycler.setAdapter(wantMovieAdapter);
        // The fetch is requested only after the adapter exists, because the observer passes
        // results straight to wantMovieAdapter.
        viewModel.getHopeList();
    }

    @Override
    public WantSeeMovieVM initViewModel() {
        // WantSeeMovieVM has only an (Application, DataRepository) constructor, so it is created
        // through the app factory rather than the default provider.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(WantSeeMovieVM.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.hopeMovies.observe(this, new Observer<ArrayList<Film>>() {
            @Override
            public void onChanged(ArrayList<Film> films) {
                // A null list (published on a bad result) and an empty list both lead to the
                // empty-state image and text; only a non-empty list shows the recycler and the
                // count row.
                if (ObjectUtils.isNotEmpty(films)){
                    binding.wantMovieRecycler.setVisibility(View.VISIBLE);
                    binding.layoutWantNum.setVisibility(View.VISIBLE);
                    binding.imgNoWantMovie.setVisibility(View.GONE);
                    binding.txtNoWantMovie.setVisibility(View.GONE);
                    wantMovieAdapter.updateData(films);
                }else {
                    binding.wantMovieRecycler.setVisibility(View.GONE);
                    binding.layoutWantNum.setVisibility(View.GONE);
                    binding.imgNoWantMovie.setVisibility(View.VISIBLE);
                    binding.txtNoWantMovie.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showRemoveMovieDialog(final String showId) {

        // The dialog is built from three string resources: the removal prompt, then the confirm
        // and cancel labels.
        SimpleConfirmDialog dialog = SimpleConfirmDialog.newInstance(new String[]{getString(R.string.txt_remove_movie), getString(R.string.button_confirm), getString(R.string.button_cancel)});
        dialog.setBtnClickListener(new SimpleConfirmDialog.BtnClickListener() {
            @Override
            public void onPositive() {
                // Runs only on confirmation; the list refreshes only after the server accepts the
                // change.
                viewModel.removeMovie(showId, 2);
            }

            @Override
            public void onNegative() {

            }
        });
        dialog.show(getSupportFragmentManager(), WantSeeMovieActivity.class.getSimpleName());
    }


}
