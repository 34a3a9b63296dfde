package com.syvovan.metro.widget.metro.overlay

/**
 * 站点图层
 *
 */
class AllPointOverlay: MetroOverlay {

}
