package nfyg.hskj.hsgamesdk.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

/**
 * The tabs of a game SDK pager: one title per page, the selected one in its own colour; a change
 * of page is told to the screen.
 */
public class CSPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public interface OnPageChangeRefreshMainUIListener {
        void refreshMainUI(int index);
    }

    private OnPageChangeRefreshMainUIListener refreshListener;
    private int selectTextColor;

    public CSPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShouldExpand(true);
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
                if (refreshListener != null) {
                    refreshListener.refreshMainUI(position);
                }
            }
        });
    }

    public void setmOnPageChangeRefreshMainUIListener(OnPageChangeRefreshMainUIListener listener) {
        refreshListener = listener;
    }

    public void setTabSelectTextColorResource(int resId) {
        selectTextColor = getResources().getColor(resId);
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        LinearLayout tabs = (LinearLayout) getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i) instanceof TextView) {
                ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? selectTextColor : getTextColor());
            }
        }
    }
}
