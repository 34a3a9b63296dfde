/*
 * Hosts the metro screen in the flContent container. If no city has been chosen yet, it first
 * shows a LoadCityFragment and then swaps in one shared MainFragment. When MainFragment asks for a
 * city switch, another LoadCityFragment is added. When that fragment finishes, the child back
 * stack is popped and MainFragment is told to switch, unless this fragment is paused, hidden or
 * has saved state; in that case a flag records the pending switch and onResume or onHiddenChanged
 * replays it. Route planning events from MainFragment go to the OnMetroOperationListener, and
 * going home goes to the OnMetroListener.
 */
package com.syvovan.metro.module.sdk

import android.os.Bundle
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.main.MainFragment
import com.syvovan.metro.module.selectcity.LoadCityFragment
import com.seldarel.commonlib.utils.fragment.FragmentUtil

class MetroFragment : BaseFragmentTemp<MetroPresenter>(), MetroView {
    companion object {
        const val PARAM_MAP_CODE = "PARAM_MAP_CODE"

        /**
         * Only the map code goes into the arguments; the listener is kept on this instance alone.
         */
        fun newInstance(mapCode: String, listener: OnMetroListener): MetroFragment {
            val fragment = MetroFragment()
            fragment.onMetroListener = listener
            val bundle = Bundle().apply {
                putString(PARAM_MAP_CODE, mapCode)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    interface OnMetroListener {
        fun goToHomeActivity()
    }

    interface OnMetroListener2 : OnMetroListener {
        fun switchCity(cityCode: String)

        fun onDismissRoutePlanning()

        fun onShowRoutePlanning()
    }

    internal var onMetroListener: OnMetroListener? = null
    /**
     * Handed to MainFragment; any call whose outer listener is null is dropped.
     */
    private val listener: OnMetroListener2 by lazy {
        object : OnMetroListener2 {
            override fun onDismissRoutePlanning() {
                mOnMetroOperationListener?.onDismissRoutePlanning()
            }

            override fun onShowRoutePlanning() {
                mOnMetroOperationListener?.onShowRoutePlanning()
            }

            override fun switchCity(cityCode: String) {
                goSwitchCity(cityCode)
            }

            override fun goToHomeActivity() {
                onMetroListener?.goToHomeActivity()
            }

        }
    }
    /**
     * A single instance, shown after the first load and told to switch after each later one.
     */
    private val mainFragment by lazy {
        MainFragment.newInstance(listener)
    }

    override fun createPresenter() = newMetroPresenter()

    internal var mOnMetroOperationListener: OnMetroOperationListener? = null

    /**
     * Finishing the added LoadCityFragment leads to switchCitySuccess, which applies the new city
     * or defers it.
     */
    internal fun goSwitchCity(mapcode: String) {
        val fragment = LoadCityFragment.newInstance(mapcode, object : LoadCityFragment.OnLoadCityListener {
            override fun onFinish() {
                switchCitySuccess()
            }
        }, true)
        FragmentUtil.addFragment(this, R.id.flContent, fragment)
    }

    private var isNeedDoSwitchCitySuccess = false

    // When the fragment can't pop its back stack now, the switch is retried on the next resume/show
    private fun switchCitySuccess(): Boolean {
        // The deferred branch yields true, so the check below only catches a failed pop in the
        // other branch.
        var isSuccess = if (isStateSaved || !isVisible || !isResumed) {
            isNeedDoSwitchCitySuccess = true
            true
        } else {
            val isSuccess = childFragmentManager.popBackStackImmediate()
            // switchCity is called from the layout-finished callback rather than directly here.
            mainFragment.addOnHelperListener(object : OnLayoutFinishListener {
                override fun onViewLayoutFinish() {
                    mainFragment.switchCity()
                }

            })
            isSuccess
        }
        if (!isSuccess) {
            isNeedDoSwitchCitySuccess = true
        }
        return isSuccess
    }

    private fun continueSwitchCity() {
        if (isVisible && isResumed && isNeedDoSwitchCitySuccess) {
            // The flag is cleared before retrying, because a retry that defers again sets it anew.
            isNeedDoSwitchCitySuccess = false
            switchCitySuccess()
        }
    }

    override fun onResume() {
        super.onResume()
        continueSwitchCity()
    }

    protected fun newMetroPresenter() = MetroPresenter(this as MetroView)

    override fun findViews() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_fragment_metro
    }

    override fun setupViews() {
        // The map code falls back to an empty string when the argument is missing.
        if (!LoadCityFragment.hasSelectCity(currentActivity)) {
            val mapcode = bundle.getString(PARAM_MAP_CODE, "")
            val fragment = LoadCityFragment.newInstance(mapcode, object : LoadCityFragment.OnLoadCityListener {
                override fun onFinish() {
                    showRealMetroFragment()
                }
            }, false, false)
            FragmentUtil.replaceAllowingStateLoss(this, R.id.flContent, fragment)
        } else {
            showRealMetroFragment()
        }
    }

    private fun showRealMetroFragment() {
        FragmentUtil.replaceAllowingStateLoss(this, R.id.flContent, mainFragment)
    }

    override fun setListeners() {

    }

    fun onBackPressed(): Boolean {
        return mainFragment.onBackPressed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }
        continueSwitchCity()
        // This is reached only when becoming visible, and the main screen is notified only after
        // its layout has finished.
        if (mainFragment.isLayoutFinish) {
            mainFragment.parentFragmentVisible()
        }
    }

    fun setOnMetroOperationListener(listener: OnMetroOperationListener) {
        mOnMetroOperationListener = listener
    }

}
