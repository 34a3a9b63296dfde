package com.fenvemex.hsbb.views.mine

import android.app.Application

import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.data.DataRepository

/**
 * View model of the online service screen (FeedbackActivity); the page itself talks to the service.
 */
class OnlineServiceViewModel(application: Application) : BaseViewModel<DataRepository>(application)
