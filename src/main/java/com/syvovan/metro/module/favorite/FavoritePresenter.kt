/*
 * Presenter for the favourites screen, holding the FavoriteView it drives.
 */
package com.syvovan.metro.module.favorite

import com.syvovan.commonmodel.mvpImp.AbstractPresenter

class FavoritePresenter
constructor(mView: FavoriteView)
    : AbstractPresenter<FavoriteView>(mView)
