/*
 * Lists metro stations in a RecyclerView, either for one line passed as the LINE argument or
 * without a line. LineStationPresenter loads the stations and the line color, and reports them
 * back through updateStations and updateSwitchColor. Tapping an item either returns it to the
 * calling activity in select mode or opens StationActivity for it. The presence of the LINE
 * argument decides whether the direction header is shown and whether dividers are drawn.
 */
package com.syvovan.metro.module.search.main

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.BaseFragmentTemp
import com.syvovan.metro.R
import com.syvovan.metro.module.station.StationActivity
import com.seldarel.commonlib.mvp.presenter.PresenterTemplate
import com.seldarel.commonlib.widget.recyclerview.IvyRecyclerView
import com.seldarel.commonlib.widget.recyclerview.divide.LineDivide

class LineStationFragment : BaseFragmentTemp<PresenterTemplate>(), LineStationView {
    companion object {
        const val LINE: String = "LINE"
        /**
         * Passes no line, so LINE is absent and the list has no direction header.
         */
        fun newInstance(isSelectMode: Boolean): LineStationFragment {
            return newInstance(null, isSelectMode)
        }

        fun newInstance(line: MetroLine?, isSelectMode: Boolean): LineStationFragment {
            var fragment = LineStationFragment()
            var bundle = Bundle()
            // Later checks test whether the LINE key is present, not its value.
            if (line != null) {
                bundle.putParcelable(LINE, line)
            }
            bundle.putBoolean("ISSELECTMODE", isSelectMode)
            fragment.arguments = bundle
            fragment.setIsLazyLoad(false)
            return fragment
        }
    }

    override fun findViews() {
        // The direction header and its separator are shown only when a single line was given.
        requireView().findViewById<ConstraintLayout>(R.id.cl_direction).visibility =
            if (bundle.containsKey(LINE)) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.view_split).visibility = if (bundle.containsKey(LINE)) View.VISIBLE else View.GONE
    }

    override fun getLayoutResId(): Int {
        return R.layout.metro_fragment_line_station
    }

    override fun setupViews() {
        requireView().findViewById<IvyRecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(currentActivity)
        // Dividers are drawn only in the no-line list, inset by space_14 on both sides.
        if (!bundle.containsKey(LINE)) {
            val dividerMarginStart = resources.getDimensionPixelSize(R.dimen.space_14)
            requireView().findViewById<IvyRecyclerView>(R.id.rv).addItemDecoration(
                LineDivide(
                    resources.getDimensionPixelSize(R.dimen.default_divide_height),
                    ContextCompat.getColor(currentActivity, R.color.color_e9ebed),
                    false,
                    false,
                    dividerMarginStart,
                    dividerMarginStart,
                    false
                )
            )
        }
        requireView().findViewById<IvyRecyclerView>(R.id.rv).adapter = adapter
    }

    override fun setListeners() {
        // The presenter casts rely on createPresenter returning a LineStationPresenter.
        requireView().findViewById<ImageView>(R.id.iv_aes).setOnClickListener {
            (presenter as LineStationPresenter).updateStationOrderBy()
        }
        requireView().findViewById<IvyRecyclerView>(R.id.rv).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Select mode puts the tapped item as a Parcelable under the "data" extra with
                // RESULT_OK and closes. Otherwise the item must be a MetroStat, and its statid
                // opens StationActivity.
                if (bundle.getBoolean("ISSELECTMODE")) {
                    val intent = Intent()
                    intent.putExtra("data", adapter.data[position] as Parcelable)
                    currentActivity.setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    StationActivity.startActivity(currentActivity, (adapter.data[position] as MetroStat).statid)
                }
            }
        })
        (presenter as LineStationPresenter).getStations()
        (presenter as LineStationPresenter).getLineColor()
    }

    override fun createPresenter(): PresenterTemplate {
        return newLineStationPresenter()
    }

    protected fun newLineStationPresenter(): LineStationPresenter {
        return LineStationPresenter(this)
    }

    /**
     * getParcelable yields null when no line was given, and the adapter receives that null as is.
     */
    private val adapter by lazy {
        LineStationFragmentAdapter(
            currentActivity,
            bundle.getParcelable(LINE)
        )
    }

    override fun updateStations(list: List<MetroStat>) {
        adapter.resetData(list)
        // This needs at least two stations; with zero or one, the header keeps its previous text.
        // Example: for stations A, B, C with an empty looptag, the header reads A to C.
        if (bundle.containsKey(LINE) && list.size > 1) {
            if (TextUtils.isEmpty(list.first().looptag)) {
                requireView().findViewById<TextView>(R.id.tv_start).text = list.first().statname
                requireView().findViewById<TextView>(R.id.tv_end)?.text = list.last().statname

                requireView().findViewById<TextView>(R.id.tv_end)?.visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_start)?.visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tv_start).text = list.first().looptag
                requireView().findViewById<TextView>(R.id.tv_end)?.visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.iv_start)?.visibility = View.INVISIBLE
            }
        }
    }

    override fun updateSwitchColor(color: Int) {
        // mutate gives this ImageView its own drawable state, so SRC_IN tinting with the line
        // color does not change other users of the same drawable resource.
        val circleDrawable: Drawable? = currentActivity.resources.getDrawable(R.drawable.pic_metro_dest_trans).mutate()
        circleDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        requireView().findViewById<ImageView>(R.id.iv_aes).setImageDrawable(circleDrawable)
    }
}
