/*
 * Holds one pager page as a root view and lets an optional listener build the page's view instead.
 * instantiateItem uses the listener when one is set, and otherwise returns the stored view.
 */
package com.fenvemex.hsbb.chat.entity;

import android.view.View;
import android.view.ViewGroup;

import com.fenvemex.hsbb.chat.interfaces.PageViewInstantiateListener;

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {

    protected PageViewInstantiateListener instantiateListener;
    protected View rootView;

    public void setIPageViewInstantiateItem(PageViewInstantiateListener instantiateListener) {
        this.instantiateListener = instantiateListener;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public PageEntity() {
    }

    public PageEntity(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T model) {
        if(instantiateListener != null){
            return instantiateListener.instantiateItem(container, position, this);
        }
        return getRootView();
    }
}
