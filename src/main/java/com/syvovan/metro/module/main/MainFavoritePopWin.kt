/*
 * Popup offering up to two favourite stations of the current city and a link to the full
 * favourites screen. On construction it loads the city's favourites, resolves each to a station
 * record, and stores the first two as tags on the two slot views. A click dismisses the popup,
 * logs a statistics event and opens the station, a station search for an empty slot, or the
 * favourites screen.
 */
package com.syvovan.metro.module.main

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.syvovan.commonmodel.dao.metro.MetroFavoriteDao
import com.syvovan.commonmodel.dao.metro.MetroStatDao
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.metro.R
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.manager.StatisticsManager
import com.syvovan.metro.module.favorite.FavoriteActivity
import com.syvovan.metro.module.search.main.SearchMainActivity
import com.syvovan.metro.module.station.StationActivity

class MainFavoritePopWin(private var context: Activity) : PopupWindow(context), View.OnClickListener {

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = LayoutInflater.from(context).inflate(R.layout.metro_pop_win_main_favorite, null)
        // A transparent, non-null background lets the popup close on touches outside it together
        // with isOutsideTouchable.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        isOutsideTouchable = true
        val mTvLookup = contentView.findViewById<TextView>(R.id.tv_lookup)
        mTvLookup.setOnClickListener(this)
        val favorites = ArrayList<MetroStat>()
        val hasComused = MetroFavoriteDao().hasComused(CityManager.cityId)
        for (favorite in MetroFavoriteDao().findAllByCityTwo(CityManager.cityId, 0, hasComused)) {
            // Each favourite is looked up by statid for the current city, data time and map id;
            // favourites with no matching station are dropped.
            val stat = MetroStatDao().findFirstByStatid(CityManager.cityId, CityManager.getMetroDataTime(), CityManager.mapId, favorite.statid)
            if (stat != null) {
                favorites.add(stat)
            }
        }
        // Both slots get listeners even when empty, because a slot whose tag stays null opens the
        // search instead of a station.
        contentView.findViewById<View>(R.id.ll_fav).setOnClickListener(this)
        contentView.findViewById<View>(R.id.ll_fav1).setOnClickListener(this)
        // Only the first two resolved stations are shown, in DAO order; with one favourite,
        // ll_fav1 keeps its layout text and a null tag.
        if (favorites.size > 0) {
            val textView = contentView.findViewById<TextView>(R.id.tv_fav)
            textView.text = favorites[0].statname
            val viewById = contentView.findViewById<View>(R.id.ll_fav)
            viewById.tag = favorites[0]
        }
        if (favorites.size > 1) {
            val textView1 = contentView.findViewById<TextView>(R.id.tv_fav1)
            textView1.text = favorites[1].statname
            val viewById1 = contentView.findViewById<View>(R.id.ll_fav1)
            viewById1.tag = favorites[1]
        }
    }

    override fun onClick(v: View?) {
        // The popup is dismissed before dispatching, so every click closes it.
        dismiss()
        when (v?.id) {
            R.id.ll_fav, R.id.ll_fav1 -> {
                if (v!!.tag == null) {
                    StatisticsManager.eventClickByCollectionAddCommonStation()
                    // Request code 1001 returns the search result to the hosting activity's
                    // onActivityResult.
                    SearchMainActivity.startActivityForResult(context, 1001)
                } else {
                    StatisticsManager.eventClickCollectionStation()
                    StationActivity.startActivity(context, (v.tag as MetroStat).statid)
                }
            }
            R.id.tv_lookup -> {
                FavoriteActivity.startActivity(context)
                StatisticsManager.eventCheckMyCollection()
            }
        }
    }
}
