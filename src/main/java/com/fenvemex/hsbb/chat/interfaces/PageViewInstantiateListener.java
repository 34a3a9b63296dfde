/*
 * Callback that builds the view for one page entity at a given pager position.
 */
package com.fenvemex.hsbb.chat.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.fenvemex.hsbb.chat.entity.PageEntity;

public interface PageViewInstantiateListener<T extends PageEntity> {
    public View instantiateItem(ViewGroup container, int position, T pageEntity);
}
