/*
 * Runs a city switch and shows its progress in one of three overlay panels: loading, welcome, or
 * error. setListeners starts the switch at once through LoadCityPresenter, using the map code and
 * flag from the arguments, and the retry button repeats the same call. The presenter reports back
 * through the LoadCityView callbacks, which swap panels and move the progress bar. On success, the
 * listener's onFinish runs either after a one-second welcome screen or immediately, and onDestroy
 * cancels any pending delayed call.
 */
package com.syvovan.metro.module.selectcity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syvovan.commonmodel.dao.metro.CityInfoDao
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.util.SharedPreferencesUtil
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate

class LoadCityFragment : BaseFragmentTemp<PresenterTemplate>(), LoadCityView {

    companion object {

        /**
         * These are status keys for showSwitching, and a string that matches none of them leaves
         * all three panels hidden.
         */
        const val SHOW_WELCOME = "SHOW_WELCOME"
        const val SHOW_LOADING = "SHOW_LOADING"
        const val SHOW_ERROR = "SHOW_ERROR"

        private const val PARAM_MAP_CODE = "PARAM_MAP_CODE"
        private const val PARAM_IS_CITY_CODE = "PARAM_IS_CITY_CODE"
        private const val PARAM_IS_NEED_SHOW_SWITCH_CITY_SUCCESS_UI =
            "PARAM_IS_NEED_SHOW_SWITCH_CITY_SUCCESS_UI"

        /**
         * 创建新的实例
         * @param mapcode 地图编码
         * @param listener 监听
         * @param isCityCode 地图编码是否为城市编码 [mapcode]为城市编码的时候传true，map编码的时候传false
         * @param isNeedShowSwitchCitySuccessUI 是否需要显示切换城市后的欢迎界面
         */
        fun newInstance(
            mapcode: String,
            listener: OnLoadCityListener,
            isCityCode: Boolean = false,
            isNeedShowSwitchCitySuccessUI: Boolean = true
        ): LoadCityFragment {
            // The map code and both flags go into the arguments Bundle, but the listener is only a
            // plain field set on this instance.
            return LoadCityFragment().apply {
                this.listener = listener
                arguments = Bundle().apply {
                    putString(PARAM_MAP_CODE, mapcode)
                    putBoolean(PARAM_IS_CITY_CODE, isCityCode)
                    putBoolean(PARAM_IS_NEED_SHOW_SWITCH_CITY_SUCCESS_UI, isNeedShowSwitchCitySuccessUI)
                }
            }
        }

        /**
         * Returns true only when a non-zero city id is stored and CityInfoDao finds a record for
         * that city id and map id; a stored id of 0 counts as no city chosen.
         */
        fun hasSelectCity(context:Context): Boolean {
            val cityId =  SharedPreferencesUtil.getCityId(context)
            val mapId =  SharedPreferencesUtil.getMapId(context)
            if (cityId == 0) {
                return false
            }
            CityInfoDao().findByCityId(cityId, mapId)?.let {
                return true
            }
            return false
        }
    }

    /**
     * Posts on the main looper so the delayed onFinish runs on the UI thread, and it is the same
     * handler that onDestroy clears.
     */
    private val handler = Handler(Looper.getMainLooper())

    var listener: OnLoadCityListener? = null

    override fun createPresenter(): PresenterTemplate {
        return newPresenter()
    }

    override fun updateLoadText(text: String) {

    }

    override fun startSwitchCity() {
        showSwitching(SHOW_LOADING)
    }

    override fun endSwitchCity() {
        showSwitching(SHOW_WELCOME)
        showWelcome()
    }

    /**
     * Resetting progress to 0 makes the bar start from empty when the user retries.
     */
    override fun switchCityError() {
        showSwitching(SHOW_ERROR)
        // These view callbacks use view!!, so they throw if the presenter calls them after the
        // fragment's view is gone.
        val pro = view!!.findViewById<ProgressBar>(R.id.pro_bar)
        pro.progress = 0
    }

    override fun updateProcessBar(process: Int) {
        val pro = view!!.findViewById<ProgressBar>(R.id.pro_bar)
        pro.progress = process
    }

    override fun getProcess(): Int {
        val pro = view!!.findViewById<ProgressBar>(R.id.pro_bar)
        return pro.progress
    }

    /**
     * When the flag is true, which is newInstance's default, this shows the welcome panel with the
     * current city name and calls onFinish 1000 ms later; when it is false, it keeps the panel
     * hidden and calls onFinish at once.
     */
    private fun showWelcome() {
        if (getBundle().getBoolean(PARAM_IS_NEED_SHOW_SWITCH_CITY_SUCCESS_UI)) {
            val tv_welcome = view!!.findViewById<TextView>(R.id.tv_welcome)
            tv_welcome.text = "欢迎来到${CityManager.getCityName()}"
            val rl_welcome = view!!.findViewById<RelativeLayout>(R.id.rl_welcome)
            rl_welcome.visibility = View.VISIBLE
            handler.postDelayed({
                listener?.onFinish()
            }, 1000)
        } else {
            val rl_welcome = view!!.findViewById<RelativeLayout>(R.id.rl_welcome)
            rl_welcome.visibility = View.INVISIBLE
            listener?.onFinish()
        }
    }

    /**
     * First hides all three panels, then makes visible only the one matching status; SHOW_WELCOME
     * leaves all three hidden, and showWelcome reveals the welcome panel afterwards. Every call
     * also resets the load text and sets progress to 0.
     */
    private fun showSwitching(status: String) {
        val loading = view!!.findViewById<ConstraintLayout>(R.id.rl_loading)
        loading.visibility = View.INVISIBLE

        val welcome = view!!.findViewById<RelativeLayout>(R.id.rl_welcome)
        welcome.visibility = View.INVISIBLE

        val error = view!!.findViewById<RelativeLayout>(R.id.rl_error)
        error.visibility = View.INVISIBLE

        when (status) {
            SHOW_WELCOME -> {
                val welcome = view!!.findViewById<RelativeLayout>(R.id.rl_welcome)
                welcome.visibility = View.INVISIBLE
            }
            SHOW_LOADING -> {
                val loading = view!!.findViewById<ConstraintLayout>(R.id.rl_loading)
                loading.visibility = View.VISIBLE
            }
            SHOW_ERROR -> {
                val error = view!!.findViewById<RelativeLayout>(R.id.rl_error)
                error.visibility = View.VISIBLE
            }
        }

        val tv_load_text = view!!.findViewById<TextView>(R.id.tv_load_text)
        tv_load_text.text = "套路生成中，别急哈~"

        val pro = view!!.findViewById<ProgressBar>(R.id.pro_bar)
        pro.progress = 0
    }

    protected fun newPresenter(): LoadCityPresenter {
        return LoadCityPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_loadcity
    }

    override fun setupViews() {

    }

    override fun setListeners() {
        val mapCode = getBundle().getString(PARAM_MAP_CODE)
        val isCityCode = getBundle().getBoolean(PARAM_IS_CITY_CODE)
        val presenter = getPresenter() as LoadCityPresenter
        // mapCode!! throws if the fragment was created without the arguments that newInstance
        // sets.
        presenter.switchCity(mapCode!!, isCityCode)

        val btnRetry = view!!.findViewById<Button>(R.id.btnRetry)
        // Retry reruns switchCity with the same map code and city-code flag read above.
        btnRetry.setOnClickListener {
            val presenter = getPresenter() as LoadCityPresenter
            presenter.switchCity(mapCode, isCityCode)
        }
    }

    override fun findViews() {

    }

    interface OnLoadCityListener {
        fun onFinish()
    }

    /**
     * Removing every callback here drops a pending onFinish if the fragment is destroyed within
     * the 1000 ms welcome delay.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除所有的延时操作
        handler.removeCallbacksAndMessages(null)
    }
}
