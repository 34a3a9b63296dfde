/*
 * Shows the chosen photos as thumbnails with delete buttons, followed by a trailing add tile,
 * using two view types. resetData appends a placeholder Item as the add tile while the list holds
 * fewer than max items. getItemType picks the layout by checking the Item's id. bindItem sends
 * taps to the listener, which changes the photo list and calls resetData again.
 */
package com.fenvemex.hsbb.views.community

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.fenvemex.hsbb.R
import com.fenvemex.hsbb.common.utils.ImageLoader
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.zhihu.matisse.internal.entity.Item

class CommunityPublishPicAdapter(mContext: Context, val listener: CommunityPublishPicAdapterListener) :
    SuperAdapter<Any>(mContext) {
    init {
        putLayoutForType(0, R.layout.item_community_publish_pic_add)
        putLayoutForType(1, R.layout.item_community_publish_pic)
    }

    /**
     * Every row, the placeholder included, is assumed to be a Matisse Item.
     */
    override fun convert(i: Int, holder: BaseViewHolder, data: Any) {
        bindItem(i, holder, data as Item)
    }

    override fun getDefItemViewType(o: Any): Int {
        return getItemType(o as Item)
    }

    protected fun bindItem(i: Int, holder: BaseViewHolder, item: Item) {
        val itemType = getItemType(item)
        when (itemType) {
            0 -> {
                holder.itemView.setOnClickListener {
                    listener.requestAddPic()
                }
            }
            else -> {
                holder.getView<View>(R.id.iv_delete).setOnClickListener {
                    listener.deletePic(item)
                }
                ImageLoader.loadImage(context, item.contentUri, holder.getView<ImageView>(R.id.media_thumbnail))
            }
        }
    }

    /**
     * 获取item的viewtype
     */
    protected fun getItemType(bean: Item): Int {
        // An Item whose id is Long.MAX_VALUE is drawn with the add-tile layout, type 0. Every
        // other id gets the thumbnail layout, type 1.
        return if (bean.id == Long.MAX_VALUE) {
            0
        } else {
            1
        }
    }

    override fun resetData(data: List<Any>) {
        // The add tile is appended only while the list holds fewer than max items, e.g. with
        // max 9: 0 photos give one tile, 8 photos give 9 rows, 9 photos give no tile.
        if (data.size < max) {
            val newData = ArrayList<Item>()
            newData.addAll(data as MutableList<Item>)
            val item = Item.valueOfNull()
            newData.add(item)
            super.resetData(newData as MutableList<Any>)
        } else {
            super.resetData(data)
        }
    }

    /**
     * Stays 0 until setMax is called. With 0, the check size < max is never true, so no add tile
     * appears.
     */
    private var max: Int = 0

    fun setMax(max: Int) {
        this.max = max
    }
    /**
     * Implemented by the hosting screen, which owns the photo list and refreshes the adapter after
     * a change.
     */
    interface CommunityPublishPicAdapterListener {
        fun requestAddPic()

        fun deletePic(item: Item)
    }
}
