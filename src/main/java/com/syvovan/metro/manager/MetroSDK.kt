/*
 * Provides one lazily created, synchronized singleton as the SDK entry point. init hands the
 * Application to a new MetroApplication and returns the instance for chaining. A single listener
 * slot holds the handler for app download requests, and openStationInfoActivity launches the
 * station screen.
 */
package com.syvovan.metro.manager

import android.app.Application
import android.content.Context
import com.syvovan.metro.app.MetroApplication
import com.syvovan.metro.module.station.StationActivity

class MetroSDK private constructor() {
    companion object {
        private val sdk: MetroSDK by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MetroSDK()
        }

        @JvmStatic
        fun getInstance(): MetroSDK = sdk

    }

    private var mListeners: MetroSdkListener? = null
    fun init(application: Application): MetroSDK {
        MetroApplication().init(application)
        return this
    }

    fun addListener(metroSdkListener: MetroSdkListener) {
        // Replaces any earlier listener; only the latest one is kept.
        mListeners = metroSdkListener
    }

    fun getListener(): MetroSdkListener? {
        return mListeners
    }

    interface MetroSdkListener {
        fun downloadApp(url: String)
    }

    fun openStationInfoActivity(context: Context, stationId: Int) {
        StationActivity.startActivity(context, stationId, null, true)
    }

}
