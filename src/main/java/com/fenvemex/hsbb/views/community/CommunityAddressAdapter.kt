/*
 * Shows each search result as one row with its name, address and distance text.
 */
package com.fenvemex.hsbb.views.community

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.bean.CommunitySearchAddress
import com.seldarel.commonlib.base.adapter.SuperAdapter

class CommunityAddressAdapter(mContext: Context) :
    SuperAdapter<CommunitySearchAddress>(mContext) {

    init {
        putDefaultLayout(R.layout.item_community_address)
    }


    override fun convert(position: Int, holder: BaseViewHolder, t: CommunitySearchAddress?) {
        // A null item throws here, so every row must hold a result.
        bindItem(position, holder, t!!)
    }

    protected fun bindItem(position: Int, holder: BaseViewHolder, item: CommunitySearchAddress) {
        val nameView = holder.getView<TextView>(R.id.tv_name)
        nameView.text = item.name
        val addressView = holder.getView<TextView>(R.id.tv_address)
        addressView.text = item.address
        // Distance is shown as given, and is empty when no location fix had arrived.
        holder.getView<TextView>(R.id.tv_distance).text = item.distance
    }
}
