/*
 * Presenter with no logic of its own, bound to a MainTestView.
 */
package com.syvovan.metro.module.main

import com.syvovan.commonmodel.mvpImp.AbstractPresenter

class MainTestPresenter(view: MainTestView) : AbstractPresenter<MainTestView>(view) {

}
