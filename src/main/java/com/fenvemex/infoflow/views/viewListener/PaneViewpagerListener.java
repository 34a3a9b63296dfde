/*
 * Reacts to the user switching channel pages in a ViewPager. On each selection it publishes the
 * new channel's module path and detail id to VCMainBus. It then sends two statistics events, one
 * carrying how long the previous page was shown. If the new channel has fewer than five news
 * items, it triggers an automatic refresh of that page's fragment. currentSelectIndex and
 * selelectCurrentItemDate carry the previous page, and the time it was entered, from one call to
 * the next.
 */
package com.fenvemex.infoflow.views.viewListener;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.fenvemex.infoflow.Engine;
import com.fenvemex.infoflow.biz.bus.VCMainBus;
import com.fenvemex.infoflow.model.dao.HsChannel;
import com.fenvemex.infoflow.model.entity.ChannelManage;
import com.fenvemex.infoflow.views.fragment.InFoFragment;
import com.fenvemex.nfygframework.statistics.api.StatisticsManager;

import java.util.Date;
import java.util.List;

public class PaneViewpagerListener implements ViewPager.OnPageChangeListener {

    private static final int AUTO_DELAT = 70;
    private ViewPager vpager;
    private PagerAdapter adapter;
    /**
     * Keeps the list object that ChannelManage.defaultUserChannels pointed to at construction;
     * onPageSelected reads the static field directly instead.
     */
    List<HsChannel> userChannelList = ChannelManage.defaultUserChannels;
    private int currentSelectIndex = 0;

    public PaneViewpagerListener(ViewPager vpager, PagerAdapter adapter) {
        this.vpager = vpager;
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }
    /**
     * Time the current page was entered; it starts at construction, so the first stay time counts
     * from when the listener was built.
     */
    private Date selelectCurrentItemDate = new Date();

    @Override
    public void onPageSelected(int currentSelectIndex) {
        // Example: a channel whose item_id is 12 yields module "/channel/12" and eid
        // "#detail__12/".
        String module = "/channel/"+ ChannelManage.defaultUserChannels.get(currentSelectIndex).getItem_id();
        String eid = "#detail__"+ ChannelManage.defaultUserChannels.get(currentSelectIndex).getItem_id()+"/";
        VCMainBus.getInstanceBus().setCurrChannelName(module,eid,currentSelectIndex);

        Date currDate = new Date();
        long diff = new Date().getTime() - selelectCurrentItemDate.getTime();//除以1000是为了转换成秒
        // Example: a diff of 2500 ms gives 2.5 seconds.
        double second = diff / 1000.0;
        selelectCurrentItemDate = currDate;
        // The first event goes to NFYG only and includes the stay time. The second goes to NFYG
        // and TK without it. Both use code "and_10035".
        // The stay time belongs to the page just left; if the channel list has since shrunk
        // below it, the new page's name is used.
        int leftIndex = this.currentSelectIndex < ChannelManage.defaultUserChannels.size() ? this.currentSelectIndex : currentSelectIndex;
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).send(Engine.application,"APP首页-浮动区域-"+ ChannelManage.defaultUserChannels.get(leftIndex).getName()+",页面停留时长:"+String.valueOf(second),"","and_10035");
        StatisticsManager.Builder().addModule(StatisticsManager.NFYG).addModule(StatisticsManager.TK).send(Engine.application,"APP首页-浮动区域-"+ ChannelManage.defaultUserChannels.get(currentSelectIndex).getName(),"","and_10035");
        // Updated only after both events are sent, since the first one must still name the page
        // being left.
        this.currentSelectIndex=currentSelectIndex;
        //当前频道数据不足时自动刷新
        if(VCMainBus.getInstanceBus().hsNewsMap.get(VCMainBus.getInstanceBus().currChannelKey).size()<5){
            // The fragment list on the bus must share indices with the pages and hold InFoFragment
            // instances, or the cast throws.
            InFoFragment  inFoFragment = (InFoFragment)VCMainBus.getInstanceBus().fragments.get(currentSelectIndex);
            inFoFragment.autoReflash();
        }


    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
