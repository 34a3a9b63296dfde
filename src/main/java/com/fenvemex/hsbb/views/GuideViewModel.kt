/*
 * Adds nothing to BaseViewModel; it only fixes its repository type to DataRepository.
 */
package com.fenvemex.hsbb.views

import android.app.Application

import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.data.DataRepository

class GuideViewModel(application: Application) : BaseViewModel<DataRepository>(application) {

}
