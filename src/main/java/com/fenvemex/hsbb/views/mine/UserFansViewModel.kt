/*
 * Fetches the follow or fans list for otherUserId and sends follow or unfollow requests,
 * publishing results through two SingleLiveEvents that the activity observes. The activity sets
 * loadType and otherUserId before calling loadData, which posts them and emits the parsed list on
 * fansData. changeFollowStatus posts a toggle and on success emits the item on fansChangeData, and
 * the activity answers by calling loadData again. Failed requests show a toast instead of
 * emitting.
 */
package com.fenvemex.hsbb.views.mine

import android.app.Application
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.reflect.TypeToken
import com.fenvemex.hsbb.bean.UserFollowResp
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.data.DataRepository

/**
 * 用户关注、粉丝界面viewModel
 */
class UserFansViewModel(application: Application) : BaseViewModel<DataRepository>(application) {

    //加载类型，粉丝或者关注列表
    var loadType = UserFansActivity.INTENT_TYPE_FOLLOW
    //othterUserId 使用userId来标识用户
    var otherUserId = ""

    //fans/follow 列表数据
    val fansData: SingleLiveEvent<List<UserFollowResp>> = SingleLiveEvent()

    //关注、取消关注 通知
    val fansChangeData: SingleLiveEvent<UserFollowResp> = SingleLiveEvent()



    //fans/follow 数据
    fun loadData(){
        val requestBase = CMSRequestBase<HSCMSString>(
            ContextManager.appContext,
            "https://cms.example/uSystem/v1/homepage/followList",
            false,
            true
        )
        // Sends loadType unchanged, so whatever the activity read from its extras reaches the
        // server.
        requestBase.addParam("type", loadType)//1-关注 2-粉丝
        requestBase.addParam("fromId", otherUserId)
        requestBase.post(HSCMSString::class.java, object :
            CMSRequestBase.CMSRequestListener<HSCMSString>{
            override fun onReponseSuccess(resp: HSCMSString?) {
                // When there is no body, fansData.call() is used in place of a parsed list.
                if(null != resp){
                    // resp.data is parsed as a JSON array of UserFollowResp.
                    fansData.value = GsonUtils.fromJson(resp.data, object: TypeToken<List<UserFollowResp>>(){}.type)
                }else {
                    fansData.call()
                }
            }

            override fun onReponseFailure(resp: HSCMSString?) {
                // A null failure response shows nothing, and a resultCode of -1 or an empty
                // message falls back to a generic toast.
                resp?.let {
                    if (-1 != it.resultCode && ObjectUtils.isNotEmpty(resp.resultMsg))
                        showToast(resp.resultMsg)
                    else
                        showToast("出现异常！！")
                }
            }
        })
    }

    //关注，取消关注
    //@param b：有type，按钮文字的判断
    fun changeFollowStatus( b: UserFollowResp)
    {
        //type    1-添加关注 2-取消关注
        var type = if(b.isFollow == 1
            || b.isFollow == 3) 2 else 1
        val requestBase = CMSRequestBase<HSCMSString>(
            ContextManager.appContext,
            "https://cms.example/uSystem/v1/homepage/follow",
            false,
            true
        )
        // The type set above maps isFollow 1 or 3 (followed or mutual) to 2, which unfollows, and
        // any other value, such as 2, to 1, which follows.
        requestBase.addParam("tagId", b.userId)
        requestBase.addParam("type", type)
        requestBase.post(HSCMSString::class.java, object :
            CMSRequestBase.CMSRequestListener<HSCMSString>{
            // The response body is ignored, and success alone emits the toggled item.
            override fun onReponseSuccess(resp: HSCMSString?) {
                //关注信息变化，通知刷新列表
                fansChangeData.value = b
            }

            // Failures are handled the same way as in loadData: a null response is silent, and
            // otherwise the server message or a generic toast is shown.
            override fun onReponseFailure(resp: HSCMSString?) {
                resp?.let {
                    if (-1 != it.resultCode && ObjectUtils.isNotEmpty(resp.resultMsg))
                        showToast(resp.resultMsg)
                    else
                        showToast("出现异常！！")
                }
            }
        })
    }


}
