/*
 * Presenter bound to the guide page view, adding nothing to AbstractPresenter.
 */
package com.syvovan.metro.module.splash.guide

import com.syvovan.commonmodel.mvpImp.AbstractPresenter

class GuideFragmentPresenter(view: GuideFragmentView) : AbstractPresenter<GuideFragmentView>(view) {

}
