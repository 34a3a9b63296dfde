/*
 * Persists and reads city id, per-city map id, user token and phone through Preference delegates.
 * Each method declares a local delegated property: reading it returns the stored value, and
 * assigning it writes the value through. The map id depends on the city id, because its key embeds
 * the city id. getMapId without a city therefore first reads the saved city.
 */
package com.syvovan.metro.util

import android.content.Context

import com.seldarel.commonlib.utils.sp.Preference

class SharedPreferencesUtil {

    companion object {

        fun saveCityId(context: Context, city_Id: Int) {
            // Assigning to this delegated local calls Preference's setter, so the city id is
            // stored under key "cityid", with 0 passed as the default.
            var cityId by Preference(context, "cityid", 0)
            cityId = city_Id
        }

        fun saveCityIdAndMapId(context: Context, city_Id: Int, map_Id: Int) {
            saveCityId(context, city_Id)
            // The map id key is per city, for example "12_mapid" for city 12, so each city
            // remembers its own map.
            var mapid by Preference(context, "${city_Id}_mapid", 0)
            mapid = map_Id
        }

        fun saveUserToken(context: Context, utoken: String) {
            var userToken by Preference(context, "utoken", "")
            userToken = utoken
        }

        fun getUserToken(context: Context): String {
            val userToken by Preference(context, "utoken", "")
            return userToken
        }

        fun savePhone(context: Context, phone: String) {
            var userPhone by Preference(context, "phone", "")
            userPhone = phone
        }

        fun getPhone(context: Context): String {
            val userPhone by Preference(context, "phone", "")
            return userPhone
        }

        fun getCityId(context: Context): Int {
            var cityId by Preference(context, "cityid", 0)
            return cityId
        }

        fun getMapId(context: Context, cityid: Int): Int {
            // Returns whatever Preference yields for this city's key, with 0 passed as the default
            // when nothing is stored.
            var mapid by Preference(context, "${cityid}_mapid", 0)
            return mapid
        }

        /**
         * If no city id has been saved, this reads key "0_mapid" using the default city id 0.
         */
        fun getMapId(context: Context): Int {
            return getMapId(context, getCityId(context))
        }

    }

}
