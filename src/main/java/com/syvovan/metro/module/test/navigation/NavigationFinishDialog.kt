/*
 * Shows a centered confirmation dialog when navigation ends, filled from a NavigationFinishTip,
 * and reports the user's choice back through OnOperationListener. onCreate inflates the layout,
 * fills the views according to the tip's type, wires the two clickable views to onClick, sets the
 * window size and animation, and blocks back-press and outside-tap cancelling. Both clickable
 * views call onConfirm, and only the finish button also logs a statistics event.
 */
package com.syvovan.metro.module.test.navigation

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager

class NavigationFinishDialog(
    val activity: Activity,
    private val navigationFinishTip: NavigationFinishTip,
    private val onOperationListener: OnOperationListener
) : Dialog(activity, R.style.dialog_dim), View.OnClickListener {

    /**
     * The view id picks the branch. A null view or any other id does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btnFinish -> {
                // Only TYPE_NAV_TO_DESTINATION logs the destination event. Every other type value,
                // not just TYPE_NAV_TO_METRO, logs the station event.
                if (navigationFinishTip.type == NavigationFinishTip.TYPE_NAV_TO_DESTINATION) {
                    StatisticsManager.eventNavClickFinishWhenGoToDestination()
                } else {
                    StatisticsManager.eventNavClickFinishWhenGoToStation()
                }
                onOperationListener.onConfirm()
            }
            R.id.ivClose -> {
                // The close icon calls the same callback as the finish button but logs no
                // statistics, so the listener cannot tell which one was pressed.
                onOperationListener.onConfirm()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and setListener, because their findViewById calls
        // look up views in this content.
        setContentView(R.layout.metro_dialog_navigation_finish)
        initView()
        setListener()
        setDialogParams()
        // Back and outside taps cannot close the dialog, so it closes only through whatever the
        // listener does in onConfirm.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun setListener() {
        findViewById<Button>(R.id.btnFinish).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
    }

    private fun initView() {
        // The destination case shows the name as plain dark text. The metro case builds grey text
        // with the station name coloured dark.
        if (navigationFinishTip.type == NavigationFinishTip.TYPE_NAV_TO_DESTINATION) {
            findViewById<ImageView>(R.id.ivTip).setImageResource(R.drawable.pic_nav_finish_arrival_destination_tip)
            findViewById<TextView>(R.id.tvTitle).text = "已到达！"
            findViewById<TextView>(R.id.tvArrivalDestinationName).text = navigationFinishTip.destination
            findViewById<TextView>(R.id.tvArrivalDestinationName).setTextColor(ContextCompat.getColor(activity, R.color.text_color_3e3938))
            findViewById<TextView>(R.id.tvTip).text = "享受美好的一天～"
        } else {
            findViewById<ImageView>(R.id.ivTip).setImageResource(R.drawable.pic_nav_finish_enter_metro_tip)
            findViewById<TextView>(R.id.tvTitle).text = "进站乘车"
            findViewById<TextView>(R.id.tvArrivalDestinationName).setTextColor(ContextCompat.getColor(activity, R.color.text_color_a0a3a8))
            // For destination "ABC" the text is "到达 ABC 地铁站点". indexOf finds "ABC" at 3, so the
            // dark span covers characters 3 to 6.
            val destination = "到达 ${navigationFinishTip.destination} 地铁站点"
            val destinationSpannable = SpannableStringBuilder(destination)
            val indexDestination = destination.indexOf(navigationFinishTip.destination)
            destinationSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_color_3e3938)), indexDestination, indexDestination + navigationFinishTip.destination.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            findViewById<TextView>(R.id.tvArrivalDestinationName).text = destinationSpannable

            // The line tip is built only when both line fields are non-empty. Otherwise tvTip
            // keeps whatever text the layout gives it.
            if (navigationFinishTip.lineName.isNotEmpty() && navigationFinishTip.lineDirection.isNotEmpty()) {
                findViewById<TextView>(R.id.tvTip).setTextColor(ContextCompat.getColor(activity, R.color.text_color_a0a3a8))
                val tip = "请到 ${navigationFinishTip.lineName} 往 ${navigationFinishTip.lineDirection} 方向站台等待乘车"
                val directionSpannable = SpannableStringBuilder(tip)
                // indexOf returns the first match, so each span colours the first place its value
                // appears in the tip string.
                val indexLineName = tip.indexOf(navigationFinishTip.lineName)
                directionSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_color_3e3938)), indexLineName, indexLineName + navigationFinishTip.lineName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                val indexLineDirection = tip.indexOf(navigationFinishTip.lineDirection)
                directionSpannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_color_3e3938)), indexLineDirection, indexLineDirection + navigationFinishTip.lineDirection.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                findViewById<TextView>(R.id.tvTip).text = directionSpannable
            }

        }
    }

    private fun setDialogParams() {
        // The window exists once the dialog is created, which is why the non-null assertion is
        // expected to hold here. The dialog spans the full width, is only as tall as its content,
        // is centered, and uses the AnimBottom animation style.
        window!!.let {
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.CENTER
            params.windowAnimations = R.style.AnimBottom
            it.attributes = params
        }
    }

    /**
     * Callback implemented by the caller. Both the finish button and the close icon invoke it.
     */
    interface OnOperationListener {

        fun onConfirm()
    }

}
