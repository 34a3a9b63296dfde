/*
 * Shows metro stations in a RecyclerView, picking one of two row layouts depending on whether a
 * MetroLine was passed in. Each item is cast to MetroStat and drives the station name, the four
 * facility icons and a row of line-logo images. When a line is present, each row also gets a strip
 * in that line's color, pulled inward on the first and last rows, plus a loop icon. The lazily
 * built margin and logo layout params are created once and reused by every row.
 */
package com.syvovan.metro.module.search.main

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils
import com.seldarel.commonlib.utils.AppInfoUtils

/**
 * A null isLine selects the search layout and skips the colored strip and loop icon in
 * convertStation.
 */
class LineStationFragmentAdapter(context: Context, private val isLine:MetroLine?):SuperAdapter<Any>(context) {

    init {
        if (isLine != null){
            putDefaultLayout(R.layout.metro_adapter_line_station)
        }else{
            putDefaultLayout(R.layout.metro_adapter_search_station)
        }
    }

    /**
     * Computed lazily because it needs mContext, which is read only once rows are bound; it is
     * used to shift the strip on the edge rows.
     */
    private val margin:Float by lazy {
        AppInfoUtils.dp2px(mContext, 15f).toFloat()
    }

    override fun convert(position: Int, helper: BaseViewHolder?, bean:Any?) {
        // Every item in the adapter data must be a MetroStat, or this cast throws
        // ClassCastException.
        convertStation(position, helper!!, bean as MetroStat)
    }


    /**
     * A single square LayoutParams (length_17 on each side, start margin space_5) is assigned to
     * every logo ImageView in every row.
     */
    private val lineViewLp :LinearLayout.LayoutParams by lazy {
        val width = mContext.resources.getDimensionPixelSize(R.dimen.length_17)
        LinearLayout.LayoutParams(width,width).also {
            it.width = width
            it.height = width
            it.marginStart = mContext.resources.getDimensionPixelSize(R.dimen.space_5)
        }
    }


    protected fun convertStation(
        position: Int,
        helper: BaseViewHolder,
        bean: MetroStat
    ) {
        val tvStationName = helper.getView<TextView>(R.id.tvStationName)
        tvStationName.text = bean.statname

        val ivWc = helper.getView<ImageView>(R.id.ivWc)// 是否有厕所
        // Only the value 1 shows an icon; any other value uses GONE so the hidden icon takes no
        // space in the row.
        ivWc.visibility = if(bean.iswc == 1) View.VISIBLE else View.GONE
        val ivBarrierFree = helper.getView<ImageView>(R.id.ivBarrierFree)// 无障碍通道
        ivBarrierFree.visibility = if(bean.isbarrierfree == 1) View.VISIBLE else View.GONE
        val ivRecharge = helper.getView<ImageView>(R.id.ivRecharge)// 乘车卡充值
        ivRecharge.visibility = if(bean.isrecharge == 1) View.VISIBLE else View.GONE
        val ivAtm = helper.getView<ImageView>(R.id.ivAtm)// ATM
        ivAtm.visibility = if(bean.isatm == 1) View.VISIBLE else View.GONE

        // The logos come from linelogosList; on the line screen the presenter has already removed
        // that line's own logo from it.
        val llLine = helper.getView<LinearLayout>(R.id.llLine)
        //站点经过的线路
        addLineView(llLine, bean.linelogosList)

        isLine?.let {
            val viewLineColor = helper.getView<View>(R.id.view_line_color)
            viewLineColor.background = ColorDrawable(Color.parseColor(it.color))
            val iv_loop = helper.getView<ImageView>(R.id.iv_loop)
            // A non-empty logo list here means the station serves other lines too; INVISIBLE keeps
            // the icon's space so rows stay aligned.
            iv_loop.visibility = if (bean.linelogosList.size > 0) View.VISIBLE else View.INVISIBLE
            // With a 15dp margin, row 0 moves down 15dp, the last row moves up 15dp and middle
            // rows stay at 0; in a one-row list the next line overrides, giving -15dp.
            viewLineColor.translationY = if (position == 0 ) margin else 0f
            viewLineColor.translationY = if (position == itemCount -1) -margin else viewLineColor.translationY
        }

    }

    private fun addLineView(llLine: LinearLayout, lineLogosList: MutableList<String>) {
        // This local space_2 value shadows the 15dp field and is what displayRound receives.
        val margin = mContext.resources.getDimensionPixelSize(R.dimen.space_2)

        // Holders are recycled, so old logos must be cleared first or a reused row would keep the
        // previous station's images.
        llLine.removeAllViews()
        for (path in lineLogosList) {
            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.layoutParams = lineViewLp
            llLine.addView(imageView)
            ImageUtils.getInstance()
                .with(mContext)
                .displayRound(path, margin)
                .into(imageView)
        }
    }


}
