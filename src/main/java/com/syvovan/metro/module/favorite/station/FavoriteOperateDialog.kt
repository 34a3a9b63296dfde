/*
 * Shows a bottom sheet for one favorite station that either toggles its common-use mark or deletes
 * it, calling MetroFavoriteDao with CityManager.cityId and statid. The comused flag passed in
 * decides both the label shown and which DAO call the toggle row makes. After either DAO change
 * the host's onCancel is called so it can reload, and every click ends by dismissing the dialog.
 */
package com.syvovan.metro.module.favorite.station

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.syvovan.commonmodel.dao.metro.MetroFavoriteDao
import com.syvovan.metro.R
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.manager.StatisticsManager

class FavoriteOperateDialog(context: Context, val statid: Int, val callback: OperateCallback, val comused: Boolean, themeResId: Int = R.style.dialog_dim) :
    Dialog(context, themeResId),
    View.OnClickListener {

    /**
     * Lets the host react after the dialog has written a change; the dialog itself only ever calls
     * onCancel, for both the toggle and the delete.
     */
    interface OperateCallback {
        fun onCancel()
        fun onSetComused()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_set_comused -> {
                // A station already marked common gets setComusedStation with false; otherwise
                // updateComusedStation is called instead, and a different statistics event is sent
                // for each case.
                if(comused){
                    StatisticsManager.eventClickCancelCommonCollection()
                    MetroFavoriteDao().setComusedStation(
                        CityManager.cityId,
                        statid,
                        false
                    )
                }else{
                    StatisticsManager.eventMakeCommonCollection()
                    MetroFavoriteDao().updateComusedStation(
                        CityManager.cityId,
                        statid
                    )
                }
                callback.onCancel()
            }
            R.id.cl_set_cancel -> {
                if(comused){
                    StatisticsManager.eventDeleteCommonCollection()
                }else{
                    StatisticsManager.evenDeleteOtherCollection()
                }
                MetroFavoriteDao().delete(
                    CityManager.cityId,
                    statid
                )
                callback.onCancel()
            }
        }
        // Runs for every click, including any view id not handled above.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.metro_dialog_station_op_favorite)
        val dialogWindow = window
        // The layout params are changed after setContentView so the window spans the full width,
        // wraps its content height and sits at the bottom, with AnimBottom used for its
        // animations.
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        dialogWindow.attributes = lp
        dialogWindow.setWindowAnimations(R.style.AnimBottom)
        initView()
        initListener()
    }

    private fun initListener() {
        findViewById<ConstraintLayout>(R.id.cl_set_comused).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_set_cancel).setOnClickListener(this)
    }

    private fun initView() {
        //设置常用状态文字
        findViewById<TextView>(R.id.tv_set_comused).text =
            if(comused) "取消常用" else "设为常用"
    }
}
