package com.fenvemex.hsbb.web.request.infoflow;

import android.content.Context;

import com.fenvemex.hsbb.comm.ChannelManage;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChannel;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.events.RefreshFragmentEvt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流频道：城市与渠道的频道列表
 */
public class ChannelRequest extends CMSRequestBase<HSCMSChannel> {

    private final Context mContext;

    public ChannelRequest(Context context) {
        super(context, "/channel/list");
        mContext = context;
    }

    /**
     * args[0]: city name, args[1]: app channel.
     */
    @Override
    public void addParams(Object... args) {
        addParam("cityName", args[0]);
        addParam("channelCode", args[1]);
    }

    /**
     * Stores the channels that the db does not hold yet; stored ones keep the user's choices, but
     * while no city channel is shown a stored city channel takes isShow from the answer (the city
     * sent), and the news tab is told to show it.
     */
    public void requestChannel() {
        post(HSCMSChannel.class, new CMSRequestListener<HSCMSChannel>() {
            @Override
            public void onReponseSuccess(HSCMSChannel response) {
                if (response.getChannelList() == null || response.getChannelList().isEmpty()) {
                    return;
                }
                HSChannelDao channelDao = DbManager.getDaoSession(mContext).getHSChannelDao();
                boolean noCityShown = ChannelManage.getInstance().getLocChannel() == null;
                List<HSChannel> newChannels = new ArrayList<>();
                for (HSChannel channel : response.getChannelList()) {
                    HSChannel stored = channelDao.load(channel.getChannelKey());
                    if (stored == null) {
                        newChannels.add(channel);
                    } else if (channel.getIsLocal() == 1 && noCityShown) {
                        stored.setIsShow(channel.getIsShow());
                        newChannels.add(stored);
                    }
                }
                if (!newChannels.isEmpty()) {
                    channelDao.insertOrReplaceInTx(newChannels);
                    ChannelManage.getInstance().refreshChannel();
                }
                if (noCityShown && ChannelManage.getInstance().getLocChannel() != null) {
                    // the news tab shows the city channel now shown (its page, the city label)
                    EventBus.getDefault().post(new RefreshFragmentEvt(0));
                }
            }

            @Override
            public void onReponseFailure(HSCMSChannel response) {
            }
        });
    }
}
