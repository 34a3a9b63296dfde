/*
 * Item-level model that holds a reference to the page ViewModel it belongs to.
 */
package com.fenvemex.hsbb.common.base;

public class ItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;

    public ItemViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

}
