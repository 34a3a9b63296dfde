/*
 * Decides where the app goes at launch. initStatus shows a locally cached ad if there is one. With
 * no saved city id it shows the first-run guide; otherwise it starts a three-second countdown
 * whose end calls goToMain. goToMain is the single exit. It stops the timer, then either opens the
 * main screen with any route parsed from the launch URI, or opens the city picker when no city has
 * been chosen yet.
 */
package com.syvovan.metro.module.splash

import android.Manifest
import android.annotation.SuppressLint
import android.net.Uri
import android.os.CountDownTimer
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.metro.module.main.MainActivity
import com.syvovan.metro.module.main.bean.SchemeRoutePlanning
import com.syvovan.metro.module.selectcity.SelectCityActivity
import com.syvovan.metro.service.service.GetDataIntentService
import com.syvovan.metro.util.SharedPreferencesUtil
import com.syvovan.web.WebActivity
import com.seldarel.commonlib.utils.ex.StringExtension
import com.tbruyelle.rxpermissions2.RxPermissions

class SplashPresenter(view: SplashView) : AbstractPresenter<SplashView>(view) {


    private val countDownTimer by lazy {
        // The timer lasts 3000 ms whatever beginCountDown receives. Each tick shows
        // millisUntilFinished / 1000, so 1999 ms shows 1.
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                view.updateCountDownTimeText(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                goToMain()
            }
        }
    }

    fun goToMain(url: String = "") {
        // Cancelling first stops onFinish from calling goToMain again after an ad tap or a button
        // press.
        countDownTimer.cancel()
        if (SelectCityActivity.hasSelectCity(view.currentActivity)) {
            MainActivity.startActivity(view.currentActivity, getSchemeRoutePlanning())
            if (url.isNotEmpty()) {
                WebActivity.startActivity(view.currentActivity, url)
            }
            view.currentActivity.finish()
        } else {
            // The splash is not finished here, so it can receive the picker's result under request
            // code 1000.
            SelectCityActivity.startActivity(view.currentActivity,1000)
        }
    }

    fun initStatus() {
        val bean = GetDataIntentService.getShareInfoFromLocal(view.currentActivity)
        if (bean != null) {
            view.showAdUI(bean)
        }
        // A city id of 0 counts as first run: the guide shows and no countdown starts.
        if (SharedPreferencesUtil.getCityId(currentActivity) == 0) {
            view.showUIStatus(true)
        } else {
            view.showUIStatus(false)
            // The argument only sets the text shown until the first tick. A cached ad makes it 4,
            // no ad makes it 1.
            beginCountDown(if (bean == null) 1 else 4)
        }
    }

    private fun beginCountDown(time: Long) {
        view.updateCountDownTimeText(time)
        countDownTimer.start()
    }


    @SuppressLint("CheckResult")
    fun getCitySetting() {
        RxPermissions(currentActivity)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
            )
            .subscribe {
                // The callback ignores whether the permissions were granted, so goToMain runs
                // either way.
                goToMain()
            }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from starting activities after the splash is destroyed.
        countDownTimer.cancel()
    }

    /**
     * Every failure yields null. That covers no URI, a type other than "1", or a station or city
     * value that toInt rejects; the NumberFormatException is swallowed. For example, type=1,
     * beginStationId=12, endStationId=30, cityId=5 gives SchemeRoutePlanning(12, 30, 5).
     */
    private fun getSchemeRoutePlanning(): SchemeRoutePlanning? {
        var result: SchemeRoutePlanning? = null
        val intent = view.getIntentData()
        try {
            if (intent != null) {
                if ("1" != getSchemeParam(intent, "type")) return null
                val beginStationIdParam = getSchemeParam(intent, "beginStationId")
                val endStationIdParam = getSchemeParam(intent, "endStationId")
                val cityIdParam = getSchemeParam(intent, "cityId")
                val beginStationId = beginStationIdParam.toInt()
                val endStationId = endStationIdParam.toInt()
                val cityId = cityIdParam.toInt()
                result = SchemeRoutePlanning(
                    beginStationId,
                    endStationId,
                    cityId
                )
            }
        } catch (ex: Exception) {
        }
        return result
    }

    private fun getSchemeParam(uri: Uri, key: String): String {
        // getQueryParameter gives null for an absent key; the value then goes through Uri.decode
        // and getNotNullString before the caller compares or parses it.
        return StringExtension.getNotNullString(Uri.decode(uri.getQueryParameter(key)))
    }
}
