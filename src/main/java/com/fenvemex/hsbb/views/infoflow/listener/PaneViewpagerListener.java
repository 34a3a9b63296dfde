/*
 * Reacts to the news pager switching pages. On each selection it removes all video players, asks
 * the Pages implementation to clear the H5 content and auto-refresh the newly selected channel,
 * then sends a statistics event carrying that channel's key. Only onPageSelected does work; the
 * scroll callbacks are empty.
 */
package com.fenvemex.hsbb.views.infoflow.listener;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.videoplayer.player.VideoViewManager;

import java.util.Date;
import java.util.List;

public class PaneViewpagerListener implements ViewPager.OnPageChangeListener {

    /** The news tab's channel pages that the pager drives (its view model, or the older presenter). */
    public interface Pages {
        void clearH5(int position);

        void autoRefresh(int position, boolean show);

        /**
         * The list must be indexed the same way as pager positions, because onPageSelected looks
         * up the channel by the selected position.
         */
        List<HSChannel> getHsChannels();
    }

    private static final int AUTO_DELAT = 70;

    private int currentSelectIndex = 0;

    private Date selelectCurrentItemDate = new Date();

    private Pages infoPresenter;
    private ViewPager vPager;
    private PagerAdapter mAdapter;

    public PaneViewpagerListener(Pages infoPresenter) {
        this.infoPresenter = infoPresenter;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Every registered video player is removed before the new channel is cleared and
            // refreshed.
            VideoViewManager.instance().removeAll();
            infoPresenter.clearH5(position);
            infoPresenter.autoRefresh(position, true);
            StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_11,
                    StatisticsManager.addExtParameter("channelKey", infoPresenter.getHsChannels().get(position).getChannelKey()));
        } catch (Exception e) {
            // A failure at any step, such as a position outside the channel list, is printed and
            // logged, and the steps after it are skipped.
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
