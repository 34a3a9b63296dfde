/*
 * Runs a metro station search screen. Text typed into etSearchContent is debounced and sent to
 * SearchStaionPresenter, which answers through updateSearchHistory, updateSearchSation or
 * updateSelectNearAddress. Those callbacks switch between two stacked lists: rv holds history,
 * results, clear and tip rows, and rv_two holds nearby stations found from a tip row. Tapping a
 * station either returns it to the caller, when started through startAcitvityForResult, or opens
 * StationActivity. Back closes rv_two before it leaves the screen.
 */
package com.syvovan.metro.module.search.station

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.station.StationActivity
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation
import com.jakewharton.rxbinding2.widget.RxTextView
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.utils.intent.SmartIntent
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.metro_activity_search_station.*
import java.util.concurrent.TimeUnit

class SearchStationActivity : BaseActivityTemp<PresenterTemplate>(), SearchStaionView {

    /**
     * Backs rv. Its divider and click code read its data by position, so rows are expected to be
     * SearchStationBean and to match what rv currently shows.
     */
    private val adapter: SearchStationAdapter by lazy {
        SearchStationAdapter(this)
    }
    /**
     * Backs rv_two, which only receives the list passed to updateSelectNearAddress.
     */
    private val adapter_two: SearchStationAdapter by lazy {
        SearchStationAdapter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_activity_search_station
    }

    protected fun newPresenter(): SearchStaionPresenter {
        return SearchStaionPresenter(this)
    }

    /**
     * Every presenter cast to SearchStaionPresenter in this class depends on this method returning
     * that type.
     */
    override fun createPresenter(): PresenterTemplate? {
        return newPresenter()
    }


    override fun setupView() {
        setSupportActionBar(mtoolbar)
        rv.layoutManager = LinearLayoutManager(currentActivity)

        // This one pixel size is passed as the same two LineDivide arguments for both lists.
        val bottom = resources.getDimensionPixelSize(R.dimen.space_14)
        rv.addItemDecoration(object : LineDivide(resources.getDimensionPixelSize(R.dimen.default_divide_height), ContextCompat.getColor(currentActivity, R.color.color_e9ebed), false, false, bottom, bottom, false) {
            // A line is drawn only when the row is not a group header, is not flagged isIslast,
            // and the base rule also allows it. For example, a station row marked isIslast gets no
            // line before the next group.
            override fun isNeedItemLine(position: Int): Boolean {
                return (adapter.data[position] as SearchStationBean).type != SearchStationBean.TYPE_GROUP
                        &&(adapter.data[position] as SearchStationBean).isIslast==false
                        && super.isNeedItemLine(position)
            }
        })
        rv.adapter = adapter


        rv_two.layoutManager = LinearLayoutManager(currentActivity)
        rv_two.addItemDecoration(object : LineDivide(resources.getDimensionPixelSize(R.dimen.default_divide_height), ContextCompat.getColor(currentActivity, R.color.color_e9ebed), false, false, bottom, bottom, false) {
            // Same rule as rv, except that isIslast is not checked, because nearby rows are only
            // filtered by type.
            override fun isNeedItemLine(position: Int): Boolean {
                return (adapter_two.data[position] as SearchStationBean).type != SearchStationBean.TYPE_GROUP
                        && super.isNeedItemLine(position)
            }
        })
        rv_two.adapter = adapter_two

        tv_not_result.text = "支持搜索当前城市地铁站点"

    }

    override fun findViews() {
    }

    override fun setListeners() {
        iv_nav_left.setOnClickListener {
            onNavLeftClick(null)
        }

        ivClearText.setOnClickListener {
            etSearchContent.text.clear()
        }

        // Each edit restarts a 300 ms wait, so only text left unchanged for that long reaches the
        // subscriber.
        RxTextView.textChanges(etSearchContent)
                .debounce(300, TimeUnit.MILLISECONDS)//在此时间内，如果队列中没有新数据，等待一段时间再执行
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Blank or whitespace-only text brings back history and hides the clear
                    // button. Any other text is sent untrimmed to searchStation.
                    if (TextUtils.isEmpty(it.trim())) {
                        (presenter as SearchStaionPresenter).getHistorySearch()
                        ivClearText.visibility = View.INVISIBLE
                    } else {
                        (presenter as SearchStaionPresenter).searchStation(it.toString())
                        ivClearText.visibility = View.VISIBLE
                    }
                }

        rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The row type chooses the action. Rows of any other type, such as group headers,
                // ignore taps.
                val bean = adapter.data[position] as SearchStationBean
                when (bean.type) {
                    SearchStationBean.TYPE_CLEAR -> {
                        (presenter as SearchStaionPresenter).onClearHistoryClick()
                    }
                    SearchStationBean.TYPE_LOCAL_STATION -> {
                        // Clearing the field makes the text watcher reload history after the
                        // debounce.
                        etSearchContent.text.clear()
                        (presenter as SearchStaionPresenter).onSationClick(( adapter.data[position] as SearchStationBean).stat)
                        // ISSELECTMODE is only set by startAcitvityForResult. In that mode the
                        // station goes back to the caller as the "data" extra and this screen
                        // closes. Otherwise the station detail screen opens.
                        if(bundle.getBoolean(ISSELECTMODE,false)){
                            val i = Intent()
                            // The stat object has to be Parcelable for this cast to succeed.
                            i.putExtra("data",(adapter.data[position] as SearchStationBean).stat as Parcelable)
                            setResult(Activity.RESULT_OK,i)
                            finish()
                        }else{
                            StationActivity.startActivity(currentActivity,( adapter.data[position] as SearchStationBean).stat.statid)
                        }

                    }
                    // Tip rows log a statistics event and then ask the presenter for stations near
                    // the tip. The results arrive through updateSelectNearAddress.
                    SearchStationBean.TYPE_TIP_STATION -> {
                        StatisticsManager.eventClickSearchStationFindNearStation()
                        (presenter as SearchStaionPresenter).getNearStationByTip(( adapter.data[position] as SearchStationBean))
                    }
                }
            }
        })


        rv_two.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Only station rows respond to taps in the nearby list.
                val bean = adapter_two.data[position] as SearchStationBean
                when (bean.type) {
                    SearchStationBean.TYPE_LOCAL_STATION -> {
                        etSearchContent.text.clear()
                        (presenter as SearchStaionPresenter).onSationClick((adapter_two.data[position] as SearchStationBean).stat)
                        if(bundle.getBoolean(ISSELECTMODE,false)){
                            val i = Intent()
                            i.putExtra("data",(adapter_two.data[position] as SearchStationBean).stat as Parcelable)
                            setResult(Activity.RESULT_OK,i)
                            finish()
                        }else{
                            // Unlike taps in rv, opening details from here also passes a newly
                            // built RoutePlanningPathNavigation.
                            val routePlanningPathNavigation = RoutePlanningPathNavigation()
                            StationActivity.startActivity(currentActivity,bean.stat.statid,routePlanningPathNavigation)
                        }

                    }
                }
            }
        })

        (presenter as SearchStaionPresenter).getHistorySearch()
        (presenter as SearchStaionPresenter).init()
    }

    override fun onNavLeftClick(view: View?) {
        onBackPressed()
    }

    /**
     * Nearby results cover rv by swapping visibility. tv_not_result is left as the last history or
     * search update set it.
     */
    override fun updateSelectNearAddress(list: List<SearchStationBean>) {
        adapter_two.resetData(list)
        rv_two.visibility = View.VISIBLE
        rv.visibility = View.INVISIBLE
    }
    override fun updateSearchHistory(list: List<SearchStationBean>) {
        rv_two.visibility = View.INVISIBLE
        rv.visibility = View.VISIBLE
        // The empty message appears only for an empty list, for example when there is no history
        // or nothing matches.
        tv_not_result.visibility = if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
        adapter.resetData(list)

    }

    override fun updateSearchSation(list: List<SearchStationBean>) {
        rv_two.visibility = View.INVISIBLE
        rv.visibility = View.VISIBLE
        tv_not_result.visibility = if (list.isEmpty()) View.VISIBLE else View.INVISIBLE
        adapter.resetData(list)
    }

    // Back first closes the nearby-station list before leaving the screen
    override fun onBackPressed() {
        // While the nearby list is showing, back empties it and returns to rv instead of
        // finishing.
        if (rv_two.visibility == View.VISIBLE) {
            updateSelectNearAddress(mutableListOf())
            rv_two.visibility = View.INVISIBLE
            rv.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
        }
    }

    override fun isNeedTouchCloseKeyBoard(): Boolean {
        return true
    }

    companion object {
        /**
         * This is the key of the boolean extra that marks picker mode. Both click handlers read it
         * with false as the default.
         */
        const val ISSELECTMODE="ISSELECTMODE"
        /**
         * Opens the screen in browse mode, so a tapped station opens StationActivity.
         */
        fun startAcitvity(context: Activity) {
            SmartIntent(context)
                    .setClass(SearchStationActivity::class.java)
                    .go()
        }

        /**
         * The caller gets RESULT_OK with the chosen station under "data" for this requestCode.
         */
        fun startAcitvityForResult(context: Activity, requestCode:Int) {
            SmartIntent(context)
                    .setClass(SearchStationActivity::class.java)
                    .putBoolean(ISSELECTMODE,true)
                    .goResult(requestCode)
        }
    }
}
