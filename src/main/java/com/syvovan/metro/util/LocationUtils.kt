/*
 * Wraps one LocationClient, built on the application context, behind a LocationController and
 * routes its results to a single OnLocationListener. getLocationController installs a forwarding
 * listener and options on the client, then returns the same controller each time. A listener must
 * be set before startLocation, because starting needs that listener's activity. Companion helpers
 * check whether a location provider is on and open the system location settings for the
 * controller's dialogs.
 */
package com.syvovan.metro.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.syvovan.metro.app.MetroApplication
import com.syvovan.metro.location.ALocation
import com.syvovan.metro.location.LocationClient
import com.syvovan.metro.location.LocationClientOption
import com.syvovan.metro.location.LocationListener
import com.seldarel.commonlib.dialog.choose.ChooseDialog
import com.seldarel.commonlib.utils.SystemUtil

class LocationUtils {
    /**
     * The controller writes this field and the forwarding client listener reads it; it stays null
     * until setLocationListener is called.
     */
    private var mLocationListener: OnLocationListener? = null

    private val mLocationClient: LocationClient = LocationClient(MetroApplication.getApplication())


    /**
     * Each call puts a new forwarding listener and a new option object on the client, replacing
     * the ones already there.
     */
    fun getLocationController(): LocationController {
        settingLocation()
        return locationController
    }

    private val locationController = object : LocationController {

        var isNotify = false
        var isOnlyNotifyFirst = true


        override fun setIsOnlyNotifyFirst(isOnlyNotifyFirst: Boolean) {
            this.isOnlyNotifyFirst = isOnlyNotifyFirst
        }

        // Starts the client only when a listener is set, that listener returns a non-null activity
        // and that activity is not destroyed; in any other case the call does nothing and no
        // callback arrives.
        override fun startLocation(isNeedTip: Boolean) {
            val listener = mLocationListener
            if (listener != null) {
                val activity = listener.getActivity()
                if (activity != null) {
                    if (activity.isDestroyed) return
                    mLocationClient.startLocation()
                }
            }
        }

        // Auto-dismiss is off, so each button closes the dialog itself. The right button opens
        // this app's permission settings and, when neither the GPS nor the network provider is on,
        // also shows the GPS dialog.
        fun askOpenPermission(activity: Activity) {
            ChooseDialog
                    .Builder(activity)
                    .setTitle("定位未开启")
                    .setContent("这可能导致部分功能无法正常使用，您可在系统设置中允许访问")
                    .setBtnLeftText("取消",
                            object : ChooseDialog.OnChooseDialogInterface {
                                override fun onClick(dialog: ChooseDialog) {
                                    dialog.dismiss()
                                }
                            }
                    )
                    .setBtnRightText("立即开启",
                            object : ChooseDialog.OnChooseDialogInterface {
                                override fun onClick(dialog: ChooseDialog) {
                                    SystemUtil.openAppPermissionSetting(activity)
                                    if (!isOPenGPS(activity)) {
                                        askOpenGPS(activity)
                                    }
                                    dialog.dismiss()
                                }
                            }).setAutoDismiss(false)
                    .create()
        }

        // The right button goes straight to the system location settings, passing false so that no
        // second confirmation dialog appears.
        fun askOpenGPS(activity: Activity) {
            val choose = ChooseDialog.Builder(activity)
                    .setTitle("位置信息未开启")
                    .setContent("这可能导致部分功能无法正常使用，您可在系统设置中允许访问")
                    .setBtnLeftText("取消",
                            object : ChooseDialog.OnChooseDialogInterface {
                                override fun onClick(dialog: ChooseDialog) {
                                }
                            }
                    )
                    .setBtnRightText("立即开启",
                            object : ChooseDialog.OnChooseDialogInterface {
                                override fun onClick(dialog: ChooseDialog) {
                                    openGPSSetting(activity, false)

                                }
                            })
            choose.create()
        }

        override fun setLocationListener(listener: OnLocationListener) {
            this@LocationUtils.mLocationListener = listener
        }

        override fun startLocation() {
            startLocation(false)

        }

        override fun stopLocation() {
            mLocationClient.stopLocation()
        }

    }


    companion object {
        /**
         * Returns true when either the GPS or the network provider is enabled, so a network-only
         * setup counts as on. Any exception while getting the service or querying the providers
         * gives false.
         */
        fun isOPenGPS(context: Context): Boolean {
            return try {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                gps || network
            } catch (e: Exception) {
                false
            }
        }


        /**
         * With isNeedTip true, the default, the settings screen opens only after the user confirms
         * in a dialog; with false it opens at once.
         */
        fun openGPSSetting(context: Activity, isNeedTip: Boolean = true) {
            if (isNeedTip) {
                ChooseDialog
                        .Builder(context)
                        .setContent("为了更好的为您服务，请您打开您的GPS!")
                        .setBtnLeftText("取消",
                                object : ChooseDialog.OnChooseDialogInterface {
                                    override fun onClick(dialog: ChooseDialog) {

                                    }
                                }
                        )
                        .setBtnRightText("确定",
                                object : ChooseDialog.OnChooseDialogInterface {
                                    override fun onClick(dialog: ChooseDialog) {
                                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                        if (intent.resolveActivity(context.packageManager) != null) { // 避免找不到指定页面时闪退
                                            context.startActivity(intent)
                                        }
                                    }
                                }).setAutoDismiss(true)
                        .create()
            } else {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (intent.resolveActivity(context.packageManager) != null) { // 避免找不到指定页面时闪退
                    context.startActivity(intent)
                }

            }

        }
    }

    /**
     * Reads mLocationListener when each result arrives, so a listener set after this call still
     * receives results. An errorCode of 0 goes to onLocationChanged and any other code to
     * onLocationError; with no listener the result is dropped.
     */
    private fun settingLocation() {
        val listener = object : LocationListener {
            override fun onLocationChanged(location: ALocation) {
                if (mLocationListener == null) return
                if (location.errorCode == 0) {//定位成功
                    mLocationListener?.onLocationChanged(location)
                } else {
                    mLocationListener?.onLocationError(location)
                }
            }
        }
        mLocationClient.apply {
            setLocationListener(listener)
            setLocationOption(this@LocationUtils.getLocationOption())
        }
    }

    /**
     * Builds a new option object on each call; settingLocation hands it to the client whenever
     * getLocationController runs.
     */
    private fun getLocationOption(): LocationClientOption {
        val mOption = LocationClientOption()
        mOption.locationMode = LocationClientOption.LocationMode.Hight_Accuracy //设置定位模式为高精度
        mOption.isOnceLocation = true  //设置为单次定位
        return mOption
    }


}
