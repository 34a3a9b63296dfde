/*
 * Lists the metro lines of a shared route, one row each, showing the line name beside a metro icon
 * tinted with that line's colour.
 */
package com.syvovan.metro.share

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter

/**
 * 分享弹窗地铁线适配器
 */
class ShareMetroLineAdapter(context: Context) : SuperAdapter<MetroLine>(context) {
    init {
        putDefaultLayout(R.layout.metro_adapter_share_route_planning_line)
    }

    override fun convert(position: Int, helper: BaseViewHolder?, bean: MetroLine?) {
        bindLine(position, helper!!, bean!!)
    }

    protected fun bindLine(position: Int, helper: BaseViewHolder, bean: MetroLine) {
        // The image view is hidden only on the first row and shown on every later row.
        helper.getView<ImageView>(R.id.iv).visibility = if (position == 0) View.GONE else View.VISIBLE
        helper.setText(R.id.tv, bean.linename)

        val drawable = mContext.resources.getDrawable(R.drawable.pic_route_planning_metro)
        // mutate gives this drawable its own state, so tinting it does not also recolour the same
        // resource drawn in other rows.
        val drawableMutate = drawable.mutate()
        // parseColor throws IllegalArgumentException when bean.color is not a colour string it
        // accepts, such as "#RRGGBB".
        drawableMutate.setColorFilter(Color.parseColor(bean.color), PorterDuff.Mode.SRC_IN)
        helper.getView<TextView>(R.id.tv).setCompoundDrawablesRelativeWithIntrinsicBounds(drawableMutate, null, null, null)
    }
}
