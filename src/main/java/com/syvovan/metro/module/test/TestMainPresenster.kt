/*
 * Presenter bound to TestMainView, adding no members to AbstractPresenter.
 */
package com.syvovan.metro.module.test

import com.syvovan.commonmodel.mvpImp.AbstractPresenter

class TestMainPresenster(view: TestMainView) : AbstractPresenter<TestMainView>(view)
