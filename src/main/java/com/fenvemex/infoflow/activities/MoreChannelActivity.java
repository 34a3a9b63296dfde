/*
 * Builds the channel-management screen from two lists: items ("my channels", which can be dragged
 * in a four-column grid) and otherItems (recommended channels). When saved MyChannel rows exist,
 * they set the order of the non-fixed channels. Otherwise the channel type decides which list a
 * channel joins. defChannelsList snapshots the starting order of items. savaChannelData, run when
 * a recommended channel is tapped and again in onDestroy, rewrites the stored order and posts a
 * refresh event when the order has changed.
 */
package com.fenvemex.infoflow.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

import com.fenvemex.infoflow.R;
import com.fenvemex.infoflow.model.AutoRefreshChannelEvent;
import com.fenvemex.infoflow.model.DaoService;
import com.fenvemex.infoflow.model.dao.HsChannel;
import com.fenvemex.infoflow.model.dao.MyChannel;
import com.fenvemex.infoflow.model.dao.MyChannelDao;
import com.fenvemex.infoflow.model.entity.ChannelManage;
import com.fenvemex.infoflow.views.adapter.ChannelAdapter;
import com.fenvemex.infoflow.views.viewListener.ItemDragHelperCallback;
import com.melnera.activity.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreChannelActivity extends SwipeBackActivity {

    private RecyclerView mRecyclerView;
    private ImageView mImgBack;
    private List<MyChannel> myChannels;
    private List<HsChannel> items;
    private List<HsChannel> otherItems, defChannelsList;
    private MyChannelDao hsMyChannelDao;
    /**
     * Scratch flag reused for each channel while splitting out the recommended channels.
     */
    private boolean isExist = false;
    private int index = 0;
    private boolean isSaveData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_channel);
        initView();
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view);
        mImgBack = findViewById(R.id.img_back);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        items = new ArrayList<>();
        otherItems = new ArrayList<>();
        defChannelsList = new ArrayList<>();

        List<HsChannel> allChannelList = ChannelManage.getInstance().loadChannels(this);
        hsMyChannelDao = DaoService.getDaoSession(this).getMyChannelDao();
        if (hsMyChannelDao != null) {
            // myChannels stays null when the DAO is null, which sends setup down the no-saved-data
            // branch.
            myChannels = hsMyChannelDao.loadAll();
        }

        if (allChannelList != null) {
            if (myChannels != null && myChannels.size() > 0) {
                //创建"我的频道"数据
                for (HsChannel item : allChannelList) {
                    // The order is always fixed (stable) channels first, then a non-fixed citynews
                    // channel, then the rest.
                    if (item.getStable()) {
                        items.add(item);
                    }
                }
                //加入未固定的城市新闻频道
                for (HsChannel item : allChannelList) {
                    if (item.getItem_id().equals("citynews") && !item.getStable()) {
                        items.add(item);
                    }
                }
                // The outer loop follows the saved order, and each saved name pulls in its
                // matching non-fixed, non-citynews channel. For example, saved [Sports, Tech] adds
                // Sports before Tech whatever their order in allChannelList. Saved names with no
                // match add nothing.
                for (MyChannel item : myChannels) {
                    for (HsChannel item1 : allChannelList) {
                        if (item.getName().equals(item1.getName()) && !item1.getStable() && !item1.getItem_id().equals("citynews")) {
                            items.add(item1);
                            break;
                        }
                    }
                }
                //创建"频道推荐"中的数据
                for (HsChannel item : allChannelList) {
                    isExist = false;
                    for (HsChannel temp : items) {
                        if (item.getName().equals(temp.getName())) {
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist) {
                        otherItems.add(item);
                    }
                }
            } else {

                for (HsChannel item : allChannelList) {
                    if (item.getStable()) {
                        items.add(item);
                    }
                }
                //加入未固定的城市新闻频道
                for (HsChannel item : allChannelList) {
                    if (item.getItem_id().equals("citynews") && !item.getStable()) {
                        items.add(item);
                    }
                }

                // With nothing saved, type 1 non-fixed channels become defaults and type 2
                // channels become recommendations. A channel of any other type lands in neither
                // list.
                for (HsChannel item : allChannelList) {
                    if (item.getType() == 1 && !item.getStable() && !item.getItem_id().equals("citynews")) {
                        items.add(item);
                    }
                    if (item.getType() == 2) {
                        otherItems.add(item);
                    }
                }

            }
        }
        // This snapshot is taken before the adapter can touch items, so savaChannelData can
        // compare the final order against the starting one.
        defChannelsList.addAll(items);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);
        // The adapter is given the same items and otherItems lists, and savaChannelData later
        // reads items in whatever order it holds then.
        final ChannelAdapter adapter = new ChannelAdapter(this, helper, items, otherItems);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int i) {
                int type = adapter.getItemViewType(i);
                // View types 1 and 3 take one of the four columns, and every other type (such as a
                // header) spans the whole row.
                return (type == 1 || type == 3) ? 1 : 4;
            }
        });
        mRecyclerView.setAdapter(adapter);

        adapter.setOnMyChannelItemClickListener(new ChannelAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                AutoRefreshChannelEvent channelIdEvent = new AutoRefreshChannelEvent();
                // pos is the tapped position in "my channels"; the screen closes right after
                // posting so the receiver can switch to that channel.
                channelIdEvent.pos = pos;
                EventBus.getDefault().post(channelIdEvent);
                finish();
            }
        });

        adapter.setOnOtherChannelItemClickListener(new ChannelAdapter.OnOtherChannelItemCliclListener() {
            @Override
            public void onItemClick(View view, int pos) {
                savaChannelData();
            }
        });

    }

    /**
     * Replaces every stored MyChannel row with items in its current order, using the list index as
     * sort. An empty items list skips the wipe, so the stored rows are kept.
     */
    final void savaChannelData() {
        MyChannelDao myChannelDao = DaoService.getDaoSession(this).getMyChannelDao();
        if (myChannelDao != null) {
            if (items != null && items.size() > 0) {
                myChannelDao.deleteAll();
                for (int i = 0; i < items.size(); i++) {
                    MyChannel channel = new MyChannel();
                    channel.setName(items.get(i).getName());
                    channel.setStable(items.get(i).getStable());
                    channel.setSort(i);
                    myChannelDao.insert(channel);
                }
            }
        }

        if (defChannelsList != null && defChannelsList.size() > 0 && items != null && items.size() > 0) {
            // A change in size or in the name at any index posts a refresh event with pos -1. For
            // example, start [A, B, C] and end [A, C, B] differ at index 1, giving one event. An
            // identical order posts nothing.
            if (defChannelsList.size() > items.size()) {
                AutoRefreshChannelEvent channelIdEvent = new AutoRefreshChannelEvent();
                channelIdEvent.pos = -1;
                EventBus.getDefault().post(channelIdEvent);
            } else if (defChannelsList.size() < items.size()) {
                AutoRefreshChannelEvent channelIdEvent = new AutoRefreshChannelEvent();
                channelIdEvent.pos = -1;
                EventBus.getDefault().post(channelIdEvent);
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (!defChannelsList.get(i).getName().equals(items.get(i).getName())) {
                        AutoRefreshChannelEvent channelIdEvent = new AutoRefreshChannelEvent();
                        channelIdEvent.pos = -1;
                        EventBus.getDefault().post(channelIdEvent);
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Saving here keeps drag reordering that happens without a tap on a recommended channel.
        savaChannelData();
        super.onDestroy();
    }


}
