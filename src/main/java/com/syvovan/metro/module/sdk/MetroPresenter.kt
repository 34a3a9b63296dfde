/*
 * Presenter for MetroFragment's view; it adds nothing beyond AbstractPresenter.
 */
package com.syvovan.metro.module.sdk

import com.syvovan.commonmodel.mvpImp.AbstractPresenter

class MetroPresenter(view: MetroView) : AbstractPresenter<MetroView>(view) {

}
