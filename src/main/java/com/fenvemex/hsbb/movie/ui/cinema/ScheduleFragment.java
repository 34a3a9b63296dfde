/*
 * Shows one day's showtimes as a vertical list. getInstance packs the schedules, the film and the
 * cinema into the fragment arguments. initData reads them back, hands the film and cinema to the
 * view model, wraps each Schedule in a ScheduleItemViewModel and fills observableList, which the
 * layout binds through ScheduleAdapter.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenvemex.hsbb.common.base.HSFragment;
import com.fenvemex.hsbb.movie.BR;
import com.fenvemex.hsbb.movie.R;
import com.fenvemex.hsbb.movie.bean.Cinema;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.Schedule;
import com.fenvemex.hsbb.movie.databinding.FragmentScheduleBinding;

import java.util.ArrayList;

public class ScheduleFragment extends HSFragment<FragmentScheduleBinding, ScheduleFragmentViewModel> {

    /**
     * The bundle keys film, data and cinema must match the ones read in initData.
     */
    public static ScheduleFragment getInstance(ArrayList<Schedule> data,Film film,Cinema cinema) {
        ScheduleFragment stateWatchedFragment = new ScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("film", film);
        bundle.putParcelableArrayList("data", data);
        bundle.putParcelable("cinema", cinema);
        stateWatchedFragment.setArguments(bundle);
        return stateWatchedFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_schedule;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        binding.movieScheduleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        ScheduleAdapter adapter = new ScheduleAdapter();
        binding.setAdapter(adapter);
        // When the arguments are missing or the list is empty, the rows are left as they are, and
        // without arguments the view model's cinema and film stay unset.
        ArrayList<Schedule> data = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getParcelableArrayList("data");
            viewModel.cinema = bundle.getParcelable("cinema");
            viewModel.film=bundle.getParcelable("film");
        }
        if (ObjectUtils.isNotEmpty(data)) {
            ArrayList<ScheduleItemViewModel> lists = new ArrayList<>();
            for (Schedule model : data) {
                ScheduleItemViewModel vm = new ScheduleItemViewModel(viewModel, model);
                lists.add(vm);
            }
            // Clearing first means running initData again replaces the rows instead of duplicating
            // them.
            viewModel.observableList.clear();
            viewModel.observableList.addAll(lists);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
}
