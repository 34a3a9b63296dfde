package com.syvovan.metro.widget.metro.overlay

import com.syvovan.metro.widget.metro.MetroView

/**
 *
 * 地铁主线条
 *
 */
class MetroLineOverlay(val metroView: MetroView) : MetroOverlay {

}
