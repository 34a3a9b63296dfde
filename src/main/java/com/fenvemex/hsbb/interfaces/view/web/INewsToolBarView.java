/*
 * Toolbar contract whose only operation sets the favorite state shown.
 */
package com.fenvemex.hsbb.interfaces.view.web;

import com.fenvemex.hsbb.common.base.IBaseViewer;

public interface INewsToolBarView extends IBaseViewer {

    void updateFavorite(boolean isFavorite);

}
