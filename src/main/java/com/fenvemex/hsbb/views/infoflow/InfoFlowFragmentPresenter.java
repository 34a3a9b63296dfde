/*
 * Drives the news tab. It builds one NewsFragment per user channel from ChannelManage, hands them
 * to a NewsFragmentAdapter, and rebuilds that list whenever channels change. It registers on the
 * EventBus in its constructor and unregisters in onDestroy, and it handles channel switches,
 * returns from channel editing, navigation jumps and ad show/hide events on the main thread. The
 * static currChannelKey holds the selected channel's key, which is read to restore the selection
 * after a rebuild. Most failures are caught, printed and sent to StatisticsManager.errorLog rather
 * than rethrown.
 */
package com.fenvemex.hsbb.views.infoflow;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.StringUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.comm.ChannelManage;
import com.fenvemex.hsbb.common.HsRegionManager;
import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.event.SkipEventParameter;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.events.RefreshFragmentEvt;
import com.fenvemex.hsbb.events.ShowAdEvent;
import com.fenvemex.hsbb.interfaces.view.IInfoFlowFragment;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.HSMainActivity;
import com.fenvemex.hsbb.views.infoflow.channel.MoreChannelActivity;
import com.fenvemex.hsbb.views.infoflow.city.IFChooseCityActivity;
import com.fenvemex.hsbb.views.infoflow.listener.PaneViewpagerListener;
import com.fenvemex.hsbb.web.request.infoflow.NewsHotSearchRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯Fragment的Presenter
 */
public class InfoFlowFragmentPresenter extends HSPresenter<IInfoFlowFragment> implements PaneViewpagerListener.Pages {

    /**
     * Limits the city-mismatch dialog in autoRefresh to one showing per presenter instance.
     */
    private boolean isShowChoose = true;
    public static final String CHANNLE_DATA = "channel_data";
    /**
     * Static, so every presenter instance shares it. It is written in initFragmentAdapter,
     * autoRefresh and the HSChannel handler, and it is matched against channel keys in the
     * RefreshFragmentEvt handler.
     */
    public static String currChannelKey;
    /**
     * 频道List
     */
    public List<HSChannel> hsChannels = new ArrayList<>();
    /**
     * 页面List
     */
    public List<NewsFragment> fragments;
    /**
     * 频道管理表工具
     */
    private ChannelManage cm;
    /**
     * Built with this presenter as its Pages source, which exposes getHsChannels.
     */
    public PaneViewpagerListener viewpagerListener = new PaneViewpagerListener(this);
    public NewsFragmentAdapter newsPagerAdapter;


    public InfoFlowFragmentPresenter(IInfoFlowFragment viewer, FragmentManager fm) {
        super(viewer);
        // The adapter is built before the EventBus registration, so event handlers find fragments
        // and newsPagerAdapter already assigned.
        initFragmentAdapter(fm);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initFragmentAdapter(FragmentManager fm) {
        try {
            fragments = new ArrayList<>();
            cm = ChannelManage.getInstance();
            // hsChannels is replaced by the stored user channel list; its order sets the page
            // order, with one NewsFragment per channel.
            hsChannels = cm.getUserChannelLst();
            for (int i = 0; i < hsChannels.size(); i++) {
                Fragment newsFragment = new NewsFragment();
                Bundle data = new Bundle();
                // Each fragment receives its HSChannel as a Serializable argument under
                // CHANNLE_DATA.
                data.putSerializable(CHANNLE_DATA, hsChannels.get(i));// 传递数据
                newsFragment.setArguments(data);
                fragments.add((NewsFragment) newsFragment);
                // Sets the first channel's key as current. Because this line is inside the loop,
                // get(0) is reached only when the list is non-empty.
                currChannelKey = hsChannels.get(0).getChannelKey();
            }
            newsPagerAdapter = new NewsFragmentAdapter(fm, fragments);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * 更新Fragment 标签和fragment
     */
    private void refreshFragment() {
        try {
            // Refills the same list instance from the current hsChannels. Callers then call
            // notifyDataSetChanged or viewer.notfiyAndselect(-1) so the pager picks up the change.
            fragments.clear();
            for (int i = 0; i < hsChannels.size(); i++) {
                Fragment newsFragment = new NewsFragment();
                Bundle data = new Bundle();
                data.putSerializable(CHANNLE_DATA, hsChannels.get(i));// 传递数据
                newsFragment.setArguments(data);
                fragments.add((NewsFragment) newsFragment);
            }
            newsPagerAdapter.setFragments(fragments);
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    /**
     * state is a page index. The method makes that channel current and refreshes its fragment. It
     * then checks three things: a cached located city exists, the region manager has a channel,
     * and the channel at this index is local (getIsLocal() == 1) but named differently from the
     * region channel. If all three hold, it shows the change-city dialog once. For example, if
     * page 2 is local channel A and the region channel is B, the dialog appears and isShowChoose
     * turns false.
     */
    public void autoRefresh(int state, boolean show) {

        try {
            //不管是否在当前页，都刷新
            currChannelKey = hsChannels.get(state).getChannelKey();
            fragments.get(state).autoRefresh(show);
            //当前本地频道与定位城市不一致时弹出更换城市提示框
            if (StringUtils.isEmpty(HsRegionManager.getCacheCity())) {
                return;
            }
            HSChannel hsChannel = HsRegionManager.getInstance().getChannel();

            if (hsChannel != null) {
                if (isShowChoose) {
                    if (hsChannels.get(state).getIsLocal().intValue() == 1) {
                        if (!hsChannels.get(state).getChannelName().equals(hsChannel.getChannelName())) {
                            viewer.showDialog(HsRegionManager.getCacheCity());
                            isShowChoose = false;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }


    }

    /**
     * Saves the region manager's channel into the channel table, rebuilds the pages and refreshes
     * the selection; a null channel or channel key shows the failure toast instead.
     */
    public void changeCity() {
        //实时更新UI
        try {
            HSChannel channel = HsRegionManager.getInstance().getChannel();
            if (channel != null && channel.getChannelKey() != null) {
                cm.insertOrReplace(channel);

                refreshFragment();
                newsPagerAdapter.notifyDataSetChanged();
                viewer.notfiyAndselect(-1);
            } else {
                viewer.showToast(viewer.getMainActivity().getString(R.string.toast_change_city_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }

    @Override
    public List<HSChannel> getHsChannels() {
        return hsChannels;
    }

    /**
     * position is not read; every fragment held by the adapter clears its video H5 content.
     */
    public void clearH5(int position) {
        if (null != newsPagerAdapter) {
            List<NewsFragment> fragments = newsPagerAdapter.getFragmemnts();
            if (fragments != null & fragments.size() > 0) {
                for (NewsFragment fragment : fragments) {
                    fragment.clearVideoH5();
                }
            }
        }

    }

    /**
     * On a channel switch, this saves the channel and rebuilds the pages. It then resets
     * currChannelKey from the viewer's current page index, marks the main activity's local city as
     * changed and refreshes the city label. The cast requires getMainActivity to return an
     * HSMainActivity; any exception here is caught and logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HSChannel baseEvent) {
        //频道切换
        try {
            cm.insertOrReplace(baseEvent);
            refreshFragment();
            // The index is read after the rebuild; if it falls outside the new list, get throws
            // and the catch below logs it.
            currChannelKey = hsChannels.get(viewer.getCurrentPageIndex()).getChannelKey();
            viewer.notfiyAndselect(-1);//通知adapter数据发生变化并选中当前选中项

            //切换定位城市
            ((HSMainActivity) viewer.getMainActivity()).setLocalCityChanged(true);
            showCurrentCity();
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshFragmentEvt baseEvent) {
        //用户选择更多频道返回时更新频道列表
        try {
            refreshFragment();
            newsPagerAdapter.notifyDataSetChanged();
            // moveState is a static field on MoreChannelActivity that chooses the tab to select:
            // lastSt uses the event's index, firstSt selects 0, and any other value selects the
            // tab whose key matches currChannelKey.
            if (MoreChannelActivity.moveState == MoreChannelActivity.MoveState.lastSt) {//选中事件中指定的位置
                int index = ((RefreshFragmentEvt) baseEvent).index;
                viewer.notfiyAndselect(index);//通知adapter数据发生变化并选中当前选中项
            } else if (MoreChannelActivity.moveState == MoreChannelActivity.MoveState.firstSt) {//拖动的是第一个元素，选中第一项
                viewer.notfiyAndselect(0);
            } else {
                for (int i = 0; i < hsChannels.size(); i++) {
                    if (currChannelKey.equals(hsChannels.get(i).getChannelKey())) {//频道与当前选中频道相同时选中该项
                        viewer.notfiyAndselect(i);
                        viewer.notfiyAndselect(-1);//刷新tablayout
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SkipEventParameter baseEvent) {
        // When a navKey is given, the tab with that key is selected; if several keys match, each
        // is selected in turn and the last one wins. The operation parameter is stored on
        // InfoFlowFragment either way.
        if (!StringUtils.isEmpty(((SkipEventParameter) baseEvent).getNavKey())) {
            for (int i = 0; i < hsChannels.size(); i++) {
                if (hsChannels.get(i).getChannelKey().equals(((SkipEventParameter) baseEvent).navKey)) {
                    viewer.notfiyAndselect(i);
                }
            }
        }
        InfoFlowFragment.OperationParameter = ((SkipEventParameter) baseEvent).getOperationParameter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowAdEvent baseEvent) {
        if (((ShowAdEvent) baseEvent).isShow()) {
            viewer.showAd();
        } else {
            viewer.goneAd();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A city-chooser click is reported to statistics before IFChooseCityActivity opens. The
        // floating-ad close button clears the ad's animation before hiding it and then notifies
        // the viewer.
        if (id == R.id.choose_city) {
            StatisticsManager.Builder().
                    send(ContextManager.getAppContext(), StatisticsEvenMgr.appinfo_42);
            gotoActivity(IFChooseCityActivity.class);
        } else {
            if (id == R.id.img_close_floating_ad) {//右下角浮层广告关闭按钮
                LinearLayout linearLayout = viewer.getFloatingAd();
                linearLayout.setAnimation(null);
                linearLayout.setVisibility(View.GONE);
                viewer.closeFloatingAd();
            }
        }
    }


    /**
     * 请求资讯热词
     */
    public void requestHotSearch() {
        // Parses the response data as a JSON array of strings. Success passes that list to
        // updateNotice(true, ...); failure calls updateNotice(false, null).
        new NewsHotSearchRequest(ContextManager.getAppContext()).post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString cmsString) {
                ArrayList<String> hotSearchLst = (ArrayList<String>) JsonBuilder.getObjectLstFromJsonString(cmsString.getData(), String.class);
                viewer.updateNotice(true, hotSearchLst);
            }

            @Override
            public void onReponseFailure(HSCMSString cmsString) {
                viewer.updateNotice(false, null);
            }
        });
    }

    public void showCurrentCity() {
        // Prefers the stored local channel's city name and falls back to the cached located city
        // when that name is missing or empty.
        String regionName = cm != null && cm.getLocChannel() != null ? cm.getLocChannel().getCityName() : "";
        regionName = StringUtils.isEmpty(regionName) ? HsRegionManager.getCacheCity() : regionName;
        viewer.showCurrentCity(regionName);
    }
}
