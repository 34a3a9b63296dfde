/*
 * Centred, full-width dialog showing a favourites tip image, closed by either its close icon or
 * its button. The image defaults to a route tip, and it can be replaced through the constructor
 * along with the theme.
 */
package com.syvovan.metro.module.favorite

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.syvovan.metro.R

/**
 * 收藏提示
 */
class FavoriteTipsDialog
constructor(context: Context,
            themeResId: Int = R.style.dialog_dim,
            private val ivTips_PIC: Int = R.drawable.pic_collection_line_tips) : Dialog(context, themeResId), View.OnClickListener {

    override fun onClick(v: View?) {
        // A null view matches no branch, so the dialog stays open.
        when (v?.id) {
            R.id.ivClose, R.id.btn -> dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.metro_dialog_favorite)

        // Widens the dialog to the full screen width, sizes its height to the content and centres
        // it.
        val params: WindowManager.LayoutParams = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
        initView()
        initListener()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<Button>(R.id.btn).setOnClickListener(this)

        findViewById<ImageView>(R.id.ivTips).setImageResource(ivTips_PIC)
    }

    private fun initListener() {

    }
}
