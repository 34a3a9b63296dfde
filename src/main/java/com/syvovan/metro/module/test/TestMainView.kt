/*
 * View contract adding nothing beyond ViewTemplate.
 */
package com.syvovan.metro.module.test

import com.seldarel.commonlib.mvp.ViewTemplate

interface TestMainView : ViewTemplate
