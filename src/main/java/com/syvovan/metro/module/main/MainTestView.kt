/*
 * View contract adding nothing to ViewTemplate; MainActivity implements it.
 */
package com.syvovan.metro.module.main

import com.seldarel.commonlib.mvp.ViewTemplate

interface MainTestView : ViewTemplate {

}
