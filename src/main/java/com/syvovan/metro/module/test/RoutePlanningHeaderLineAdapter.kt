/*
 * Shows the lines of a planned route as a chain of rows. Each RoutePlanningPath row has a metro
 * icon tinted with its line colour and the line name. The ivNext arrow is hidden on row 0 and
 * shown on every later row, so arrows appear only between consecutive lines.
 */
package com.syvovan.metro.module.test

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.RoutePlanningPath
import com.seldarel.commonlib.base.adapter.SuperAdapter

class RoutePlanningHeaderLineAdapter(context: Context) : SuperAdapter<Any>(context) {
    init {
        putDefaultLayout(R.layout.metro_layout_route_planning)
    }

    override fun convert(i: Int, holder: BaseViewHolder?, o: Any?) {
        // Items must be RoutePlanningPath instances, or the cast throws ClassCastException.
        convertPlanningPath(i, holder!!, o as RoutePlanningPath)
    }

    protected fun convertPlanningPath(i: Int, helper: BaseViewHolder, bean: RoutePlanningPath) {
        // mutate() keeps the tint for one line from spreading to other icons built from the same
        // drawable resource.
        val icon = mContext.resources.getDrawable(R.drawable.pic_route_planning_metro).mutate()
        icon.setColorFilter(Color.parseColor(bean.line.color), PorterDuff.Mode.SRC_IN)
        helper.setImageDrawable(R.id.iv,icon)
        if (i == 0){
            helper.getView<ImageView>(R.id.ivNext).visibility = View.GONE
        }else{
            helper.getView<ImageView>(R.id.ivNext).visibility = View.VISIBLE
        }

        helper.setText(R.id.tv, bean.line.linename)
    }


}
