/*
 * This is the callback the presenter uses to hand the loaded favorite routes to the screen.
 */
package com.syvovan.metro.module.favorite.route

import com.seldarel.commonlib.mvp.ViewTemplate

interface FavoriteRouteView : ViewTemplate {
    fun updateFavoriteRoute(favoriteRoutes: List<FavoriteRouteBean>)
}
