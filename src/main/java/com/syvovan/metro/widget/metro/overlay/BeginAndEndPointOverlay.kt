package com.syvovan.metro.widget.metro.overlay

import com.syvovan.metro.widget.metro.MetroView

/**
 *
 * 起点和终点
 *
 */
class BeginAndEndPointOverlay(val metroView: MetroView): MetroOverlay {

}
