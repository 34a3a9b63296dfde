/*
 * Lists stations near the user and handles taps, error display and location recovery.
 * AutoBeanHelper asks NearbyStationPresenter for data, and the presenter answers through
 * updateNearbyStation or updateError. A tap either returns the station as an activity result
 * (select mode, set by newInstance) or opens StationActivity. The error button sends the user to
 * location or permission settings and sets a flag so onResume reloads once.
 */
package com.syvovan.metro.module.search.main

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.station.StationActivity
import com.syvovan.metro.service.metro.response.MetroNearbyStatInfo
import com.syvovan.metro.util.LocationUtils
import com.seldarel.commonlib.mvp.loadingView.AutoBeanHelper
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.utils.SystemUtil
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide
import kotlinx.android.synthetic.main.metro_fragment_nearby_station.*

class NearbyStationFragment : BaseFragmentTemp<PresenterTemplate>(), NearbyStationView{

    // Set by the error button and cleared on the next onResume, so only one reload follows the
    // trip to settings.
    private var onResumeGetData = false
    // Lazy because it needs currentActivity, which is only used once views are being set up.
    private val adapter: NearbyStationFragmentAdapter by lazy {
        NearbyStationFragmentAdapter(currentActivity)
    }

    override fun createPresenter(): PresenterTemplate? {
        return newPresenter()
    }

    // setListeners and onResume cast getPresenter() to NearbyStationPresenter, so this factory
    // must keep returning that type.
    protected fun newPresenter(): NearbyStationPresenter {
        return NearbyStationPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_fragment_nearby_station
    }

    override fun findViews() {

    }

    override fun hideErrorLayout() {
        cl_error.visibility = View.INVISIBLE
    }

    // Hides the list and shows the error panel; hasSetting controls whether the settings button
    // appears or takes no space.
    override fun updateError(tips: String, hasSetting: Boolean) {
        rv.visibility = View.INVISIBLE
        cl_error.visibility = View.VISIBLE
        tvEmptyTips.text = tips
        if (hasSetting)
            btn_action.visibility = View.VISIBLE
        else
            btn_action.visibility = View.GONE
    }

    override fun setupViews() {
        rv.layoutManager = LinearLayoutManager(currentActivity)
        val width  = resources.getDimensionPixelSize(R.dimen.space_14)
        rv.addItemDecoration(LineDivide(resources.getDimensionPixelSize(R.dimen.default_divide_height), ContextCompat.getColor(currentActivity, R.color.color_e9ebed),
            false, false, width, width, false))
        rv.adapter = adapter
    }

    override fun setListeners() {
        // With auto fetch on, the helper calls getDataFromServer, which sends the request to the
        // presenter; empty-layout taps do nothing.
        AutoBeanHelper<MetroNearbyStatInfo>(this, rv, object :
            AutoBeanHelper.OnAutoBeanHelperListener {
            override fun getDataFromServer() {
                (getPresenter() as NearbyStationPresenter).getNearbyStation()

            }
            override fun onEmptyLayoutClick(view: View) {

            }
        }).setShowEmptyWhenHasData(true)
            .setAutoGetData(true).create()

        rv.addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // In select mode the tapped station goes back under the "data" extra with
                // RESULT_OK, and the fragment finishes.
                if (bundle.getBoolean("ISSELECTMODE")) {
                    val intent = Intent()
                    intent.putExtra("data",(this@NearbyStationFragment.adapter.data[position] as MetroNearbyStatInfo).stat)
                    currentActivity.setResult(Activity.RESULT_OK,intent)
                    finish()
                }else{
                    StationActivity.startActivity(currentActivity, (this@NearbyStationFragment.adapter.data[position] as MetroNearbyStatInfo).stat.statid)
                }
            }

        })

        btn_action.setOnClickListener {
            // Both fine and coarse permissions must be granted; otherwise the app permission
            // screen opens. With permissions granted and GPS off, location settings open only if
            // some activity can handle the intent; with GPS on, nothing opens.
            if (ContextCompat.checkSelfPermission(currentActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(currentActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (!LocationUtils.isOPenGPS(currentActivity)){
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    if (intent.resolveActivity(currentActivity.packageManager) != null) {
                        currentActivity.startActivity(intent)
                    }
                }
            }else{
                SystemUtil.openAppPermissionSetting(activity)
            }
            // This is set on every branch, including when nothing was opened; in that case the
            // reload waits until the next onResume.
            onResumeGetData = true
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads only after the error button was used, then clears the flag.
        if (onResumeGetData)
        (getPresenter() as NearbyStationPresenter).getNearbyStation()

        onResumeGetData = false
    }

    // Shows the list, hides the error panel and replaces all rows with the new results.
    override fun updateNearbyStation(bean : List<MetroNearbyStatInfo>){
        rv.visibility = View.VISIBLE
        cl_error.visibility = View.INVISIBLE

        adapter.resetData(bean)
    }

    companion object{
        /**
         * Stores selectmode under "ISSELECTMODE", the key the item click handler reads.
         */
        fun newInstance(selectmode : Boolean) : NearbyStationFragment{
            val fragment = NearbyStationFragment()
            val bundle = Bundle()
            bundle.putBoolean("ISSELECTMODE",selectmode)
            fragment.arguments = bundle
            return fragment
        }
    }



}
