/*
 * Holds the channel lists behind the channel-editing screen. The user's channels are copied from
 * ChannelManage into items, and a second list keeps a snapshot of that starting order.
 * isModifyChannel compares the two lists to decide whether the activity must save.
 */
package com.fenvemex.hsbb.views.infoflow.channel;

import android.view.View;

import com.fenvemex.hsbb.comm.ChannelManage;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.interfaces.view.IMoreChannelActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreChannelPresenter extends HSPresenter<IMoreChannelActivity> {
    public List<HSChannel> items = new ArrayList<>(); // 我的频道
    public List<HSChannel> otherItems = new ArrayList<>();
    public boolean isExist;
    public List<HSChannel> defaultChannels = new ArrayList<>();

    public MoreChannelPresenter(IMoreChannelActivity view) {
        super(view);
        items.addAll(ChannelManage.getInstance().getUserChannelLst());
        // The snapshot has the same channel objects as items, so only order and membership changes
        // are detected, not field edits on a channel.
        defaultChannels.addAll(items);
    }

    /**
     * Compares the size first, then each position: [A, B, C] dragged to [B, A, C] differs at index
     * 0 and returns true.
     */
    public boolean isModifyChannel(){
        boolean isModify = false;
        if(items.size()!=defaultChannels.size()){
            isModify=true;
        }else{
            for (int i = 0; i < items.size(); i++) {
                if(!items.get(i).equals(defaultChannels.get(i))){
                    isModify=true;
                    break;
                }
            }
        }
        return isModify;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the lists and sets them to null, so any later reader of items or otherItems must
        // handle null.
        if (items != null) {
            items.clear();
            items = null;
        }
        if (otherItems != null) {
            otherItems.clear();
            otherItems = null;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
