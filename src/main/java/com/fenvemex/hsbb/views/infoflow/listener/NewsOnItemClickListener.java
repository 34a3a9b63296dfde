/*
 * Throttles list item clicks: onItemClick passes a click on to the abstract
 * NoDoubleItemClickListener only when more than MIN_CLICK_DELAY_TIME milliseconds have passed
 * since the last click it passed on, and subclasses put their handling there.
 */
package com.fenvemex.hsbb.views.infoflow.listener;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

public abstract class NewsOnItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 最短点击时间间隔 1秒
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * 记录上次点击时间
     */
    private long lastClickTime = 0;


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict, so a click exactly 1000 ms after the last accepted one is
        // dropped, and a dropped click does not update lastClickTime.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            NoDoubleItemClickListener(parent, view, position, id);
        }
    }

    /**
     * 无重复点击的 listener
     */
    public abstract void NoDoubleItemClickListener(AdapterView<?> parent, View view, int position, long id);
}
