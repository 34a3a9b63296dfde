/*
 * Switches the personalization setting on or off. The Boolean is sent to the local data update as
 * the string "1" or "0", and the same Boolean goes unchanged to GlobalSetting as the
 * privacy-strategy agreement.
 */
package com.fenvemex.hsbb.utils

import com.qq.e.comm.managers.setting.GlobalSetting

import org.json.JSONArray
import org.json.JSONObject

object PersonaliseUtils {
    /**
     * 切换个性化状态
     */
    fun changePersonaliseStatus(isOpen: Boolean) {
        // The mapping is fixed: true becomes "1" and false becomes "0".
        val data = if (isOpen) "1" else "0"
        updatePersonalData(data)
        GlobalSetting.setAgreePrivacyStrategy(isOpen)
    }

   private fun updatePersonalData(data: String) {
    }

    private fun getData(data: String): String {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("name", "personal_ads_type")
            jsonObject.put("value", data)
            val jsonArray = JSONArray()
            jsonArray.put(jsonObject)
            return jsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
