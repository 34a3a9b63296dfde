/*
 * Shows crowding and timetable information for one station of a metro line, and fills its views
 * only through the CrowdView callbacks that the presenter drives. Callers open it with
 * startActivity, passing a line id, a station id and a destination name as extras. The base
 * activity's hooks set things up: findViews starts the waiting animation, setupView installs a
 * horizontal station list and the download button text, and setListeners wires clicks and starts
 * the presenter. setListeners stops early unless all three extras are present, and in that case
 * the presenter is never initialised. The acitivyResumed flag, toggled in onResume and onPause,
 * lets the presenter ask through getViewOnResume whether the screen is in front.
 */
package com.syvovan.metro.module.line.crowd

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.metro.R
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.download.DownloadTipsDialog
import com.syvovan.metro.module.line.LineInfoBean
import com.syvovan.metro.module.line.crowd.layoutmanager.ScrollCenterLinearLayoutManager
import com.syvovan.metro.service.metro.response.CrowdInfo
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.utils.AppInfoUtils
import com.seldarel.commonlib.utils.intent.SmartIntent
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView

class CrowdActivity : BaseActivityTemp<PresenterTemplate>(), CrowdView {

    companion object {
        /**
         * All three extras must be set here, because setListeners checks for each key and skips
         * presenter setup if any is missing.
         */
        fun startActivity(context: Activity, lineid:Int, statid:Int, destname:String){
            SmartIntent(context).setClass(CrowdActivity::class.java)
                    .putInt(LINEID_PARAM, lineid)
                    .putInt(STATID_PARAM, statid)
                    .putString(DESTNAME_PARAM, destname)
                    .go()
        }

        /**
         * These keys are shared by startActivity and the bundle check in setListeners.
         */
        const val LINEID_PARAM = "LINEID_PARAM"
        const val STATID_PARAM = "STATID_PARAM"
        const val DESTNAME_PARAM = "DESTNAME_PARAM"
    }

    /**
     * The presenter is always a CrowdPresenter, and the casts in setListeners depend on that.
     */
    override fun createPresenter(): PresenterTemplate {
        return buildPresenter()
    }

    /**
     * Clears the same text view that updateStatInfo fills.
     */
    override fun reset() {
        findViewById<TextView>(R.id.tv_station_info).text = ""
    }

    override fun getViewOnResume(): Boolean {
        return acitivyResumed
    }

    /**
     * Each level from 0 to 3 selects one of four drawables; a value outside that range leaves the
     * old image. The left level goes to iv_subway3 and the right level to iv_subway1. The
     * background uses the _00 variant only when all three are 0, so levels (0, 2, 0) keep the
     * normal background.
     */
    override fun updateThreeCrowd(leftCrowd: Int, midCrowd: Int, rightCrowd: Int) {
        when(leftCrowd){
            0 -> findViewById<ImageView>(R.id.iv_subway3).setImageResource(R.drawable.pic_subway03_00)
            1 -> findViewById<ImageView>(R.id.iv_subway3).setImageResource(R.drawable.pic_subway03_01)
            2 -> findViewById<ImageView>(R.id.iv_subway3).setImageResource(R.drawable.pic_subway03_02)
            3 -> findViewById<ImageView>(R.id.iv_subway3).setImageResource(R.drawable.pic_subway03_03)
        }
        when(midCrowd){
            0 -> findViewById<ImageView>(R.id.iv_subway2).setImageResource(R.drawable.pic_subway02_00)
            1 -> findViewById<ImageView>(R.id.iv_subway2).setImageResource(R.drawable.pic_subway02_01)
            2 -> findViewById<ImageView>(R.id.iv_subway2).setImageResource(R.drawable.pic_subway02_02)
            3 -> findViewById<ImageView>(R.id.iv_subway2).setImageResource(R.drawable.pic_subway02_03)
        }
        when(rightCrowd){
            0 -> findViewById<ImageView>(R.id.iv_subway1).setImageResource(R.drawable.pic_subway01_00)
            1 -> findViewById<ImageView>(R.id.iv_subway1).setImageResource(R.drawable.pic_subway01_01)
            2 -> findViewById<ImageView>(R.id.iv_subway1).setImageResource(R.drawable.pic_subway01_02)
            3 -> findViewById<ImageView>(R.id.iv_subway1).setImageResource(R.drawable.pic_subway01_03)
        }
        if(leftCrowd == 0 && rightCrowd ==0 && midCrowd == 0){
            findViewById<ImageView>(R.id.iv_subway_bg).setImageResource(R.drawable.pic_subway_bg_00)
        } else {
            findViewById<ImageView>(R.id.iv_subway_bg).setImageResource(R.drawable.pic_subway_bg)
        }

    }

    /**
     * Splits seconds into minutes and a remainder, padding single-digit seconds: 125 gives
     * "2分05秒", 60 gives "1分", 7 gives "07秒" and 0 gives an empty string.
     */
    fun formatDuring(totalSeconds: Int): String {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val sb = StringBuffer()
        if (minutes > 0) {
            sb.append(minutes).append("分")
        }
        if (seconds > 0) {
            if(seconds < 10)
            {
                sb.append("0")
            }
            sb.append(seconds).append("秒")
        }

        return sb.toString()
    }

    /**
     * Also called once from setupView, so tv_time3 holds this styled text before the presenter
     * reports anything.
     */
    override fun updateThreeTimetable() {
        findViewById<TextView>(R.id.tv_time3).text = buildTimeAbleStringSp()
    }

    /**
     * Styles three dots at 20sp, converted to pixels because the span's dip flag is false, in the
     * same blue as the timetable text.
     */
    fun buildWaitTimeStringSp(): CharSequence {
        val text = "..."
        val ssb = SpannableString(text)
        ssb.setSpan(AbsoluteSizeSpan(AppInfoUtils.sp2px(currentActivity, 20f), false),
                    0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#68a5f9")), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return ssb
    }

    /**
     * Colours the whole string blue, then shrinks the unit characters to 13sp. In " * 分 * 秒" these
     * sit at index 3 and index 7, and each span covers one character.
     */
    fun buildTimeAbleStringSp(): CharSequence{
        val text = " * 分 * 秒"
        val ssb = SpannableString(text)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#68a5f9")), 0, ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The contains check keeps indexOf from returning -1, which would give the span an invalid
        // start.
        if(text.contains("分")){
            val index = text.indexOf("分")
            ssb.setSpan(AbsoluteSizeSpan(AppInfoUtils.sp2px(currentActivity, 13f), false), index, index+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if(text.contains("秒")){
            val index = text.indexOf("秒")
            ssb.setSpan(AbsoluteSizeSpan(AppInfoUtils.sp2px(currentActivity, 13f), false), index, index+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ssb
    }

    /**
     * Builds one line from the station name followed by its first and last train times.
     */
    override fun updateStatInfo(statinfo: CrowdInfo.StatInfo) {
        findViewById<TextView>(R.id.tv_station_info).text =
                "${"当前车站"} ${statinfo.statname}" +
                        "   ${"首"} ${statinfo.btime} ${"末"} ${statinfo.etime}"
    }

    /**
     * Scrolling goes through the ScrollCenterLinearLayoutManager that setupView installs.
     */
    override fun goPosition(position: Int) {
        findViewById<IvyRecyclerView>(R.id.rv).smoothScrollToPosition(position)
    }

    /**
     * Redraws every row without replacing the adapter's list, unlike updateListStations.
     */
    override fun notifyAdapter() {
        adapter.notifyDataSetChanged()
    }

    override fun updateListStations(list: List<CrowdItemBean>) {
        adapter.resetData(list)
    }

    /**
     * Calls first() and last() on stations, so an empty list throws NoSuchElementException. When
     * the first station has no looptag, the two ends of the line are shown with the destination
     * icon. Otherwise the looptag is shown alone, and the end views are hidden with INVISIBLE so
     * the layout keeps their space.
     */
    override fun updateLineInfo(lineinfobean: LineInfoBean) {
        if(TextUtils.isEmpty(lineinfobean.stations.first().looptag)) {
            findViewById<TextView>(R.id.tv_start_name).text = lineinfobean.stations.first().statname
            findViewById<TextView>(R.id.tv_end_name).text = lineinfobean.stations.last().statname


            findViewById<ImageView>(R.id.iv_crowd_dest_icon).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_end_name).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_start_name).text = lineinfobean.stations.first().looptag

            findViewById<ImageView>(R.id.iv_crowd_dest_icon).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_end_name).visibility = View.INVISIBLE
        }


        // iv_fav becomes visible only here, so the direction switch appears after line info has
        // arrived.
        mToolbarHelper.showNavCenter(lineinfobean.metroline.linename)
        findViewById<ImageView>(R.id.iv_fav).visibility = View.VISIBLE

    }

    /**
     * Read by getViewOnResume; it is true only between onResume and onPause.
     */
    private var acitivyResumed = false
    override fun getLayoutResId(): Int {
        return R.layout.metro_activity_crowd
    }

    protected fun buildPresenter(): CrowdPresenter{
        return CrowdPresenter(this)
    }

    /**
     * Created on first use in setupView, and also read by the item click listener to look up the
     * tapped bean.
     */
    private val adapter : CrowdAdapter by lazy{
        CrowdAdapter(this)
    }

    /**
     * Touching anid3 resolves the lazy value, so the cast runs here and fails if iv_wait3's
     * background is not an AnimationDrawable.
     */
    override fun findViews() {
        anid3.start()
    }

    val anid3:AnimationDrawable by lazy{
        findViewById<ImageView>(R.id.iv_wait3).background as AnimationDrawable
    }

    /**
     * If anid3 was never touched, the lazy block would run here just to stop the animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        anid3.stop()
    }

    override fun onResume() {
        super.onResume()
        acitivyResumed = true
    }

    override fun onPause() {
        super.onPause()
        acitivyResumed = false
    }

    override fun setupView() {

        // The list scrolls horizontally and is not reversed.
        findViewById<IvyRecyclerView>(R.id.rv).layoutManager = ScrollCenterLinearLayoutManager(currentActivity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<IvyRecyclerView>(R.id.rv).adapter = adapter




        updateThreeTimetable()
        // The download button reads "open" when the metro app is already installed and "download
        // now" otherwise.
        if(DownloadTipsDialog.isInstallMetroApp(this)){
            findViewById<Button>(R.id.btn_download).text = "打开体验"
        } else {
            findViewById<Button>(R.id.btn_download).text = "立即下载"
        }
    }

    override fun setListeners() {
        // The show event is logged before the extras check, so it is counted even when setup stops
        // early.
        StatisticsManager.eventLineInfoActivityShow()

        // Returning here leaves the clicks unwired and skips the presenter's init and getLineInfo
        // calls below.
        if(!bundle.containsKey(LINEID_PARAM) ||
                !bundle.containsKey(STATID_PARAM) ||
                !bundle.containsKey(DESTNAME_PARAM)){
            return
        }

        // The card and the download button both call downApp. After wiring them, the presenter is
        // initialised before line info is requested.
        findViewById<CardView>(R.id.cv_times).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (getPresenter() as CrowdPresenter).downApp()
            }
        })

        findViewById<Button>(R.id.btn_download).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                (getPresenter() as CrowdPresenter).downApp()
            }
        })

        (getPresenter() as CrowdPresenter).init()
        (getPresenter() as CrowdPresenter).getLineInfo()

        // Logs the switch event and then asks the presenter to reverse direction.
        findViewById<ImageView>(R.id.iv_fav).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                StatisticsManager.eventLineInfoSwitchDirection()
                (getPresenter() as CrowdPresenter).reverse()
            }
        })

        findViewById<IvyRecyclerView>(R.id.rv).addOnItemTouchListener(object : OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The position indexes the adapter's own data, not the adapter that the listener
                // receives.
                val crowditembean = this@CrowdActivity.adapter.data.get(position) as CrowdItemBean
                // Items of type 2 cannot be selected.
                if(crowditembean.type == 2){
                    return
                }
                // Tapping the station that is already current does nothing. Otherwise the
                // presenter's statid is updated before clickStation runs, so clickStation sees the
                // new station.
                if(crowditembean.metroStat.statid != (getPresenter() as CrowdPresenter).statid){
                    (getPresenter() as CrowdPresenter).statid = crowditembean.metroStat.statid
                    (getPresenter() as CrowdPresenter).clickStation(position)
                }
            }
        })

        // Logs on every scroll state change, so one drag that flings and settles can log several
        // events.
        findViewById<IvyRecyclerView>(R.id.rv).addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                StatisticsManager.eventLineInfoSlideLine()
            }
        })
    }
}
