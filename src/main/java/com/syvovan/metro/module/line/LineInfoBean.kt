/*
 * Holds one row of the line list: its view type, a metro line, and that line's stations.
 */
package com.syvovan.metro.module.line

import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat

data class LineInfoBean(val type: Int,
                        val metroline: MetroLine,
                        val stations: List<MetroStat>)
