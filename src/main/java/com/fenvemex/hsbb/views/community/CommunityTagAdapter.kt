/*
 * A list adapter that shows each string as a tag view inflated from community_detail_item_tag. The
 * data only grows, through onlyAddAll.
 */
package com.fenvemex.hsbb.views.community

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.fenvemex.hsbb.R

class CommunityTagAdapter(val mContext: Context) : BaseAdapter() {
    private val mDataList: MutableList<String> = mutableListOf()
    override fun getCount(): Int {
        return mDataList.size
    }

    override fun getItem(position: Int): Any {
        return mDataList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new view is inflated on every call and convertView is ignored. Because attachToRoot is
        // true, the returned view is the new LinearLayout wrapper, and tv_tag is found inside it.
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.community_detail_item_tag, LinearLayout(mContext), true)
        val tagView = view.findViewById<TextView>(R.id.tv_tag)
        val tag = mDataList[position]
        tagView.text = tag
        return view
    }

    /**
     * Appends without clearing, so repeated calls keep earlier and duplicate tags. It then
     * refreshes the list.
     */
    fun onlyAddAll(datas: List<String>) {
        mDataList.addAll(datas)
        notifyDataSetChanged()
    }

}
