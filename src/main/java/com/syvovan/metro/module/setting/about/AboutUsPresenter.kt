/*
 * Adds nothing to AbstractPresenter; it only binds it to AboutUsView.
 */
package com.syvovan.metro.module.setting.about

import com.syvovan.commonmodel.mvpImp.AbstractPresenter

class AboutUsPresenter(view: AboutUsView) : AbstractPresenter<AboutUsView>(view)
