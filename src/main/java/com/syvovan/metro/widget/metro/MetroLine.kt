/*
 * Pairs one line's drawable path with the list of points it connects.
 */
package com.syvovan.metro.widget.metro

import android.graphics.Path

class MetroLine(
    var path: Path,
    var points: List<Point>,
)
