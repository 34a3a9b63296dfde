package com.fenvemex.hsbb.common.base;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the data-binding fragments kept in a pager (movie, chat): the same binding and view
 * model set-up as HSLazyFragment, and onSelect, called when its page is selected.
 */
public abstract class HSFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends HSLazyFragment<V, VM> {

    /**
     * Called by the pager's owner when this fragment's page becomes the current one.
     */
    public void onSelect() {
    }
}
