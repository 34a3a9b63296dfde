/*
 * Row view model for the cinema list: it holds one Cinema in scheduleSingleLiveEvent and, when the
 * row is tapped, forwards that cinema to the parent's observableClick so the parent's observer can
 * react.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import androidx.annotation.NonNull;

import com.fenvemex.hsbb.common.base.ItemViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.movie.bean.Cinema;

public class CinemaItemViewModel extends ItemViewModel<ChooseCinemaFragmentViewModel> {
    public SingleLiveEvent<Cinema> scheduleSingleLiveEvent = new SingleLiveEvent<>();
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            int position = viewModel.observableList.indexOf(CinemaItemViewModel.this);
            viewModel.observableClick.setValue(scheduleSingleLiveEvent.getValue());
        }
    });

    public CinemaItemViewModel(@NonNull ChooseCinemaFragmentViewModel viewModel, Cinema item) {
        super(viewModel);
        scheduleSingleLiveEvent.setValue(item);
    }

    /**
     * Replaces the held cinema, so later taps forward the new one instead of the one given to the
     * constructor.
     */
    public void updateData(Cinema cinema) {
        scheduleSingleLiveEvent.setValue(cinema);
    }
}
