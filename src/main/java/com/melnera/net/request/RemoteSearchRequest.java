/*
 * Sends the typed text to the suggestion URL built by SuggestionHelper through the shared
 * BaseWebService and passes the strings of the answer's suggestions array to the callback, or
 * calls onFailure on any request error.
 */
package com.melnera.net.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.BaseWebService;
import com.melnera.suggestion.SuggestionHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The search words that the server suggests for the typed text. */
public class RemoteSearchRequest {
    private final Context context;

    public RemoteSearchRequest(Context context) {
        this.context = context;
    }

    public void request(final RequestCallback<List<String>> callback, String text) {
        BaseWebService.getBaseWebService(context).jsonGetRequest(SuggestionHelper.buildSuggestUrl(text), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                List<String> suggestions = new ArrayList<String>();
                JSONArray array = response.optJSONArray("suggestions");
                // No suggestions array means an empty list reported as success; optString turns
                // non-string entries into their text.
                for (int i = 0; array != null && i < array.length(); i++) {
                    suggestions.add(array.optString(i));
                }
                callback.onSuccess(suggestions);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The Volley error is dropped; callers only learn that the request failed.
                callback.onFailure();
            }
        });
    }
}
