/*
 * Feeds a MagicIndicator CommonNavigator with two fixed tab titles and a line indicator, and makes
 * tapping a title switch the given ViewPager to that tab's index; the tab count comes from the
 * title list, so titles and pages line up by position.
 */
package com.fenvemex.hsbb.views.podcast

import android.content.Context
import android.graphics.Color

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ConvertUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class PodcastCommonNavigatorAdapter(val viewPager: ViewPager) : CommonNavigatorAdapter() {
    private val mTitleDataList = listOf<String>(
            "声音",
            "列表"
    )

    override fun getCount(): Int {
        return mTitleDataList.size
    }

    /**
     * Position indexes mTitleDataList directly, so it must stay below getCount(); the click
     * handler captures that position for the ViewPager jump.
     */
    override fun getTitleView(context: Context, position: Int): IPagerTitleView {
        return PagerTitleView(context).apply {
            text = mTitleDataList[position]
            setOnClickListener {
                viewPager.currentItem = position
            }
        }
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            // MODE_EXACTLY draws the line at lineWidth (8dp) instead of at the title's width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineWidth = ConvertUtils.dp2px(8f).toFloat()
            lineHeight = ConvertUtils.dp2px(2f).toFloat()
            setColors(Color.parseColor("#333333"))
        }
    }
}
