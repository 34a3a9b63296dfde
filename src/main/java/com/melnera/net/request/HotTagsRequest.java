/*
 * Asks the server for a channel's hot search words with a GET through the shared BaseWebService,
 * turns the tags array of the JSON answer into TagItem names and hands the list to the callback;
 * any request error only calls onFailure.
 */
package com.melnera.net.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseWebService;
import com.melnera.net.model.TagItem;
import com.melnera.suggestion.SuggestionHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The hot search words of a channel ("" for all) for the search screen's tag cloud. */
public class HotTagsRequest {
    private final Context context;

    public HotTagsRequest(Context context) {
        this.context = context;
    }

    public void request(final RequestCallback<List<TagItem>> callback, String channel) {
        BaseWebService.getBaseWebService(context).jsonGetRequest(SuggestionHelper.buildHotTagsUrl(channel), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<TagItem> tags = new ArrayList<TagItem>();
                JSONArray array = response.optJSONArray("tags");
                // A missing tags array gives an empty list, which still counts as success; a
                // missing name reads as an empty string.
                for (int i = 0; array != null && i < array.length(); i++) {
                    tags.add(new TagItem(array.optJSONObject(i).optString("name")));
                }
                callback.onSuccess(tags);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error detail is not passed on.
                callback.onFailure();
            }
        });
    }
}
