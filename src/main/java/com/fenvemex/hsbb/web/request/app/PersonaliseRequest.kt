/*
 * Sends a privacy switch value to the server. If the reply carries a user with both a mobile
 * number and a user id, and an account is logged in, the local account is synced with that user. A
 * status of 1 clears the account data and the saved user id. Any other status decodes the phone
 * number and user id from the response and then updates the stored user. Either way a statistics
 * event is sent afterwards. A failure, a missing user or a logged-out state changes nothing.
 */
package com.fenvemex.hsbb.web.request.app

import android.content.Context
import android.text.TextUtils
import com.fenvemex.hsbb.common.JsonParse.HSUser
import com.fenvemex.hsbb.common.db.entity.User
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.web.request.usercenter.LoginRequest
import com.fenvemex.hsbb.web.request.usercenter.MoByDevRequest
import com.fenvemex.hsbb.web.request.usercenter.UserInfoRequest

class PersonaliseRequest(context:Context) : CMSRequestBase<HSUser>(context, "https://api.vendor.example/uSystem/v1/privacy/switch", false, true) {

    fun Request(status: Int) {
        // The status argument goes out as the "type" parameter and is added before post so it
        // belongs to this request.
        addParam("type", status)
        post(HSUser::class.java, object : CMSRequestBase.CMSRequestListener<HSUser> {
            override fun onReponseSuccess(hsuser: HSUser?) {

                if (hsuser != null) {
                    // A response that carries no user changes nothing locally.
                    val user: User = hsuser.user ?: return
                    if (!TextUtils.isEmpty(user.mobile) && !TextUtils.isEmpty(user.userId)) {

                        val accountManager = AccountManager.getInstance()
                        // With no logged-in account the reply is dropped, and nothing is logged or
                        // sent to statistics.
                        if (accountManager.isLogin()) {
                            StatisticsManager.infoLog(
                                UserInfoRequest::class.java.simpleName + "-post",
                                "status:" + user.status
                            )

                            // status 1: the account is disabled
                            if (user.status == 1) {
                                AccountManager.getInstance().clearAccountData()
                                WifiGlobalInfo.saveUserid("")

                            } else {
                                // Both decode calls take the whole response and run before
                                // updateUser stores the user.
                                LoginRequest.decodePhoneNum(hsuser)
                                LoginRequest.decodeUserId(hsuser)
                                AccountManager.getInstance().updateUser(user, false)
                                StatisticsManager.infoLog(
                                    MoByDevRequest::class.java.simpleName + "-post",
                                    "程序启动更新用户信息成功并写入到手机SD卡"
                                )
                            }

                            // This runs after either status branch, but only on the logged-in path
                            // where a mobile number and a user id are present.
                            StatisticsManager.Builder().send(
                                ContextManager.getAppContext(),
                                StatisticsEvenMgr.appnet_104
                            )
                        }
                    }
                }
            }

            override fun onReponseFailure(user: HSUser?) {

            }
        })
    }

}
