package com.syvovan.metro.widget.metro.overlay

import com.syvovan.metro.widget.metro.MetroView

/**
 *
 * 点高亮
 *
 */
class PointLightOverlay(val metroView: MetroView) : MetroOverlay {

}
