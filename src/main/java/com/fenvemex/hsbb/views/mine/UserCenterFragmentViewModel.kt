/*
 * ViewModel for the user center screen. On creation it fires a VIP center request and downloads
 * the hobby catalogue, which is cached as JSON in app settings under "hobbys". Later, getUserHobby
 * reads that cache, keeps only the entries listed in the logged-in user's hobby ids, and publishes
 * them through userHobbyStr. The click commands bound from the layout open account, fans or VIP
 * pages when a user is logged in, and otherwise post a ManualLoginEvent on EventBus.
 * getFansNumbers fills fansNumData, and getAge builds the profile subtitle text.
 */
package com.fenvemex.hsbb.views.mine

import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.databinding.ObservableField

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.CommunityNumData
import com.fenvemex.hsbb.chat.request.ChatHobbyListRequest
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSChatHobbyListResult
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.binding.command.BindingAction
import com.fenvemex.hsbb.common.binding.command.BindingCommand
import com.fenvemex.hsbb.common.db.entity.User
import com.fenvemex.hsbb.common.entity.Hobby
import com.fenvemex.hsbb.common.event.ManualLoginEvent
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.AccountManager
import com.fenvemex.hsbb.common.utils.AppSettingUtil
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.common.web.CommonH5Activity
import com.fenvemex.hsbb.data.DataRepository
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.utils.StringUtils
import com.fenvemex.hsbb.web.request.usercenter.VipCenterRequest

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

class UserCenterFragmentViewModel(application : Application) : BaseViewModel<DataRepository>(application) {

    private var isSkip = false
    private var msgListSum : Int = 0
    //侧滑点击
    val clickSlidMenuEvent = SingleLiveEvent<String>()

    /**
     * Carries the user's hobbies filtered out of the cached catalogue; only getUserHobby sets it.
     */
    val userHobbyStr = SingleLiveEvent<ArrayList<Hobby>>()

    /**
     * Holds the community counts parsed in getFansNumbers; calling set notifies bound views.
     */
    val fansNumData = ObservableField<CommunityNumData>()

    /**
     * Starts false, and no method in this class changes it.
     */
    val msgRedVisible = ObservableField<Boolean>(false)

    override fun onCreate() {
        super.onCreate()

        // Both requests start here, so the hobby cache begins refreshing as soon as the screen's
        // ViewModel is created.
        VipCenterRequest(getApplication<Application>()).requestVipCenter()
        getHobbyList()
    }

    override fun onStart() {
        super.onStart()
    }



    /**
     * Returns "age·zodiac·region" from a yyyy-MM-dd birthDate. A birth date later than now returns
     * only the cached city, and so does any exception during parsing or formatting, because the
     * catch block returns it too.
     */
    fun getAge(user: User): String {
        try {
            val stringBuilder = StringBuilder()
            val date = TimeUtils.string2Date(user.birthDate, "yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            // A null parsed date makes before throw, which lands in the catch block and returns
            // the cached city.
            if (calendar.time.before(date)) {
                return stringBuilder.append(HsRegionManager.getCacheCity()).toString()
            }
            val yearNow = calendar.get(Calendar.YEAR)
            val monthNow = calendar.get(Calendar.MONTH)
            val dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH)
            // The current year, month and day must be read before the same Calendar is moved to
            // the birth date.
            calendar.time = date
            val yearBirth = calendar.get(Calendar.YEAR)
            val monthBirth = calendar.get(Calendar.MONTH)
            val dayOfMonthBirth = calendar.get(Calendar.DAY_OF_MONTH)
            var age = yearNow - yearBirth
            // Takes off one year when this year's birthday has not come yet. For example, with now
            // at month 2, day 10 and the birth at month 2, day 15, the year difference of 30 drops
            // to 29. With the birth at month 5, the month is still ahead, so the age also drops.
            // Calendar months are zero-based on both sides, so the comparison stays consistent.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) {
                        age--
                    }
                } else {
                    age--
                }
            }

           return  stringBuilder.append(age)
                    .append("·").append(TimeUtils.getZodiac(date)).append("·").append(user.region).toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return HsRegionManager.getCacheCity()
        }
    }

    /**
     * A logged-in user goes to AccountActivity. Otherwise a login event is posted and the
     * appsetting_02 statistic is sent, but only on that logged-out path.
     */
    val clickUser by lazy {
        BindingCommand<String>(object : BindingAction {
            override fun call() {
                if (AccountManager.getInstance().isLogin()) {
                    startActivity(AccountActivity::class.java)
                } else {
                    EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,ManualLoginEvent.login_metro))
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appsetting_02)
                }
            }
        })
    }

    //VIP会员中心
    val clickVipCenter by lazy {
        // Opens the membership H5 page with a rules link when logged in. The appsetting_10
        // statistic below is sent in both branches.
        BindingCommand<String>(BindingAction {
            if(AccountManager.getInstance().isLogin()){
                CommonH5Activity.goToThisAct(ActivityUtils.getTopActivity(),
                        "http://cmsfile.sample-host.example/uploads/wifi/AppH5/member/html/member.html",
                        ContextManager.getString(R.string.mine_item_vip_center),
                        true,
                        ContextManager.getString(R.string.mine_membership_rules),
                        "http://cmsfile.sample-host.example/uploads/wifi/AppH5/member/html/rules_member.html")
            } else {
                EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,ManualLoginEvent.login_metro))
            }
            StatisticsManager.Builder().send(ContextManager.appContext,StatisticsEvenMgr.appsetting_10)
        })
    }

    val clickFollow by lazy {
        BindingCommand<String>(object : BindingAction {
            override fun call() {
                if (AccountManager.getInstance().isLogin()) {
                    val bundle = Bundle()
                    // Follow and fans open the same activity; this extra, 1 here and 2 in
                    // clickFans, tells the two lists apart.
                    bundle.putInt("intent_type_fans_follow", 1)
                    startActivity(UserFansActivity::class.java, bundle)
                } else {
                    EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,ManualLoginEvent.login_metro))
                }
            }
        })
    }

    val clickFans by lazy {
        BindingCommand<String>(object : BindingAction {
            override fun call() {
                if (AccountManager.getInstance().isLogin()) {
                    val bundle = Bundle()
                    bundle.putInt("intent_type_fans_follow", 2)
                    startActivity(UserFansActivity::class.java, bundle)
                } else {
                    EventBus.getDefault().post(ManualLoginEvent(ContextManager.appContext,ManualLoginEvent.login_metro))
                }
            }
        })
    }

    val clickGreat by lazy {
        BindingCommand<String>(object : BindingAction {
            override fun call() {
            }
        })
    }

    val clickFavorites by lazy {
        BindingCommand<String>(object : BindingAction {
            override fun call() {
            }
        })
    }

    //返回侧滑点击事件
    val clickSlidMenu by lazy {
        BindingCommand<String>(object : BindingAction {
            override fun call() {
                // Forwards the tap as a one-shot event so the observing view can open or close the
                // side menu.
                clickSlidMenuEvent.call()
            }
        })
    }

    /**
     * Overwrites the cached catalogue only when resultCode is 0 and data is non-null. A failure or
     * any other result leaves the previous cache untouched.
     */
    private fun getHobbyList(){
        val req = ChatHobbyListRequest(ContextManager.appContext)
        req.post(HSCMSChatHobbyListResult::class.java,object : CMSRequestBase.CMSRequestListener<HSCMSChatHobbyListResult> {
            private val allHobbies = ArrayList<Hobby>()
            override fun onReponseSuccess(t: HSCMSChatHobbyListResult) {
                if(t.resultCode == 0){
                    if(t.data != null) {
                        AppSettingUtil.getInstant().saveString("hobbys",JsonBuilder.getStringFromModel(t.data))
                    }
                }
            }

            override fun onReponseFailure(t: HSCMSChatHobbyListResult) {
            }
        })
    }

    fun getUserHobby() {
        val hobby = AppSettingUtil.getInstant().readString("hobbys","")
        // The refresh request is asynchronous, so this call goes on with the string already read.
        // A refreshed cache only serves later calls.
        if(StringUtils.isEmpty(hobby))
            getHobbyList()
        val allHobbies = JsonBuilder.getObjectLstFromJsonString(hobby,Hobby::class.java) as ArrayList<Hobby>
        val hobbyList :ArrayList<Hobby> = ArrayList()
        // Expects a user object from AccountManager whose hobbys field is a comma-separated list
        // of ids.
        val user = AccountManager.getInstance().getUser()
        val userHobby = user.hobbys
        val userHobbies = userHobby.split(",")
        // For example, a user value of "3,7" keeps the catalogue entries whose hbId is 3 or 7, in
        // catalogue order. Repeated ids in the user string do not add an entry twice.
        allHobbies.map {

            if (userHobbies.contains(it.hbId)) {
                hobbyList.add(it)
            }
        }
        userHobbyStr.value = hobbyList
    }

    fun getFansNumbers(){
        // With no logged-in user, no request is made and fansNumData keeps whatever value it
        // already had.
        if(AccountManager.getInstance().isLogin()){
            val req = CMSRequestBase<HSCMSString>(ContextManager.appContext,"https://cmsapi.sample-host.example/uSystem/v1/community/data", false, true)
            req.post(HSCMSString::class.java,object : CMSRequestBase.CMSRequestListener<HSCMSString>{
                override fun onReponseSuccess(t: HSCMSString?) {
                    if (t != null) {
                        // The response's data field is itself a JSON string, parsed here into
                        // CommunityNumData. Failures are ignored, so the previous counts stay in
                        // place.
                        val numData = JsonBuilder.getObjectFromJsonString(t.data,CommunityNumData::class.java) as CommunityNumData
                        fansNumData.set(numData)
                    }
                }
                override fun onReponseFailure(t: HSCMSString?) {}
            })
        }
    }




}
