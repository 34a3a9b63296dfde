/*
 * Binds a metro line's crowd list, where each CrowdItemBean is drawn either as a station row (type
 * 1) or as a connector segment between two stations (type 2). getDefItemViewType takes the view
 * type from the bean's type field. convert casts every item and passes it to bindItem. bindItem
 * colours the row red or gray from the bean's theme, marks the current station and its other-line
 * logos, and shows a metro icon when isMetro is set.
 */
package com.syvovan.metro.module.line.crowd

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils

class CrowdAdapter(context: Context) : SuperAdapter<Any>(context) {
    /**
     * Built once on first use; this same LayoutParams object is set on every logo view that
     * addLineView creates, making each a square of length_17 with a length_4 top margin.
     */
    private val lineViewLp: LinearLayout.LayoutParams by lazy {
        val length17 = mContext.resources.getDimensionPixelSize(R.dimen.length_17)
        val lp = LinearLayout.LayoutParams(length17, length17)
        lp.topMargin = mContext.resources.getDimensionPixelSize(R.dimen.length_4)
        lp.width = length17
        lp.height = length17

        lp
    }

    override fun convert(position: Int, helper: BaseViewHolder, item: Any) {
        bindItem(position, helper, item as CrowdItemBean)
    }

    init {
        // The type values stored in CrowdItemBean select these layouts: 1 is a station row and 2
        // is the connector between two stations.
        putLayoutForType(1, R.layout.metro_adapter_crowd)
        putLayoutForType(2, R.layout.metro_adapter_crowd_middle)
    }

    override fun getDefItemViewType(item: Any?): Int {
        return getItemType(item as CrowdItemBean)
    }

    /**
     * 绑定条目
     */
    protected fun bindItem(position: Int, helper: BaseViewHolder, crowdItemBean: CrowdItemBean) {
        //设置线路颜色
        val theme = if (1 == crowdItemBean.theme)
            R.drawable.metro_shape_crowd_pocess_red
        else
            R.drawable.metro_shape_crowd_pocess_gray
        // A theme of 1 selects red drawables and any other value selects gray, so rows up to the
        // current station are red. The branch follows the view type of the position, which
        // getDefItemViewType takes from the bean's type.
        val itemType = getItemViewType(position)
        if (itemType == 1) {
            val tvStatName = helper.getView<TextView>(R.id.tv_statname)
            tvStatName.text = crowdItemBean.metroStat.statname

            val ivCrowdLocationIcon = helper.getView<ImageView>(R.id.iv_crowd_location_icon)
            // INVISIBLE rather than GONE keeps the row's layout the same whether or not the icon
            // shows.
            ivCrowdLocationIcon.visibility = if (crowdItemBean.isLocation) View.VISIBLE else View.INVISIBLE
            val ivStatLoop = helper.getView<ImageView>(R.id.iv_stat_loop)
            // The transfer loop shows only when istransfer is positive, and it takes the same red
            // or gray colour as the row.
            ivStatLoop.visibility = if (crowdItemBean.metroStat.istransfer > 0) View.VISIBLE else View.INVISIBLE
            ivStatLoop.setImageResource(if (1 == crowdItemBean.theme) R.drawable.pic_crowd_loop_red else R.drawable.pic_crowd_loop_gray)

            val ivCrowdCircle = helper.getView<ImageView>(R.id.iv_crowd_circle)
            ivCrowdCircle.setImageResource(if (1 == crowdItemBean.theme) R.drawable.metro_shape_crowd_circle_red else R.drawable.metro_shape_crowd_circle_gray)

            val ivPocessLeft = helper.getView<ImageView>(R.id.iv_pocess_left)
            val ivPocessRight = helper.getView<ImageView>(R.id.iv_pocess_right)
            ivPocessLeft.setImageResource(theme)
            ivPocessRight.setImageResource(theme)
            // The left segment is hidden on the first row and the right segment on the last, so
            // the line does not run past its end stations; positions count connector items too.
            ivPocessLeft.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            ivPocessRight.visibility = if (position == data.size - 1) View.INVISIBLE else View.VISIBLE
            // On the current station the line splits, with red behind and gray ahead. On the first
            // or last row the left image keeps the theme drawable.
            if (crowdItemBean.isLocation) {
                if (position != 0 && position != data.size - 1) ivPocessLeft.setImageResource(R.drawable.metro_shape_crowd_pocess_red)
                ivPocessRight.setImageResource(R.drawable.metro_shape_crowd_pocess_gray)
            }

            val llLine = helper.getView<LinearLayout>(R.id.llLine)
            addLineView(llLine, crowdItemBean.metroStat.linelogosList)

        } else {
            // Connector rows take the colour as a background rather than as an image source.
            val ivPocess = helper.getView<ImageView>(R.id.iv_pocess)
            ivPocess.setBackgroundResource(theme)
        }

        //如果有地铁，显示地铁图标
        val ivCrowdMetroIcon = helper.getView<ImageView>(R.id.iv_crowd_metro_icon)
        // Applies to both row types; isMetro comes from the crowd response's linetable.
        ivCrowdMetroIcon.visibility = if (crowdItemBean.isMetro) View.VISIBLE else View.INVISIBLE


    }

    protected fun getItemType(crowdItemBean: CrowdItemBean): Int {
        return crowdItemBean.type
    }

    /**
     * Rebuilds the logo strip each bind, because removeAllViews is needed to clear logos left by a
     * recycled holder, which would otherwise pile up. Each logo is loaded through ImageUtils with
     * the space_5 size, and an empty list leaves the strip empty.
     */
    private fun addLineView(llLine: LinearLayout, lineLogosList: List<String>) {
        val size = mContext.resources.getDimensionPixelSize(R.dimen.space_5)
        llLine.removeAllViews()
        for (linelago in lineLogosList) {
            val imageView = ImageView(mContext)
            imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            imageView.layoutParams = lineViewLp
            llLine.addView(imageView)
            ImageUtils.getInstance().with(mContext).displayRound(linelago, size).into(imageView)
        }
    }
}
