/*
 * The contract the presenter uses to give the screen the loaded lines and the select-mode flag.
 */
package com.syvovan.metro.module.search.main

import com.syvovan.commonmodel.model.MetroLine
import com.seldarel.commonlib.mvp.ViewTemplate

interface SearchMainView : ViewTemplate {
    fun updateLines(list:List<MetroLine>,isSelectMode:Boolean)

}
