/*
 * Keeps the currently selected city's configuration in memory and serves its fields, using fixed
 * defaults when nothing is loaded. The configuration comes from CityInfoDao, looked up with the
 * city id and map id read from shared preferences. Every getter except getMapId first calls
 * preCityInfo, which retries the load only while the cached value is null. After the stored city
 * or map id changes, updateCityInfo must be called, or the getters keep returning the previous
 * city.
 */
package com.syvovan.metro.manager

import android.content.Context
import android.text.TextUtils
import com.syvovan.commonmodel.dao.metro.CityInfoDao
import com.syvovan.commonmodel.model.CityInfo
import com.syvovan.metro.app.MetroApplication
import com.syvovan.metro.util.SharedPreferencesUtil
import java.util.ArrayList

class CityManager {
    companion object {
        /**
         * Loaded when the companion is first accessed, so the application returned by
         * MetroApplication must already exist at that point. A null result is retried later by
         * preCityInfo.
         */
        private var cityInfo: CityInfo? = getCityInfo(MetroApplication.getApplication())


        /**
         * 获得城市配置信息
         */
        @Synchronized
        private fun getCityInfo(mContext: Context): CityInfo? {
            return CityInfoDao()
                .findByCityId(SharedPreferencesUtil.getCityId(mContext), getMapId())
        }

        fun updateCityInfo() {
            cityInfo = getCityInfo(MetroApplication.getApplication())
        }

        /**
         * A non-null city is never reloaded here, even if stale; only updateCityInfo replaces it.
         */
        private fun preCityInfo() {
            if (cityInfo == null) {
                updateCityInfo()
            }
        }

        // Kotlin callers read these as properties; the functions below stay for the others.
        val cityId: Int @JvmName("cityIdValue") get() = getCityId()
        val mapId: Int @JvmName("mapIdValue") get() = getMapId()
        val metroDataTime: Int @JvmName("metroDataTimeValue") get() = getMetroDataTime()
        val mapCityCode: List<String> @JvmName("mapCityCodeValue") get() = getMapCityCode()
        val cityCode: String @JvmName("cityCodeValue") get() = getCityCode()
        val cityName: String @JvmName("cityNameValue") get() = getCityName()
        val cityWord: String @JvmName("cityWordValue") get() = getCityWord()
        val logoPic: String @JvmName("logoPicValue") get() = getLogoPic()
        val city: CityInfo @JvmName("cityValue") get() = getCity()

        fun getMapCityCode(): List<String> {
            preCityInfo()
            val codes = ArrayList<String>()
            // A null or empty amapcode falls back to a single citycode, or "0755" if no city is
            // loaded. Otherwise amapcode is split on "|": "a|b" gives two entries, and a trailing
            // "|" adds an empty one.
            if (TextUtils.isEmpty(cityInfo?.amapcode)) {
                val citycode = cityInfo?.citycode ?: "0755"
                codes.add(citycode)
            } else {
                cityInfo?.amapcode?.split("|")?.let {
                    for (code in it) {
                        codes.add(code)
                    }
                }
            }
            return codes
        }

        fun getMapCityCodeStr(): String {
            preCityInfo()
            // Same fallback as getMapCityCode, but amapcode is returned unsplit, still containing
            // its "|" separators.
            return if (TextUtils.isEmpty(cityInfo?.amapcode)) {
                cityInfo?.citycode ?: "0755"
            } else {
                cityInfo?.amapcode ?: ""
            }
        }

        fun getCityCode(): String {
            preCityInfo()
            return cityInfo?.citycode ?: "0755"
        }

        fun getMapId(): Int {
            return SharedPreferencesUtil.getMapId(MetroApplication.getApplication())
        }

        fun getCityId(): Int {
            preCityInfo()
            return cityInfo?.cityid ?: -1
        }

        fun getMetroDataTime(): Int {
            preCityInfo()
            return cityInfo?.metroDatatime ?: 0
        }

        /**
         * 获取城市名称
         */
        fun getCityName(): String {
            preCityInfo()
            return cityInfo?.cityname ?: "深圳"
        }

        fun getLogoPic(): String {
            preCityInfo()
            return cityInfo?.logopic ?: ""
        }


        fun getCityWord(): String {
            preCityInfo()
            return cityInfo?.cityword ?: "美好的一天"
        }

        fun getCity(): CityInfo {
            preCityInfo()
            // If loading still gave null, queries the DAO again through findByCityIdNotNull. That
            // result is not stored in cityInfo, so later calls repeat both lookups.
            return cityInfo ?: CityInfoDao().findByCityIdNotNull(
                SharedPreferencesUtil.getCityId(MetroApplication.getApplication()),
                getMapId()
            )
        }

        /**
         * 判断当前城市是否是国内的定位
         */
        fun judgeIsChina(): Boolean {
            preCityInfo()
            // False both when no city is loaded and when ischina holds any value other than 1.
            return (cityInfo != null && cityInfo!!.ischina == 1)
        }

        fun judgeCanConnectWifi(): Boolean {
            preCityInfo()
            return (cityInfo != null && cityInfo!!.iswifi == 1)
        }
    }
}
