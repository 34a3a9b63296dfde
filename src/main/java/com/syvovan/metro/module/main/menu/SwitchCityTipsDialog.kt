/*
 * Shows a centred, full-width prompt asking whether to switch to cityName. onCreate inflates the
 * layout, fills the tip text, wires both buttons and then sizes the window. Cancel records a
 * statistics event and dismisses the dialog. Confirm records an event and passes the dialog and
 * cityCode to the listener, but does not dismiss the dialog itself, so the listener receives the
 * dialog in order to close it.
 */
package com.syvovan.metro.module.main.menu

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.syvovan.metro.R
import com.syvovan.metro.manager.StatisticsManager

class SwitchCityTipsDialog(context: Context, private val cityCode: String, private val cityName: String, private val onSwitchTipsListener: OnSwitchTipsListener) : Dialog(context, R.style.dialog_dim), View.OnClickListener {

    interface OnSwitchTipsListener {
        fun goToSwitchCity(dialog: SwitchCityTipsDialog, cityCode: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metro_dialog_switch_city_tips)
        initView()
        setListener()
        val dialogWindow = window
        // The window attributes are set after setContentView, giving full width, wrap-content
        // height and centred gravity.
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        dialogWindow.attributes = lp
    }


    private fun setListener() {
        findViewById<Button>(R.id.btnCancel).setOnClickListener(this)
        findViewById<Button>(R.id.btnConfirm).setOnClickListener(this)
    }

    private fun initView() {
        // The same cityName fills both places in the question.
        findViewById<TextView>(R.id.tvTip).text = "您似乎位于$cityName，是否切换到${cityName}？"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> {
                StatisticsManager.eventChooseNoWhenSwitchCityTip()
                dismiss()
            }
            R.id.btnConfirm -> {
                StatisticsManager.eventChooseYesWhenSwitchCityTip()
                getCityId()
            }
        }
    }

    /**
     * Passes cityCode unchanged to the listener together with this dialog.
     */
    private fun getCityId() {
        onSwitchTipsListener.goToSwitchCity(this, cityCode)
    }
}
