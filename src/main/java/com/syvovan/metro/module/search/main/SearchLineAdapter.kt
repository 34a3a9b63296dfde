/*
 * Renders the line tabs. Position 0 always shows a fixed label, and every other position shows the
 * line name. The tab at currentIndex is bold, dark and 13sp, while the rest are normal, grey and
 * 11sp.
 */
package com.syvovan.metro.module.search.main

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.commonmodel.model.MetroLine
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter

class SearchLineAdapter(context: Context) : SuperAdapter<Any>(context) {
    private var currentIndex = 0
    /**
     * Only the previous and new positions are redrawn; the index is not range-checked here.
     */
    fun setIndex(index: Int) {
        val old = currentIndex
        currentIndex = index
        notifyItemChanged(old)
        notifyItemChanged(currentIndex)
    }

    init {
        this.putDefaultLayout(R.layout.metro_adapter_search_line)
    }

    override fun convert(i: Int, holder: BaseViewHolder?, o: Any?) {
        convertLine(i, holder!!, o as MetroLine)
    }

    protected fun convertLine(i: Int, helper: BaseViewHolder, bean: MetroLine) {
        // Position 0 ignores the bean's name, matching the empty MetroLine placeholder that
        // SearchMaiPresenter inserts at index 0.
        val name = if (i != 0) bean.linename else "全部"
        helper.getView<TextView>(R.id.tv_name).run {
            text = name
            if (currentIndex == i) {
                // Both branches set typeface, color and size, because recycled views would
                // otherwise keep the previous tab's style.
                setTypeface(this.typeface, Typeface.BOLD)
                setTextColor(Color.parseColor("#464646"))
                setTextSize(13f)
            } else {
                setTypeface(this.typeface, Typeface.NORMAL)
                setTextColor(Color.parseColor("#a0a3a8"))
                setTextSize(11f)
            }
        }
    }
}
