/*
 * Converts a panel JSON response into a ChannelSiteEntity by generic JSON-to-object mapping, for
 * use by ChannelSiteRequest.
 */
package com.fenvemex.infoflow.web.request;

import android.content.Context;

import com.fenvemex.infoflow.model.entity.ChannelSiteEntity;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSiteParser extends JsonResponseParser2<ChannelSiteEntity>
{

	private Context mContext;

	ChannelSiteParser(Context mContext)
	{
		this.mContext = mContext;
	}
	@Override
	public ChannelSiteEntity parse(JSONObject json) throws JSONException
	{
		// The org.json object is re-serialized through fastjson. JsonBuilder then maps that string
		// onto ChannelSiteEntity fields, and the result is cast to ChannelSiteEntity.
		String str = com.alibaba.fastjson.JSONObject.parseObject(json.toString()).toString();
		return (ChannelSiteEntity) JsonBuilder.getObjectFromJsonString(str, ChannelSiteEntity.class);
	}
}
