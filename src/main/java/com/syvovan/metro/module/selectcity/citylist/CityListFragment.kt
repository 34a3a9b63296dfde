/*
 * Shows the city picker: rows built by CityListPresenter in a four-column grid and, for ctype 0, a
 * letter side bar that jumps to group headers. setListeners starts the load, and the presenter
 * answers through updateCityList, which replaces the adapter data and refreshes fastGo and the
 * side bar. Tapping a hot or city row passes the bean to the SelectCityActivity presenter, so the
 * fragment must sit in that activity.
 */
package com.syvovan.metro.module.selectcity.citylist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.selectcity.SelectCityActivity
import com.syvovan.metro.module.selectcity.SelectCityPresenter
import com.syvovan.metro.service.metro.response.CityBean
import com.seldarel.commonlib.mvp.loadingView.AutoBeanHelper
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.widget.sort.SortView
import kotlinx.android.synthetic.main.metro_fragment_citylist.*

class CityListFragment : BaseFragmentTemp<PresenterTemplate>(), CityListView, SortView.OnItemTouchListener {
    // Maps a side-bar key, such as a letter or "Hot", to the adapter position of its header row;
    // it is filled only when ctype is 0.
    val fastGo: MutableMap<String, Int> = mutableMapOf<String, Int>()

    private val adapter: CityListAdapter by lazy { CityListAdapter(currentActivity) }

    override fun createPresenter(): PresenterTemplate? {
        return newPresenter()
    }

    override fun onItemTouchListener(content: String) {
        // A key with no entry is ignored, so touching an unmapped letter does nothing.
        fastGo[content]?.let { rv.smartScrollToPosition(it) }
    }

    override fun updateCityList(list: MutableList<CityBean>, kvPrefix: Map<String, Int>) {
        adapter.resetData(list)

        // Only the alphabetical mode keeps a jump index; in other modes the side bar stays hidden.
        if(bundle.getInt(CTYPE)==0) {
            fastGo.clear()
            fastGo.putAll(kvPrefix)
            sortView.updateSortData(kvPrefix.keys.toList())
        }
    }

    protected fun newPresenter(): CityListPresenter? {
        return CityListPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_fragment_citylist
    }

    override fun setupViews() {
        rv.layoutManager = GridLayoutManager(context, 4)
        adapter.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Hot-city cells take one of four spans, so four fit per row; headers, splits and
                // regular cities take the full width.
                return if ((adapter.data[position] as CityBean).type == CityBean.TYPE_HOST) 1 else 4
            }
        })
        rv.adapter = adapter
        sortView.visibility = if(bundle.getInt(CTYPE)==0)View.VISIBLE else View.INVISIBLE
    }

    override fun setListeners() {
        // Automatic loading is off; the helper's getDataFromServer hook and the explicit call
        // below both load through getCityList.
        AutoBeanHelper<CityBean>(this, rv, object : AutoBeanHelper.OnAutoBeanHelperListener {
            override fun onEmptyLayoutClick(view: View) {

            }

            override fun getDataFromServer() {
                (presenter as CityListPresenter).getCityList()
            }
        }).setAutoGetData(false)
                .create()

        rv.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val bean = this@CityListFragment.adapter.data[position] as CityBean
                // Header, tip and split rows ignore taps.
                if(bean.type == CityBean.TYPE_HOST|| bean.type == CityBean.TYPE_CITY)
                ((currentActivity as SelectCityActivity).presenter as SelectCityPresenter).switchCity(bean)
            }
        })
        sortView.setOnItemTouchListener(this)
        (presenter as CityListPresenter).getCityList()
    }

    override fun findViews() {

    }

    companion object {

        const val CTYPE = "CTYPE"

        /**
         * The ctype goes into the arguments, where the presenter reads it to build its request and
         * choose the list shape.
         */
        fun newInstance(ctype: Int = 0): CityListFragment {

            val fragment = CityListFragment()
            val bundle = Bundle()
            bundle.putInt(CTYPE, ctype);
            fragment.arguments = bundle
            return fragment
        }
    }
}
