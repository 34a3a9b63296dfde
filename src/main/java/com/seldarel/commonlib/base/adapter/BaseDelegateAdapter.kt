/*
 * Maps view types to layout resources. Subclasses register layouts with addLayout or addItemType2.
 * onCreateViewHolder inflates the layout for the requested type into a BaseViewHolder, then
 * initHolder lets subclasses set the holder up. Layouts must be registered before the first view
 * holder is created.
 */
package com.seldarel.commonlib.base.adapter

import android.content.Context
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter

abstract class BaseDelegateAdapter(val context: Context) : DelegateAdapter.Adapter<BaseViewHolder>()  {

    private val layouts: SparseIntArray by lazy { SparseIntArray() }

    fun getView(parent: ViewGroup, layout: Int): View {
        return LayoutInflater.from(context).inflate(layout, parent, false)
    }

    open fun initHolder(holder: BaseViewHolder, viewType: Int) {

    }

    protected fun addItemType2(type: Int, layoutResId: Int) {
        layouts.put(type, layoutResId)
    }

    protected fun addLayout(layoutResId: Int) {
        addItemType2(0, layoutResId)
    }

    private fun getLayoutId(viewType: Int): Int {
        // With no layouts registered this throws. If layouts exist but the type was never
        // registered, SparseIntArray.get returns 0 instead of a layout id.
        if (layouts.size() < 1) {
            throw IllegalArgumentException("adapter layout is null!! adapter must use addItemType() to add a layout,please use addItemType() function to add layout file")
        }
        return layouts.get(viewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = BaseViewHolder(getView(parent, getLayoutId(viewType)))
        initHolder(holder, viewType)
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // With exactly one layout, every position reports that layout's key, so lookups find it.
        // For example, addLayout registers type 0, and every position then returns 0.
        return if (layouts.size() == 1) {
            layouts.keyAt(0)
        } else {
            super.getItemViewType(position)
        }
    }

}
