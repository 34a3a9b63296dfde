/*
 * Fetches the channel configuration from a fixed endpoint and delivers it as a ChannelModle parsed
 * by ChannelParser.
 */
package com.fenvemex.infoflow.web.request;

import android.content.Context;

import com.fenvemex.infoflow.model.entity.ChannelModle;
import com.fenvemex.nfygframework.httpapi.legacy.base.BaseRequest2;
import com.fenvemex.nfygframework.httpapi.legacy.base.OnResponseListener2;

public class ChannelRequest extends BaseRequest2<ChannelModle>
{
    private Context mContext;

    public ChannelRequest(Context context, String url)
    {
        super(context, url);
        // The url constructor argument goes only to the superclass. The field api is then
        // overwritten, so request always uses this fixed address.
        api = "http://api-cube.example/cube/var/?app=YOUR_APP_ID&key=category-limit";

    }

    @Override
    public void request(final OnResponseListener2<ChannelModle> listener, String... arg2)
    {
        // Each callback is forwarded only when a listener was supplied, so passing null discards
        // the result without error.
        this.service.jsonGet(api, new ChannelParser(), new OnResponseListener2<ChannelModle>()
        {
            @Override
            public void onResponse(ChannelModle arg0)
            {
                if (listener != null)
                {
                    listener.onResponse(arg0);
                }
            }

            @Override
            public void onError(String error)
            {
                if (listener != null)
                {
                    listener.onError(error);
                }
            }
        });
    }
}
