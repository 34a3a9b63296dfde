/*
 * Builds a panel URL from a channel type id and the engine version. It fetches that URL and passes
 * the parsed ChannelSiteEntity to a listener.
 */
package com.fenvemex.infoflow.web.request;

import android.content.Context;

import com.fenvemex.infoflow.EngineOptions;
import com.fenvemex.infoflow.model.entity.ChannelSiteEntity;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

public class ChannelSiteRequest extends BaseRequest2<ChannelSiteEntity>
{

    public ChannelSiteRequest(Context context, String TypeId)
    {
        super(context, "");
        // The flag is "channel_" followed by the id, so TypeId "5" yields flag=channel_5.
        String str = "channel_" + TypeId;

        // The version parameter comes from EngineOptions.verCode when the request is constructed.
        api = " http://api.cube.example/cube/panel/?c=1&flag="+ str +"&ver="+ EngineOptions.verCode;
    }

    @Override
    public void request(final OnResponseListener2<ChannelSiteEntity> listener, String... arg2)
    {
        // The listener is called without a null check, so callers must pass a non-null listener.
        this.service.jsonGet(api, new ChannelSiteParser(this.context), new OnResponseListener2<ChannelSiteEntity>()
        {
            @Override
            public void onResponse(ChannelSiteEntity entiy)
            {
                listener.onResponse(entiy);
            }

            @Override
            public void onError(String error)
            {
                listener.onError(error);
            }
        });
    }

}
