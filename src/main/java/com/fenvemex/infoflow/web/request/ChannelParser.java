/*
 * Turns a channel-configuration JSON object into a ChannelModle. It copies the top-level url, img
 * and key fields, then flattens the channel groups into one HsChannel list. The groups are found
 * in a JSON array that is stored as text under "value". Items from the "我的频道" group are tagged
 * type 1 and items from the "推荐频道" group are tagged type 2. ChannelRequest hands this parser to
 * the HTTP service, and the service calls parse on the response body.
 */
package com.fenvemex.infoflow.web.request;

import com.fenvemex.infoflow.model.dao.HsChannel;
import com.fenvemex.infoflow.model.entity.ChannelModle;
import com.fenvemex.nfygframework.httpapi.legacy.base.JsonResponseParser2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelParser extends JsonResponseParser2<ChannelModle>
{
    @Override
    public ChannelModle parse(JSONObject json) throws JSONException
    {
        // Each top-level field is copied only if it is present, so an absent key leaves the
        // entity's default for that field.
        ChannelModle entiy = new ChannelModle();
        if (json.has("url"))
        {
            entiy.setUrl(json.getString("url"));
        }
        if (json.has("img"))
        {
            entiy.setImg(json.getString("img"));
        }
        if (json.has("key"))
        {
            entiy.setKey(json.getString("key"));
        }
        if (json.has("value"))
        {
            // The "value" field is read as a string and parsed again as a JSON array. If an
            // element is not an object, getJSONObject throws a JSONException, and that exception
            // propagates out of parse.
            JSONArray Value_json = new JSONArray(json.getString("value"));
            // One list collects channels from both groups in array order. For example, a "我的频道"
            // group with 3 items followed by a "推荐频道" group with 5 items gives 8 entries: three of
            // type 1, then five of type 2.
            ArrayList<HsChannel> valueList = new ArrayList<HsChannel>();
            for (int i = 0; i < Value_json.length(); i++)
            {
                JSONObject value = Value_json.getJSONObject(i);
                if (value.has("group_name"))
                {

                    // Group names are matched by exact string equality. A group with any other
                    // name adds no channels.
                    if (value.getString("group_name").equals("我的频道"))
                    {
                        if (value.has("group_items"))
                        {
                            JSONArray channel = value.getJSONArray("group_items");

                            for (int j = 0; j < channel.length(); j++)
                            {
                                HsChannel channelEntiy = new HsChannel();
                                JSONObject items = channel.getJSONObject(j);
                                if (items.has("name"))
                                {
                                    channelEntiy.setName(items.getString("name"));
                                }
                                if(items.has("key"))
                                {
                                    channelEntiy.setItem_id(items.getString("key"));
                                }
                                // getBoolean and getInt throw a JSONException when a present value
                                // has the wrong type. That aborts the whole parse.
                                if(items.has("stable"))
                                {
                                    channelEntiy.setStable(items.getBoolean("stable"));
                                }
                                if(items.has("sort"))
                                {
                                    channelEntiy.setSort(items.getInt("sort"));
                                }
                                channelEntiy.setType(1);
                                valueList.add(channelEntiy);
                            }

                        }
                    }
                    if (value.getString("group_name").equals("推荐频道"))
                    {
                        if (value.has("group_items"))
                        {
                            JSONArray channel = value.getJSONArray("group_items");

                            for (int j = 0; j < channel.length(); j++)
                            {
                                HsChannel channelEntiy = new HsChannel();
                                JSONObject items = channel.getJSONObject(j);
                                if (items.has("name"))
                                {
                                    channelEntiy.setName(items.getString("name"));
                                }
                                if(items.has("key"))
                                {
                                    channelEntiy.setItem_id(items.getString("key"));
                                }
                                if(items.has("stable"))
                                {
                                    channelEntiy.setStable(items.getBoolean("stable"));
                                }
                                if(items.has("sort"))
                                {
                                    channelEntiy.setSort(items.getInt("sort"));
                                }
                                channelEntiy.setType(2);
                                valueList.add(channelEntiy);
                            }

                        }

                    }
                    // This runs once for every group that has a group_name, always with the same
                    // list instance, so the last call holds every collected channel. If no group
                    // has a name, or "value" is missing, the list is never set.
                    entiy.setMyChannelList(valueList);

                }
            }
        }
        return entiy;
    }
}
