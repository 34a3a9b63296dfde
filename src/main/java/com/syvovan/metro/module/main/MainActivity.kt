/*
 * Hosts the metro map screen in a single activity whose content area is replaced by a
 * MainFragment. That fragment is built lazily from the launching intent's route-planning parcel
 * and from a listener that routes city switching and home navigation back through this activity.
 * Relaunching through startActivity reuses the running instance, and onNewIntent then forwards the
 * new intent to the fragment's presenter. Back presses go to the fragment first, and the activity
 * handles them only when the fragment does not.
 */
package com.syvovan.metro.module.main

import android.content.Context
import android.content.Intent
import android.view.View

import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.main.bean.SchemeRoutePlanning
import com.syvovan.metro.module.sdk.MetroFragment
import com.syvovan.metro.module.selectcity.SelectCityActivity
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.utils.fragment.FragmentUtil
import com.seldarel.commonlib.utils.intent.SmartIntent

class MainActivity : BaseActivityTemp<PresenterTemplate>(), View.OnClickListener, MainTestView {

    companion object {

        const val PARAM_SCHEME_OBJECT_ROUTE_PLANNING = "param_scheme_object_route_planning"

        /**
         * @param schemeRoutePlanning 第三方方案的线路规划的数据
         */
        fun startActivity(context: Context, schemeRoutePlanning: SchemeRoutePlanning? = null) {
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and delivers
            // the intent to onNewIntent instead of stacking a second copy.
            SmartIntent(context).setClass(MainActivity::class.java)
                    .putParcelable(PARAM_SCHEME_OBJECT_ROUTE_PLANNING, schemeRoutePlanning)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .go()
        }

    }

    /**
     * 构造 SDK 的 fragment
     */
    private val metroFragment: MainFragment by lazy {
        val listener = object: MetroFragment.OnMetroListener2{
            override fun onShowRoutePlanning() {

            }

            override fun onDismissRoutePlanning() {

            }

            /**
             * 切换城市的界面
             * @param cityCode 当前的城市编码
             */
            override fun switchCity(cityCode: String) {
                // The fragment itself is passed along with the request code 1.
                SelectCityActivity.startActivity(this@MainActivity, 1, cityCode, metroFragment)
            }
            override fun goToHomeActivity() {
                MainActivity.startActivity(this@MainActivity, null)
            }
        }
        // This runs once, on first access in setupView, and reads the extras at that moment; later
        // intents reach the fragment only through onNewIntent.
        MainFragment.newInstance(listener, intent.extras!!.getParcelable<SchemeRoutePlanning>(PARAM_SCHEME_OBJECT_ROUTE_PLANNING))
    }

    override fun createPresenter(): PresenterTemplate {
        return createTestPresenter()
    }

    override fun getLayoutResId() = R.layout.metro_activity_main_test

    protected fun createTestPresenter(): MainTestPresenter {
        return MainTestPresenter(this)
    }

    override fun isFullScreenAndHasStatusBar(): Boolean {
        return true
    }

    override fun findViews() {
    }

    override fun setupView() {
        FragmentUtil.replaceAllowingStateLoss(this, R.id.flContent, metroFragment)
    }

    override fun setListeners() {
    }

    override fun onClick(v: View?) {
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The reused screen hands a new route planning to its map, which shows it once its data
        // has loaded.
        metroFragment.presenter.setSchemeRoutePlanning(intent)
        metroFragment.presenter.dealScheme()
    }

    override fun onBackPressed() {
        // A true result means the fragment consumed the back press, so the activity does nothing.
        if (metroFragment.onBackPressed()){

        }else{
            super.onBackPressed()
        }
    }


}
