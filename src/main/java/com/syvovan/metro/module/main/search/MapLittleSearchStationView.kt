/*
 * Provides a compact begin/end station bar for the map, with two text fields and a swap icon.
 * Tapping a field opens a MapSearchStationDialog in input mode. All station data and actions go
 * through mapSearchStationFragmentListener, which must be assigned before any click or update
 * call. The view keeps the last near station and the open dialog. Its public update methods
 * refresh the bar's own fields and, once the dialog's layout has finished, the dialog as well.
 * Hiding, reset and clear dismiss any open dialog.
 */
package com.syvovan.metro.module.main.search

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.R
import com.syvovan.metro.module.main.search.dialog.MapSearchStationDialog
import com.syvovan.metro.service.metro.response.RoutePlanningPathNavigation

class MapLittleSearchStationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * The currently open search dialog, or null. Its dismiss listener clears it, so later updates
     * skip a closed dialog.
     */
    private var dialog: MapSearchStationDialog? = null
    /**
     * This is lateinit, so the first click or text refresh before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapSearchStationFragmentListener: MapSearchStationDialog.OnStationChangeListener
    /**
     * The last station given to updateNearStation. It is handed to each newly opened dialog and
     * cleared only by reset.
     */
    private var nearStation: MetroStat? = null

    // Forwards every call to mapSearchStationFragmentListener
    private val onStationChangeListener by lazy {
        // Each method reads mapSearchStationFragmentListener at call time, so reassigning it later
        // redirects every call.
        object : MapSearchStationDialog.OnStationChangeListener {
            override fun getActivity(): Activity {
                return mapSearchStationFragmentListener.getActivity()
            }

            override fun onStationMove(metroStation: MetroStat, line: MetroLine) {
                mapSearchStationFragmentListener.onStationMove(metroStation, line)
            }

            override fun onChooseBeginStation(metroStation: MetroStat, navigation: RoutePlanningPathNavigation?): Int {
                return mapSearchStationFragmentListener.onChooseBeginStation(metroStation, navigation)
            }

            override fun onChooseEndStation(metroStation: MetroStat, navigation: RoutePlanningPathNavigation?): Int {
                return mapSearchStationFragmentListener.onChooseEndStation(metroStation, navigation)
            }

            override fun getNearStation(latitude: Double, longitude: Double): MetroStat? {
                return mapSearchStationFragmentListener.getNearStation(latitude, longitude)
            }

            override fun switchBeginAndEndStation() {
                mapSearchStationFragmentListener.switchBeginAndEndStation()
            }

            override fun getBeginStationText(): String {
                return mapSearchStationFragmentListener.getBeginStationText()
            }

            override fun getEndStationText(): String {
                return mapSearchStationFragmentListener.getEndStationText()
            }

            override fun getBeginStation(): MetroStat? {
                return mapSearchStationFragmentListener.getBeginStation()
            }

            override fun getEndStation(): MetroStat? {
                return mapSearchStationFragmentListener.getEndStation()
            }

            override fun updateStatus(status: Int) {
                mapSearchStationFragmentListener.updateStatus(status)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvBeginStation -> showSearchDialog(true)
            R.id.tvEndStation -> showSearchDialog(false)
            R.id.ivSwitchTips -> switchStations()
        }
    }

    private fun switchStations() {
        // Nothing to swap when both stations are empty
        if (findViewById<TextView>(R.id.tvBeginStation).text.isEmpty() && findViewById<TextView>(R.id.tvEndStation).text.isEmpty()) return

        // The listener performs the swap, and the fields are then re-read from it, so the bar
        // shows the listener's state rather than a local text swap.
        onStationChangeListener.switchBeginAndEndStation()
        updateBeginAndEndStationTextProxy()
    }

    private fun showSearchDialog(isBeginStation: Boolean) {
        // A new dialog is created on every tap, and the dialog field holds only the latest one.
        val searchStationDialog = MapSearchStationDialog(onStationChangeListener.getActivity(), onStationChangeListener)
        dialog = searchStationDialog
        searchStationDialog.setOnDismissListener { dialog = null }
        searchStationDialog.show()

        // Input mode and the stored near station are applied inside the layout-finish callback
        // registered below, not right after show().
        invokeDialogMethod(searchStationDialog) {
            searchStationDialog.goToInputStatus(isBeginStation)
            nearStation?.let { searchStationDialog.updateNearStation(it) }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout is inflated without attaching, any children declared in XML are removed, and
        // the layout is then added as the only child before the clicks are wired.
        val layout = LayoutInflater.from(context).inflate(R.layout.metro_view_map_little_search_station, this, false)
        removeAllViews()
        addView(layout)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvBeginStation).setOnClickListener(this)
        findViewById<TextView>(R.id.tvEndStation).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivSwitchTips).setOnClickListener(this)
    }

    fun show(isShow: Boolean) {
        // INVISIBLE keeps the bar's space in the layout while it is hidden.
        visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        if (!isShow) {
            dialog?.dismiss()
        }
    }

    fun updateNearStation(station: MetroStat) {
        updateNearStationProxy(station)
        // The dialog is updated only once its layout has finished. Before that, the station just
        // stored reaches the dialog through the deferred block in showSearchDialog.
        dialog?.let { if (it.isLayoutFinish()) it.updateNearStation(station) }
    }

    private fun updateNearStationProxy(station: MetroStat) {
        updateViewNearStation(station)
        updateBeginAndEndStationTextProxy()
    }

    fun reset() {
        // Clears both fields and the stored near station, then closes the dialog.
        resetProxy()
        dialog?.dismiss()
    }

    fun clearInputInfo() {
        // Unlike reset, this keeps nearStation, so the next dialog still receives it.
        clearInputInfoProxy()
        dialog?.dismiss()
    }

    fun updateBeginAndEndStationText() {
        updateBeginAndEndStationTextProxy()
        dialog?.let { if (it.isLayoutFinish()) it.updateBeginAndEndStationText() }
    }

    private fun updateBeginAndEndStationTextProxy() {
        // The hints are set on every refresh, so an empty text from the listener shows the begin
        // or end hint.
        setStationTextHintProxy()

        findViewById<TextView>(R.id.tvBeginStation).text = onStationChangeListener.getBeginStationText()
        findViewById<TextView>(R.id.tvEndStation).text = onStationChangeListener.getEndStationText()
    }

    private fun setStationTextHintProxy() {
        findViewById<TextView>(R.id.tvBeginStation).hint = "起点"
        findViewById<TextView>(R.id.tvEndStation).hint = "终点"
    }

    private fun clearInputInfoProxy() {
        findViewById<TextView>(R.id.tvBeginStation).text = ""
        findViewById<TextView>(R.id.tvEndStation).text = ""
    }

    private fun resetProxy() {
        clearInputInfoProxy()
        clearViewNearStation()
    }

    // Runs deal once the dialog has finished its layout
    private fun invokeDialogMethod(dialog: MapSearchStationDialog, deal: () -> Unit) {
        // deal runs inside the dialog's onViewLayoutFinish callback, so its timing depends on when
        // MapSearchStationDialog fires it.
        dialog.addOnHelperListener(object : MapSearchStationDialog.OnLayoutFinishListener {
            override fun onViewLayoutFinish() {
                deal()
            }
        })
    }

    private fun updateViewNearStation(station: MetroStat) {
        nearStation = station
    }

    private fun clearViewNearStation() {
        nearStation = null
    }
}
