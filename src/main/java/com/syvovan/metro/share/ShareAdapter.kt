/*
 * Shows share targets in a list: each ShareItemBean fills one row of the default layout, with its
 * text in the text view and its res drawable in the image view.
 */
package com.syvovan.metro.share

import android.content.Context
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.seldarel.commonlib.base.adapter.SuperAdapter

class ShareAdapter(context: Context) : SuperAdapter<ShareItemBean>(context) {
    init {
        putDefaultLayout(R.layout.metro_adapter_share)
    }

    override fun convert(position: Int, helper: BaseViewHolder?, bean: ShareItemBean?) {
        bindItem(position, helper!!, bean!!)
    }

    protected fun bindItem(position: Int, helper: BaseViewHolder, bean: ShareItemBean) {
        helper.setText(R.id.tv, bean.text)
        helper.setImageResource(R.id.iv, bean.res)
    }
}
