/*
 * Drives the news channel pager. It builds one NewsFragment per user channel taken from
 * ChannelManage, keeps the current channel key in a static field, and tells the view which page to
 * show through refreshChannel. EventBus delivers events on the main thread for a main channel
 * change, a channel reorder, a navigation key and ad visibility; each event either rebuilds the
 * fragment list or picks a page index. Registration starts in init and ends in onDestroy. Code
 * that dereferences cm or newsPagerAdapter with !! needs initFragmentAdapter to have run first;
 * otherwise it throws into a catch that only logs the error. The class also loads hot search terms
 * and publishes the current city name.
 */
package com.fenvemex.hsbb.views.infoflow

import android.app.Application
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.blankj.utilcode.util.StringUtils
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.comm.ChannelManage
import com.fenvemex.hsbb.common.HsRegionManager
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel
import com.fenvemex.hsbb.common.event.SkipEventParameter
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.data.DataRepository
import com.fenvemex.hsbb.events.RefreshFragmentEvt
import com.fenvemex.hsbb.events.ShowAdEvent
import com.fenvemex.hsbb.statistics.StatisticsManager
import com.fenvemex.hsbb.views.infoflow.channel.MoreChannelActivity
import com.fenvemex.hsbb.views.infoflow.listener.PaneViewpagerListener
import com.fenvemex.hsbb.web.request.infoflow.NewsHotSearchRequest

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InfoFlowFragmentViewModel constructor(application: Application) : BaseViewModel<DataRepository>(application),
    PaneViewpagerListener.Pages {

    /**
     * Null until initFragmentAdapter runs.
     */
    private var cm: ChannelManage? = null
    @JvmField
    var newsPagerAdapter: NewsFragmentAdapter? = null
    var fragments: MutableList<NewsFragment> = ArrayList()
    /**
     * Starts as true and is switched off once, in autoRefresh; after that the local channel check
     * is skipped.
     */
    private var isShowChoose = true
    /**
     * Carries the page index the view should select; -1 is posted after a main channel or city
     * change.
     */
    var refreshChannel: SingleLiveEvent<Int> = SingleLiveEvent()
    var isShowAdEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var updateHotNewsEvent: SingleLiveEvent<ArrayList<String>> = SingleLiveEvent()

    val showCurrentCityEvent: SingleLiveEvent<String> = SingleLiveEvent()

    @JvmField
    var hsChannels: List<HSChannel> = ArrayList()
    @JvmField
    var viewpagerListener = PaneViewpagerListener(this)

    override fun getHsChannels(): List<HSChannel> = hsChannels

    init {
        // Registering here means events reach the instance from the moment it is built, until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onCreate() {
        super.onCreate()
    }


    fun initFragmentAdapter(fm: FragmentManager) {
        try {
            cm = ChannelManage.getInstance()
            //获取用户已经设置过的频道信息
            hsChannels = cm!!.userChannelLst
            for (i in hsChannels.indices) {
                val fragment = NewsFragment()
                val bundle = Bundle()
                // Each page receives its channel as a serializable argument stored under
                // CHANNLE_DATA.
                bundle.putSerializable(CHANNLE_DATA, hsChannels[i])
                fragment.arguments = bundle
                fragments.add(fragment)
                // Sets the current key to the first channel's key. With an empty list the loop
                // does not run and the key keeps its old value.
                currChannelKey = hsChannels[0].channelKey
            }
            newsPagerAdapter = NewsFragmentAdapter(fm, fragments)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    override fun autoRefresh(index: Int, isFirst: Boolean) {
        try {
            // An index out of range throws here and ends in the catch, and no fragment is
            // refreshed.
            currChannelKey = hsChannels[index].channelKey
            fragments[index].autoRefresh(isFirst)
            // Without a cached city, the local channel check below is skipped.
            if (StringUtils.isEmpty(HsRegionManager.getCacheCity())) {
                return
            }
            val currChannel = HsRegionManager.getInstance().channel
            if (null != currChannel && isShowChoose) {
                val isLocal = hsChannels[index].isLocal
                // isLocal == 1 marks a local channel. If its name differs from the region
                // manager's channel, isShowChoose goes false for good.
                if (null != isLocal && isLocal == 1) {
                    if (hsChannels[index].channelName != currChannel!!.channelName) {
                        isShowChoose = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * 主频道切换
     *
     * @param channel 新的主频道
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(channel: HSChannel?) {
        try {
            cm!!.insertOrReplace(channel)
            // Pages are rebuilt from hsChannels in the form this view model currently holds.
            refreshFragment()
            refreshChannel.value = -1
            showCurrentCity()
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }


    /**
     * 改变当前页面Index
     *
     * @param pageIndex
     */
    var currentPageIndex: Int = 0
        set(pageIndex) {
            field = pageIndex
            // Keeps the static key in step with the page; an index out of range throws, and this
            // setter does not catch it.
            currChannelKey = hsChannels[pageIndex].channelKey
        }

    /**
     * 移动频道后刷新ViewPager
     *
     * @param event
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshFragmentEvt) {
        try {
            refreshFragment()
            newsPagerAdapter!!.notifyDataSetChanged()
            // moveState picks the page: lastSt uses the event's index, firstSt uses 0, and any
            // other state looks up the current key. In that lookup a later match overrides an
            // earlier one, and with no match nothing is posted.
            if (MoreChannelActivity.moveState == MoreChannelActivity.MoveState.lastSt) {
                val currIndex = event.index
                refreshChannel.value = currIndex
            } else if (MoreChannelActivity.moveState == MoreChannelActivity.MoveState.firstSt) {
                refreshChannel.value = 0
            } else {
                for (i in hsChannels.indices) {
                    if (currChannelKey == hsChannels[i].channelKey) {
                        refreshChannel.value = i
                    }
                }
            }
            // a city channel may have come with the new list: the city label follows
            showCurrentCity()
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }

    /**
     * 切换城市频道
     */
    fun changeCity() {
        try {
            val channel = HsRegionManager.getInstance().channel
            // Only a region channel that has a key is saved; otherwise the user sees a failure
            // toast.
            if (null != channel && channel!!.getChannelKey() != null) {
                cm!!.insertOrReplace(channel)
                refreshFragment()
                newsPagerAdapter!!.notifyDataSetChanged()
                refreshChannel.value = -1
            } else {
                showToast(ContextManager.getString(R.string.toast_change_city_failed))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }
    }


    /**
     * 按当前频道列表重建页面
     */
    private fun refreshFragment() {
        try {
            // The same list object is cleared and refilled and then handed back to the adapter.
            fragments!!.clear()

            for (i in hsChannels.indices) {
                val fragment = NewsFragment()
                val bundle = Bundle()
                bundle.putSerializable(CHANNLE_DATA, hsChannels[i])

                fragment.arguments = bundle
                fragments!!.add(fragment)
            }
            newsPagerAdapter!!.setFragments(fragments)
        } catch (e: Exception) {
            e.printStackTrace()
            StatisticsManager.errorLog(e)
        }

    }

    /**
     * 接收点击
     *
     * @param navKeyEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(navKeyEvent: SkipEventParameter) {
        // An empty navKey skips page selection, but the operation parameter below is still stored.
        if (!StringUtils.isEmpty(navKeyEvent.navKey)) {
            for (i in hsChannels.indices) {
                if (hsChannels[i].channelKey == navKeyEvent.navKey) {
                    refreshChannel.value = i
                }
            }
        }
        InfoFlowFragment.OperationParameter = navKeyEvent.operationParameter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(showAdEvent: ShowAdEvent) {
        this.isShowAdEvent.value = showAdEvent.isShow
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun clearH5(index: Int) {
        val adapter = newsPagerAdapter
        if (null != adapter) {
            // The adapter's own list is read here, and it may be null or empty.
            val fragments = adapter.fragmemnts
            if (null != fragments && fragments.size > 0) {
                for (newsFragment in fragments) {
                    newsFragment.clearVideoH5()
                }
            }
        }
    }

    fun requestHotSearch() {
        val request = NewsHotSearchRequest(ContextManager.getAppContext())
        request.post(HSCMSString::class.java, object : CMSRequestBase.CMSRequestListener<HSCMSString?> {
            override fun onReponseSuccess(hsString: HSCMSString?) {
                if (hsString != null) {
                    // The response data is parsed as a JSON list of strings and cast to ArrayList
                    // for the event.
                    val hotData = JsonBuilder.getObjectLstFromJsonString(hsString.getData(), String::class.java)

                    updateHotNewsEvent!!.value = hotData as ArrayList<String>
                }
            }

            override fun onReponseFailure(hsString: HSCMSString?) {
                // On failure, call() fires the event without a value.
                updateHotNewsEvent!!.call()
            }
        })
    }

    fun showCurrentCity() {
        // Prefers the location channel's city name. If that is missing or empty, it falls back to
        // the cached city; for example, no location channel gives "" and then getCacheCity().
        var cityName = if (null != cm && cm!!.getLocChannel() != null) cm!!.getLocChannel().cityName else ""
        cityName = if (StringUtils.isEmpty(cityName)) HsRegionManager.getCacheCity() else cityName
        showCurrentCityEvent.value = cityName
    }

    companion object {
        const val CHANNLE_DATA = "channel_data"

        @JvmField
        var currChannelKey: String? = null
    }
}
