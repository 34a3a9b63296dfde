/*
 * Binds city skin entries into list rows: each row shows the map name and a rounded logo. A border
 * and a cover overlay mark the skin that matches mapId. Items arrive typed as Any, and convert
 * casts them to CitySkin before bindSkin fills the row.
 */
package com.syvovan.metro.module.main.menu

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.syvovan.metro.R
import com.syvovan.metro.service.metro.response.CitySkin
import com.seldarel.commonlib.base.adapter.SuperAdapter
import com.seldarel.commonlib.image.ImageUtils

class MainMenuSkinAdapter(context: Context, val mapId: Int) : SuperAdapter<Any>(context) {
    /**
     * Logo corner radius in pixels. It is read from the dimension resource on first use and reused
     * for every row.
     */
    val radius: Int by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.space_5)
    }

    init {
        putDefaultLayout(R.layout.metro_adapter_main_menu_skin)
    }

    override fun convert(i: Int, helper: BaseViewHolder, bean: Any) {
        // An item that is not a CitySkin throws ClassCastException here.
        bindSkin(i, helper, bean as CitySkin)
    }

    protected fun bindSkin(i: Int, helper: BaseViewHolder, bean: CitySkin) {
        helper.setText(R.id.tv, bean.mapname)
        ImageUtils.getInstance().with(mContext).displayRound(bean.metrologo, radius).into(helper.getView<ImageView>(R.id.iv))

        // The current map is highlighted; with no map selected (0) the default skin is
        if (bean.mapid == mapId || (mapId == 0 && bean.isDefaultSkin)) {
            helper.setVisible(R.id.viewBorder, true)
            helper.setVisible(R.id.ivCover, true)
        } else {
            helper.setVisible(R.id.viewBorder, false)
            helper.setVisible(R.id.ivCover, false)
        }
    }
}
