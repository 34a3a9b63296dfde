/*
 * Pager adapter that shows one ScheduleFragment per page, with the title for each page taken from
 * a parallel list of date strings; both lists must be in the same order and the same length.
 */
package com.fenvemex.hsbb.movie.ui.cinema;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class ScheduleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<ScheduleFragment> list;
    private List<String> title;

    public ScheduleFragmentPagerAdapter(FragmentManager fm, List<ScheduleFragment> lists, List<String> title) {
        super(fm);

        this.list = lists;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {

        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A yyyy-MM-dd string for today gives 今天 followed by M月d日; any other day gives the Chinese
        // weekday followed by the same M月d日 text.
        String datestr = title.get(position);
        try {
            long time = TimeUtils.string2Millis(datestr, "yyyy-MM-dd");
            String text = TimeUtils.millis2String(time, "M月d日");
            String week = "";
            if (TimeUtils.isToday(time)) {
                week = "今天";
            } else {
                week = TimeUtils.getChineseWeek(time);
            }
            return week + text;
        } catch (Exception e) {
            e.printStackTrace();
            return datestr;
        }

    }
}
