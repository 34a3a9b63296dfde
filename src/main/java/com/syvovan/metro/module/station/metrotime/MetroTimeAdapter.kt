/*
 * Binds train-time items into a list, one row per MetroTraintimeBean. getDefItemViewType maps
 * items that have a line to the line row layout and items without one to the tip layout. convert
 * fills only the line rows. A line row gets a rounded badge in the line's colour, the line name,
 * and up to two directions. Each direction shows its destination and a time text with an icon
 * placed before the start time and another before the end time.
 */
package com.syvovan.metro.module.station.metrotime

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.MetroTimesBean
import com.syvovan.metro.service.metro.response.MetroTraintimeBean
import com.syvovan.metro.util.CenterAlignImageSpan
import com.seldarel.commonlib.base.adapter.SuperAdapter

class MetroTimeAdapter(context: Context) : SuperAdapter<Any>(context) {

    /**
     * Int.MAX_VALUE and Int.MIN_VALUE act as type keys; resolveViewType must return exactly these
     * two values.
     */
    init {
        putLayoutForType(Int.MAX_VALUE, R.layout.metro_adapter_metrotime)
        putLayoutForType(Int.MIN_VALUE, R.layout.metro_adapter_metrotime_tip)
    }

    override fun getDefItemViewType(item: Any?): Int {
        // Every item must be a MetroTraintimeBean, and any other type throws ClassCastException.
        return resolveViewType(item as MetroTraintimeBean)
    }

    override fun convert(position: Int, holder: BaseViewHolder?, item: Any?) {
        // The holder is asserted non-null, and the call throws if it is null.
        convertItem(position, holder!!, item as MetroTraintimeBean)
    }


    protected fun convertItem(position: Int, helper: BaseViewHolder, bean: MetroTraintimeBean) {
        // Tip items carry no line, so nothing is bound for them.
        if (bean.line == null) {
            return
        }

        var line = bean.line!!
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // for example one without the leading #. The badge corner radius is 2dp.
        helper.getView<LinearLayout>(R.id.ll_linename).background = getBackgroundDrawable(Color.parseColor(line.color), dp2px(mContext, 2f))

        helper.getView<TextView>(R.id.tv_linename).text = line.linename
        // Only the first two entries are shown, one per direction, and extra entries are ignored.
        // When an entry is missing, the views for that direction are cleared.
        if (bean.times.size > 0) {
            var times: MetroTimesBean = bean.times[0]
            helper.getView<TextView>(R.id.tv_dest).text = "往" + buildLineName(times.destname)!! + "方向"
            helper.getView<TextView>(R.id.tv_time).text = buildTime(times)
        } else {
            helper.getView<TextView>(R.id.tv_dest).text = ""
            helper.getView<TextView>(R.id.tv_time).text = ""
        }
        if (bean.times.size > 1) {
            var times: MetroTimesBean = bean.times[1]
            helper.getView<TextView>(R.id.tv_dest1).text = "往" +  buildLineName(times.destname) + "方向"
            helper.getView<TextView>(R.id.tv_time1).text = buildTime(times)
        } else {
            helper.getView<TextView>(R.id.tv_dest1).text = ""
            helper.getView<TextView>(R.id.tv_time1).text = ""
        }
    }

    protected fun resolveViewType(bean: MetroTraintimeBean): Int {
        if (bean.line != null) {
            return Int.MAX_VALUE
        }
        return Int.MIN_VALUE
    }

    private fun buildTime(bean: MetroTimesBean): SpannableStringBuilder {
        var spanBuilder = SpannableStringBuilder()
        // If either time is null or empty the text stays empty, so a direction never shows only
        // one of its two times.
        if (TextUtils.isEmpty(bean.btime) || TextUtils.isEmpty(bean.etime)) {
            return spanBuilder
        }

        // The single placeholder character "A" is covered by the span from startTime to the new
        // length, so the icon is drawn in its place.
        var startTime = spanBuilder.length
        spanBuilder.append("A")
        ContextCompat.getDrawable(mContext, R.drawable.pic_station_stime)!!.let {
            // Bounds at the drawable's own size give it the size to draw at inside the text.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            spanBuilder.setSpan(CenterAlignImageSpan(it), startTime, spanBuilder.length, Spanned.SPAN_COMPOSING)
        }

        // With btime "05:30" and etime "23:00", the text becomes "A  05:30    A  23:00", and each
        // A is shown as an icon.
        spanBuilder.append("  " + bean.btime + "  ")
        spanBuilder.append("  ")

        var endTime = spanBuilder.length
        spanBuilder.append("A")
        ContextCompat.getDrawable(mContext, R.drawable.pic_station_etime)!!.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            spanBuilder.setSpan(CenterAlignImageSpan(it), endTime, spanBuilder.length, Spanned.SPAN_COMPOSING)
        }
        spanBuilder.append("  " + bean.etime)

        return spanBuilder
    }

    private fun buildLineName(linename: String): String {
        return linename
    }

    /**
     * The returned drawable has a solid fill in solidColor and rounded corners of the given radius
     * in pixels.
     */
    private fun getBackgroundDrawable(solidColor: Int, radius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        dp2px(mContext, 4f).toInt().let {
            drawable.setBounds(it, it, it, it)
        }
        drawable.setColor(solidColor)
        drawable.cornerRadius = radius
        return drawable
    }

    /**
     * Converts dp to pixels with the screen density, for example 2dp at density 3.0 gives 6.0 px.
     */
    fun dp2px(context: Context, dpVal: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal, context.resources.getDisplayMetrics()
        )
    }
}
