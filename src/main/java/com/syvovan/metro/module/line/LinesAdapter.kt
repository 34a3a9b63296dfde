/*
 * Binds LinesAdapter rows to one of two layouts chosen by each row's type field. Int.MAX_VALUE
 * rows show a line: its name on a rounded badge in the line's own color, and the names of its
 * first and last stations. Int.MIN_VALUE rows show a header with a name and an optional logo.
 * convert forwards every row to bindItem, and resolveItemType supplies the type that selects the
 * layout.
 */
package com.syvovan.metro.module.line

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils

class LinesAdapter(context: Context) : SuperAdapter<LineInfoBean>(context) {
    override fun convert(viewType: Int, helper: BaseViewHolder, item: LineInfoBean) {
        bindItem(viewType, helper, item)
    }

    /**
     * 根据数据获取布局类型 viewType
     *
     * @param data     当前数据
     */
    override fun getDefItemViewType(data: LineInfoBean): Int = resolveItemType(data)

    /**
     * These two types must match the type values set on LineInfoBean rows; each maps to its
     * layout.
     */
    init {
        putLayoutForType(Int.MIN_VALUE, R.layout.metro_adapter_lines_city);
        putLayoutForType(Int.MAX_VALUE, R.layout.metro_adapter_lines);
    }

    protected fun bindItem(viewType: Int, helper: BaseViewHolder, item: LineInfoBean) {
        if (getDefItemViewType(viewType) == Int.MAX_VALUE) {
            var tvlinename = helper.getView<TextView>(R.id.tv_linename);
            // Color.parseColor throws IllegalArgumentException when the line's color string cannot
            // be parsed.
            var color = Color.parseColor(item.metroline.color)
            // Corner radius of 2dp converted to pixels for this screen's density.
            tvlinename.background = getBackgroundDrawable(color, dp2px(mContext, 2f))
            tvlinename.text = item.metroline.linename;

            var tvLinename2 = helper.getView<TextView>(R.id.tv_linename2);
            // Requires a non-empty station list, because first() and last() throw on an empty one;
            // with stations A through B, the text reads "A - B".
            tvLinename2.text = item.stations.first().statname + " - " + item.stations.last().statname
        } else {
            val tvCityName = helper.getView<TextView>(R.id.tv_cityname)
            // For header rows, the line's name field holds the text shown as the city name.
            tvCityName.text = item.metroline.linename
            val ivLogo = helper.getView<ImageView>(R.id.iv_logo)
            // TextUtils.isEmpty is true for both null and an empty string, so the logo view is
            // hidden in either case.
            if (TextUtils.isEmpty(item.metroline.logopic)) {
                ivLogo.visibility = View.GONE
            } else {
                ivLogo.visibility = View.VISIBLE
                ImageUtils.display(mContext, item.metroline.logopic, ivLogo)
            }
        }
    }

    /**
     * 判断item类型
     *
     * @param data  当前数据
     * @return  返回限定的 ItemViewType
     */
    protected fun resolveItemType(data: LineInfoBean): Int {
        // Uses the row's own type field directly as its view type.
        return data.type
    }

    /**
     * 获取背景（包含圆角）
     */
    private fun getBackgroundDrawable(solidColor: Int, radius: Float): GradientDrawable {
        val gd = GradientDrawable()
        val padding = dp2px(mContext, 4f).toInt()
        gd.setBounds(padding, padding, padding, padding)
        gd.setColor(solidColor)
        gd.cornerRadius = radius
        return gd
    }

    /**
     * Converts dp to pixels using the display density; for example, 2dp at density 3.0 gives 6px.
     */
    private fun dp2px(context: Context, dpVal: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal
                , context.resources.displayMetrics)
    }
}
