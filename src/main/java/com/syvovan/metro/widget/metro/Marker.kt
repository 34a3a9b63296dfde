package com.syvovan.metro.widget.metro

import android.view.View

/**
 * A view pinned to a point of the metro map (MetroView.addMarker): it moves and scales with the map.
 */
class Marker(val point: Point, val view: View)
