/*
 * Item view model for one film in the coming-soon list. It holds the film in a SingleLiveEvent
 * that is set once at construction. Its three click commands each toast the item's current index
 * in the parent view model's observableList.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.base.ItemViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.movie.bean.Film;

public class FilmSoonItemViewModel extends ItemViewModel<ComeingSoonViewModel> {
    public SingleLiveEvent<Film> filmSingleLiveEvent = new SingleLiveEvent<>();

    public FilmSoonItemViewModel(ComeingSoonViewModel viewModel, Film t) {
        super(viewModel);
        filmSingleLiveEvent.setValue(t);
    }

    public BindingCommand buyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // indexOf is looked up at click time, so the toast shows the item's current position.
            // If the item has been removed from the list, it shows -1.
            ToastUtils.showShort("position：" + viewModel.observableList.indexOf(FilmSoonItemViewModel.this));
        }
    });

    public BindingCommand imgClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("position：" + viewModel.observableList.indexOf(FilmSoonItemViewModel.this));
        }
    });

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("position：" + viewModel.observableList.indexOf(FilmSoonItemViewModel.this));
        }
    });
}
