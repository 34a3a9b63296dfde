/*
 * Row view model for a film in NowPlayingViewModel's list: it holds one Film in
 * filmSingleLiveEvent and exposes three commands, for the buy button, the image and the whole row.
 * Each command only shows a short toast with the row's current index in the parent's
 * observableList, found by indexOf, so the number follows insertions and removals and is -1 once
 * the row has left the list.
 */
package com.fenvemex.hsbb.movie.ui.movie;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.common.base.ItemViewModel;
import com.fenvemex.hsbb.common.base.SingleLiveEvent;
import com.fenvemex.hsbb.common.binding.command.BindingAction;
import com.fenvemex.hsbb.common.binding.command.BindingCommand;
import com.fenvemex.hsbb.movie.bean.Film;

public class FileItemViewModel extends ItemViewModel<NowPlayingViewModel> {
    public SingleLiveEvent<Film> filmSingleLiveEvent = new SingleLiveEvent<>();

    public BindingCommand buyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("position："+viewModel.observableList.indexOf(FileItemViewModel.this));
        }
    });

    public BindingCommand imgClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("position："+viewModel.observableList.indexOf(FileItemViewModel.this));
        }
    });

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("position："+viewModel.observableList.indexOf(FileItemViewModel.this));
        }
    });

    public FileItemViewModel(@NonNull NowPlayingViewModel viewModel, Film item) {
        super(viewModel);
        filmSingleLiveEvent.setValue(item);
    }
}
