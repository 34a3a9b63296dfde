/*
 * Shows at most one item, bound to bean, and lays it out with a SingleLayoutHelper. The item count
 * is 1 when bean is set and 0 when it is null. Use resetBean rather than assigning bean directly
 * so the list refreshes.
 */
package com.seldarel.commonlib.base.adapter

import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 用于展示一个item的adapter ,适用于顶部贴片等固定item的场景
 * 泛型T为该adapter使用的bean类型
 */
abstract class BaseBeanDelegateAdapter<T>(context: Context) : BaseDelegateAdapter(context) {


    var bean: T? = null

    override fun getItemCount(): Int {
        return if (bean == null) 0 else 1
    }


    open fun resetBean(bean: T?) {
        this.bean = bean
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }



}
