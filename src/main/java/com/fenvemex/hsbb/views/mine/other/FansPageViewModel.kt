/*
 * Backs another user's profile page. It loads that user's profile, community counts and hobbies
 * through CMS requests and publishes them in SingleLiveEvent and ObservableField holders that the
 * bound view observes. Every request and both navigation commands read the mutable otherUserId, so
 * the screen must assign it before calling requestOtherUserInfo or getFansNumbers, and before a
 * click can fire. Hobby names come from a catalogue cached in AppSettingUtil under "hobbys". When
 * that cache is empty, getUserHobby fetches the catalogue, stores it (or a built-in fallback) and
 * calls itself again to filter. changeFollowStatus flips the follow state on the passed bean and
 * reports the new type through changeFollowStatusEvent, and getAge formats header text from a
 * bean.
 */
package com.fenvemex.hsbb.views.mine.other

import android.app.Application
import android.os.Bundle

import androidx.databinding.ObservableField

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import com.fenvemex.hsbb.bean.CommunityNumData
import com.fenvemex.hsbb.bean.OtherUserBean
import com.fenvemex.hsbb.chat.request.ChatHobbyListRequest
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatHobbyListResult
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.binding.command.BindingAction
import com.fenvemex.hsbb.common.binding.command.BindingCommand
import com.fenvemex.hsbb.common.entity.Hobby
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.data.DataRepository
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.StringUtils
import com.fenvemex.hsbb.views.mine.UserFansActivity
import com.fenvemex.hsbb.web.request.usercenter.VipCenterRequest

import java.util.ArrayList
import java.util.Calendar

/**
 * Apart from otherUserId, the class keeps its results in the observable holders, and each loader
 * overwrites its holder on every handled response, so calling a loader twice replaces the earlier
 * value.
 */
class FansPageViewModel(application: Application) : BaseViewModel<DataRepository>(application) {
    // 爱好界面
    val userHobbyStr: SingleLiveEvent<ArrayList<Hobby>> = SingleLiveEvent()

    // 社区相关的数据
    val fansNumData: ObservableField<CommunityNumData> = ObservableField()

    // 其他人的用户信息
    val otherUserInfo: SingleLiveEvent<OtherUserBean> = SingleLiveEvent()

    // 通知关注和取消的结果
    val changeFollowStatusEvent:SingleLiveEvent<Int> = SingleLiveEvent()

    /**
     * Empty until the screen assigns it, so a request built before then sends an empty id. The
     * click commands read it when the click happens, not when they are constructed.
     */
    var otherUserId: String = ""

    /**
     * Issues the VipCenterRequest once when the lifecycle owner is created, separately from the
     * profile requests below.
     */
    override fun onCreate() {
        super.onCreate()
        // 大咖情况
        VipCenterRequest(getApplication()).requestVipCenter()
    }

    override fun onStart() {
        super.onStart()
    }

    // 关注 点击
    val clickFollow: BindingCommand<String> = BindingCommand(object : BindingAction {
        // Opens UserFansActivity with list type 1 and the current otherUserId. clickFans sends
        // type 2 instead, and the value under "intent_type_fans_follow" is the only thing that
        // tells the two lists apart.
        override fun call() {
            var bundle = Bundle()
            bundle.putInt("intent_type_fans_follow", 1)
            bundle.putString("intent_other_user_id", otherUserId)
            startActivity(UserFansActivity::class.java, bundle)
        }
    });

    // 粉丝 点击
    val clickFans: BindingCommand<String> = BindingCommand(object : BindingAction {
        override fun call() {
            var bundle = Bundle()
            bundle.putInt("intent_type_fans_follow", 2)
            bundle.putString("intent_other_user_id", otherUserId)
            startActivity(UserFansActivity::class.java, bundle)
        }
    });

    //点赞 点击
    val clickGreat: BindingCommand<String> = BindingCommand(BindingAction {

    });

    //精选 点击
    val clickFavorites: BindingCommand<String> = BindingCommand(BindingAction {

    });

    /**
     * Builds "age·zodiac·region" from the bean's birthDate (parsed as yyyy-MM-dd) and its region.
     * If the birth date is later than now, or any step throws, only HsRegionManager's cached city
     * is returned.
     */
    fun getAge(user: OtherUserBean): String {
        var ret = StringBuilder()
        try {
            var date = TimeUtils.string2Date(user.birthDate, "yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            if (calendar.time.before(date)) { //出生日期晚于当前时间，无法计算
                return ret.append(HsRegionManager.getCacheCity()).toString()
            }
            val now = calendar.get(Calendar.YEAR) //当前年
            val month = calendar.get(Calendar.MONTH) //当前月
            val day = calendar.get(Calendar.DAY_OF_MONTH) //当前日
            // Reuses the same Calendar for the birth date, so the current year, month and day must
            // be read out before this assignment.
            calendar.time = date
            val ageYear = calendar.get(Calendar.YEAR) //出生年
            val ageMonth = calendar.get(Calendar.MONTH) //出生月
            val ageDay = calendar.get(Calendar.DAY_OF_MONTH) //出生日
            // Starts from the plain year difference and subtracts one when this year's birthday
            // has not come yet. Example: today 2024-03-10 and birth 2000-03-15 give 24; the months
            // are equal and 10 < 15, so the age is 23. Birth 2000-02-20 keeps 24 because the
            // current month is later, and birth 2000-04-01 gives 23 because the current month is
            // earlier.
            var age = now - ageYear
            if (month <= ageMonth) {
                if (month == ageMonth) { // Calendar的月计数从0开始
                    if (day < ageDay) age-- else {
                        // do nothing
                    }
                } else { //当前月份小于出生月份
                    age--
                }
            } else {
                //do nothing
            }
            ret.append(age).append("·").append(TimeUtils.getZodiac(date)).append("·").append(user.region)
        } catch (e: Exception) {
            // The stack trace is printed and the cached city is returned in place of the formatted
            // text, the same result as the future-birth-date case.
            e.printStackTrace()
            return HsRegionManager.getCacheCity()
        }
        return ret.toString()
    }

    /**
     * Fetches the full hobby catalogue, stores it under "hobbys" and then calls getUserHobby
     * again, so the filtering always runs from the cache. This method publishes nothing itself.
     */
    private fun getHobbyList(fansHobbys: String) {

        val mHobbysList = ArrayList<Hobby>();
        // 通过网络获取爱好列表
        var chatHobby = ChatHobbyListRequest(ContextManager.appContext)
        chatHobby.post(HSCMSChatHobbyListResult::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSChatHobbyListResult> {
            override fun onReponseSuccess(data: HSCMSChatHobbyListResult) {
                // Only a zero resultCode with non-null data is handled here. Any other successful
                // response neither stores a list nor calls getUserHobby, so userHobbyStr gets no
                // value for that request.
                if (data.resultCode == 0 && null != data.data) {
                    // Written before the emptiness check; when the server list is empty, the
                    // fallback stored below replaces this value.
                    AppSettingUtil.getInstant().saveString("hobbys", JsonBuilder.getStringFromModel(data.data))

                    if (ObjectUtils.isNotEmpty(data.data)) {
                        mHobbysList.clear()
                        mHobbysList.addAll(data.data)
                    } else {
                        // An empty server list is replaced by a built-in catalogue of 14 hobbies
                        // with ids 1 to 14. It is parsed through the same result type as a real
                        // response, so both paths produce the same kind of Hobby objects.
                        var hobbyMode = JsonBuilder.getObjectFromJsonString("{\n" +
                                "    \"resultCode\": 0,\n" +
                                "    \"resultMsg\": \"处理成功\",\n" +
                                "    \"data\": [\n" +
                                "        {\n" +
                                "            \"hbId\": 1,\n" +
                                "            \"hobbyName\": \"宠物\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 2,\n" +
                                "            \"hobbyName\": \"健身\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 3,\n" +
                                "            \"hobbyName\": \"蹦迪\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 4,\n" +
                                "            \"hobbyName\": \"泡吧\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 5,\n" +
                                "            \"hobbyName\": \"电影\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 6,\n" +
                                "            \"hobbyName\": \"旅行\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 7,\n" +
                                "            \"hobbyName\": \"球鞋\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 8,\n" +
                                "            \"hobbyName\": \"动漫\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 9,\n" +
                                "            \"hobbyName\": \"Cosplay\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 10,\n" +
                                "            \"hobbyName\": \"机车\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 11,\n" +
                                "            \"hobbyName\": \"电竞\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 12,\n" +
                                "            \"hobbyName\": \"怪癖\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 13,\n" +
                                "            \"hobbyName\": \"摄影\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"hbId\": 14,\n" +
                                "            \"hobbyName\": \"释放\"\n" +
                                "        }\n" +
                                "    ]\n" +
                                "}", HSCMSChatHobbyListResult::class.java) as HSCMSChatHobbyListResult
                        mHobbysList.clear()
                        mHobbysList.addAll(hobbyMode.data)
                        // Storing the fallback makes the cache non-empty, so the getUserHobby call
                        // below takes the filtering branch instead of fetching again.
                        AppSettingUtil.getInstant().saveString("hobbys", JsonBuilder.getStringFromModel(hobbyMode.data))
                    }

                    // The cache now holds a list, so this call filters fansHobbys against it and
                    // publishes the result.
                    getUserHobby(fansHobbys)
                }
            }

            // A failed request falls back to the same built-in catalogue, so the profile can still
            // show hobbies when the catalogue request fails.
            override fun onReponseFailure(data: HSCMSChatHobbyListResult) {

                var hobbyMode = JsonBuilder.getObjectFromJsonString("{\n" +
                        "    \"resultCode\": 0,\n" +
                        "    \"resultMsg\": \"处理成功\",\n" +
                        "    \"data\": [\n" +
                        "        {\n" +
                        "            \"hbId\": 1,\n" +
                        "            \"hobbyName\": \"宠物\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 2,\n" +
                        "            \"hobbyName\": \"健身\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 3,\n" +
                        "            \"hobbyName\": \"蹦迪\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 4,\n" +
                        "            \"hobbyName\": \"泡吧\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 5,\n" +
                        "            \"hobbyName\": \"电影\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 6,\n" +
                        "            \"hobbyName\": \"旅行\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 7,\n" +
                        "            \"hobbyName\": \"球鞋\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 8,\n" +
                        "            \"hobbyName\": \"动漫\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 9,\n" +
                        "            \"hobbyName\": \"Cosplay\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 10,\n" +
                        "            \"hobbyName\": \"机车\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 11,\n" +
                        "            \"hobbyName\": \"电竞\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 12,\n" +
                        "            \"hobbyName\": \"怪癖\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 13,\n" +
                        "            \"hobbyName\": \"摄影\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"hbId\": 14,\n" +
                        "            \"hobbyName\": \"释放\"\n" +
                        "        }\n" +
                        "    ]\n" +
                        "}", HSCMSChatHobbyListResult::class.java) as HSCMSChatHobbyListResult
                mHobbysList.clear()
                mHobbysList.addAll(hobbyMode.data)
                // As on the success path, caching the fallback keeps the next getUserHobby call
                // from fetching again.
                AppSettingUtil.getInstant().saveString("hobbys", JsonBuilder.getStringFromModel(hobbyMode.data))

                getUserHobby(fansHobbys)
            }
        })
    }


    /**
     * 获取用户的爱好
     */
    fun getUserHobby(fansHobbys: String) {
        // "hobbys" holds the whole catalogue as JSON, not this user's selection. An empty read is
        // the only case that triggers a network fetch.
        var hobbyListData = AppSettingUtil.getInstant().readString("hobbys", "")
        if (StringUtils.isEmpty(hobbyListData)) {
            getHobbyList(fansHobbys)
        } else {
            var mHobbysList = JsonBuilder.getObjectLstFromJsonString(hobbyListData, Hobby::class.java) as ArrayList<Hobby>;
            var localHobbyList: ArrayList<Hobby> = ArrayList()
            // fansHobbys is split on commas with no trimming, and a catalogue entry is kept when
            // its hbId equals one of the pieces. The loop runs over the catalogue, so results
            // follow catalogue order, and an id listed twice still adds its hobby only once.
            var fansHobbyList = fansHobbys.split(",")
            for (hobbyItem in mHobbysList) {
                if (fansHobbyList.contains(hobbyItem.hbId)) {
                    localHobbyList.add(hobbyItem)
                }
            }

            // Published even when empty, so the view learns that no hobby matched.
            userHobbyStr.setValue(localHobbyList)
        }
    }

    /**
     * 获取个人页面的 粉丝、关注、动态信息
     */
    fun getFansNumbers() {
        var accountManager = AccountManager.getInstance()
        // The request is skipped entirely when no account is logged in, and fansNumData stays
        // unset.
        if (accountManager.isLogin) {
            val request = CMSRequestBase<HSCMSString>(ContextManager.appContext, "https://cmsapi.example/uSystem/v1/community/data", false, true)
            // Counts are requested for the viewed user, not for the logged-in account.
            request.addParam("userId", otherUserId)
            request.post(HSCMSString::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSString> {
                override fun onReponseSuccess(data: HSCMSString?) {
                    if (data != null) {
                        // data.data is a JSON string that is decoded a second time into
                        // CommunityNumData. ObservableField.set notifies the bound views, and a
                        // null response is ignored.
                        val json = JsonBuilder.getObjectFromJsonString(data.data, CommunityNumData::class.java) as CommunityNumData
                        fansNumData.set(json)
                    }
                }

                // Failures are ignored, so any counts already shown stay on screen.
                override fun onReponseFailure(data: HSCMSString?) {
                }

            })
        }
    }

    /**
     * 获取其他用户信息
     */
    fun requestOtherUserInfo() {
        try {
            // The loading dialog is shown before posting, and both callbacks dismiss it. Any new
            // callback path must also dismiss it, or the dialog stays visible.
            getUIChange()?.showDialogEvent?.call()
            val request = CMSRequestBase<HSCMSString>(ContextManager.appContext, "https://cmsapi.example/uSystem/v1/otherUserInfo", false, true)
            request.addParam("otherUserId", otherUserId)
            request.post(HSCMSString::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSString> {
                override fun onReponseSuccess(data: HSCMSString?) {
                    // Dismissed before the null check, so the dialog closes even when no data
                    // arrives.
                    getUIChange()?.dismissDialogEvent?.call()
                    if (data != null) {
                        // The inner JSON string is decoded with Gson. Setting the event's value
                        // hands the bean to observers, which typically pass it to getAge and
                        // getUserHobby.
                        otherUserInfo.value = GsonUtils.fromJson<OtherUserBean>(data.data, OtherUserBean::class.java);
                    }
                }

                override fun onReponseFailure(data: HSCMSString?) {
                    getUIChange()?.dismissDialogEvent?.call()
                }
            });

        } catch (e: Exception) {
            // Exceptions raised while building or posting the request are printed and reported
            // through StatisticsManager.errorLog instead of propagating.
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 关注 和取消
     */
    fun changeFollowStatus(oldData: OtherUserBean, otherUserId: String) {
        var type = 1 // 1->关注 2->取消
        val request_follow = CMSRequestBase<HSCMSString>(ContextManager.appContext, "https://cmsapi.example/uSystem/v1/homepage/follow", false, true)
        // 已关注或者互相关注
        if (oldData.isFollow == 1 || oldData.isFollow == 3) {
            // An isFollow of 1 or 3 counts as already following, so the request cancels. Any other
            // value, including 2, sends a follow. Example: isFollow 3 sends type 2; after success
            // isFollow becomes 2, so the next tap sends type 1.
            type = 2
        }
        // Uses the otherUserId parameter, which shadows the field, so the caller chooses the
        // target.
        request_follow.addParam("tagId", otherUserId)
        request_follow.addParam("type", type)
        request_follow.post(HSCMSString::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSString?> {
            override fun onReponseSuccess(data: HSCMSString?) {
                // The bean passed in is changed in place, so anyone holding it sees the new state.
                // After success isFollow is only ever 1 or 2, never 3.
                oldData.isFollow = type
                changeFollowStatusEvent.value = type
            }

            override fun onReponseFailure(data: HSCMSString?) {
                if (null != data) {
                    // Shows the server message unless resultCode is -1 or the message is empty, in
                    // which case a generic text is shown. A null response shows nothing, and
                    // changeFollowStatusEvent is not fired on any failure.
                    if (data?.resultCode != -1 && !ObjectUtils.isEmpty(data.resultMsg)) {
                        showToast(data.resultMsg!!)
                    } else {
                        showToast("出现异常！！")
                    }
                }
            }
        })
    }
}
