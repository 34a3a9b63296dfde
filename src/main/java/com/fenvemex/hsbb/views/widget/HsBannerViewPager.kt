/*
 * Banner pager that hands vertical drags to its parent instead of paging. The finger-down point is
 * recorded on ACTION_DOWN, and each ACTION_MOVE is measured against it. Once the vertical travel
 * passes 50 px, user input is switched off and the gesture is intercepted.
 */
package com.fenvemex.hsbb.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.zhpan.bannerview.BannerViewPager

class  HsBannerViewPager<T>: BannerViewPager<T> {
    private var startX = 0
    private var startY = 0

    constructor(context: Context):super(context)
    constructor(context: Context, attrs: AttributeSet?):super(context,attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            //当手指按下时，不要拦截
            MotionEvent.ACTION_DOWN->{
                //保存手指按下时的坐标位置
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // Turns input back on for each new gesture, because an earlier vertical drag may
                // have left it disabled.
                this.setUserInputEnabled(true)
            }

            MotionEvent.ACTION_MOVE->{
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = Math.abs(endX - startX)
                val disY = Math.abs(endY - startY)
                // For example, a down at y=100 followed by a move to y=160 gives disY 60, which is
                // above 50, so the pager stops paging and takes the event. A move to y=140 gives
                // 40 and goes on to the base class.
                if (disY > 50) {
                    this.setUserInputEnabled(false);
                    return true
                }
                // 不拦截
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_UP->{
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL->{
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

}
