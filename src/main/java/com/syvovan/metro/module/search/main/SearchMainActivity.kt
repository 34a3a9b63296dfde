/*
 * Shows metro lines twice, as a list in rv_ca and as pages in the ViewPager vp, and keeps the two
 * in step. Selecting a page highlights that entry in the list and scrolls to it. Tapping a list
 * entry turns the pager to that page. The presenter loads the lines and delivers them through
 * updateLines. When the ISSELECTMODE flag in bundle is true, the station search is opened for a
 * result, and an OK result is handed back to this screen's caller before it closes.
 */
package com.syvovan.metro.module.search.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.mvpImp.BaseActivityTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.search.station.SearchStationActivity
import com.seldarel.commonlib.utils.intent.SmartIntent
import kotlinx.android.synthetic.main.metro_activity_search_main.*

class SearchMainActivity : BaseActivityTemp<SearchMaiPresenter>(), SearchMainView{
    companion object {
        /**
         * Browse mode: ISSELECTMODE is not set, so tapping the search box opens the station search
         * without waiting for a result.
         */
        fun startActivity(context: Activity)=
                SmartIntent(context)
                        .setClass(SearchMainActivity::class.java)
                        .go()

        /**
         * Select mode: the caller gets the chosen station's result back under requestCode.
         */
        fun startActivityForResult(context: Activity,requestCode:Int)=
                SmartIntent(context)
                        .setClass(SearchMainActivity::class.java)
                        .putBoolean(ISSELECTMODE,true)
                        .goResult(requestCode)

        fun startActivityForResult(context: Activity,requestCode:Int,fragment: Fragment)=
                SmartIntent(context)
                        .setClass(SearchMainActivity::class.java)
                        .putBoolean(ISSELECTMODE,true)
                        .setFragment(fragment)
                        .goResult(requestCode)
        /**
         * Request code used for the station search started from this screen; onActivityResult only
         * handles this code.
         */
        const val REQUEST_CODE=1001
        const val ISSELECTMODE="ISSELECTMODE"
    }

    // Starts with an empty list; updateLines fills it in place.
    private val searchLineFragmentAdapter by lazy { SearchLineFragmentAdapter(ArrayList<MetroLine>(),supportFragmentManager) }
    private val lineAdapter by lazy {  SearchLineAdapter(this)}


    override fun createPresenter() = createSearchPresenter()

    protected fun createSearchPresenter()= SearchMaiPresenter(this)

    override fun getLayoutResId()= R.layout.metro_activity_search_main

    override fun findViews() {
    }
    override fun setupView() {
        rv_ca.layoutManager=LinearLayoutManager(getCurrentActivity())
        rv_ca.adapter=lineAdapter
        vp.adapter=searchLineFragmentAdapter
        // Keeps up to three pages on each side of the current page alive, so switching between
        // nearby lines does not rebuild them.
        vp.offscreenPageLimit=3
    }

    override fun setListeners() {
        tvCancel.setOnClickListener {
            finish()
        }

        etSearchContent.setOnClickListener {
            if(bundle.getBoolean(ISSELECTMODE)){
                SearchStationActivity.startAcitvityForResult(getCurrentActivity(),REQUEST_CODE)
            }else{
                SearchStationActivity.startAcitvity(getCurrentActivity())
            }
        }

        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // A page index is also a list index, because both adapters get the same list in
                // the same order.
                lineAdapter.setIndex(position)
                rv_ca.scrollToPosition(position)
            }
        })

        rv_ca.addOnItemTouchListener(object :OnItemClickListener(){
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Syncs in the other direction: a tap in the list moves the pager, and the page
                // change above then highlights the tapped entry.
                vp.setCurrentItem(position)
            }
        })
        (presenter as SearchMaiPresenter).getLines()
    }

    // Feeds both adapters from one list, so index i means the same line in rv_ca and in vp.
    override fun updateLines(list:List<MetroLine>,isSelectMode:Boolean) {
        lineAdapter.resetData(list)
        searchLineFragmentAdapter.isSelectMode = isSelectMode
        // Clears and refills the adapter's existing list instead of assigning a new one, then
        // notifies the pager.
        searchLineFragmentAdapter.lines.clear()
        searchLineFragmentAdapter.lines.addAll(list)
        searchLineFragmentAdapter.notifyDataSetChanged()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results are passed on; a cancelled station search leaves this screen open.
        if(resultCode== Activity.RESULT_OK){
            when(requestCode){
                REQUEST_CODE ->{
                    // Forwards the station search's data intent unchanged to whoever opened this
                    // screen.
                    setResult(Activity.RESULT_OK,data)
                    finish()
                }
            }
        }
    }
}
