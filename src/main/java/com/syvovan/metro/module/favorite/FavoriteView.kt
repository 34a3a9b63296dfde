/*
 * Empty view contract for the favourites screen, adding nothing to ViewTemplate.
 */
package com.syvovan.metro.module.favorite

import com.seldarel.commonlib.mvp.ViewTemplate

interface FavoriteView : ViewTemplate {

}
