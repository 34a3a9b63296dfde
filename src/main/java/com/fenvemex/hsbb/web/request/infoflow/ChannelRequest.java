package com.fenvemex.hsbb.web.request.infoflow;

import android.content.Context;

import com.fenvemex.hsbb.comm.ChannelManage;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChannel;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSChannelDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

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
     * Stores the channels that the db does not hold yet; stored ones keep the user's choices.
     */
    public void requestChannel() {
        post(HSCMSChannel.class, new CMSRequestListener<HSCMSChannel>() {
            @Override
            public void onReponseSuccess(HSCMSChannel response) {
                if (response.getChannelList() == null || response.getChannelList().isEmpty()) {
                    return;
                }
                HSChannelDao channelDao = DbManager.getDaoSession(mContext).getHSChannelDao();
                List<HSChannel> newChannels = new ArrayList<>();
                for (HSChannel channel : response.getChannelList()) {
                    if (channelDao.queryBuilder().where(HSChannelDao.Properties.ChannelKey.eq(channel.getChannelKey())).count() == 0) {
                        newChannels.add(channel);
                    }
                }
                if (!newChannels.isEmpty()) {
                    channelDao.insertOrReplaceInTx(newChannels);
                    ChannelManage.getInstance().refreshChannel();
                }
            }

            @Override
            public void onReponseFailure(HSCMSChannel response) {
            }
        });
    }
}
