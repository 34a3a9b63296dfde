/*
 * Parses a feedback-message list reply into ResponseFetchFeedbackMessageData. parseDData reads
 * code and codemsg, then the optional lastid and datalist. Each datalist entry goes through
 * FeedbackMessageArrayParser, which hands every object to a fresh FeedbackMessageParser that fills
 * one FeedbackMessage.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonArrayResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonDataResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseFetchFeedbackMessageData;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchFeedbackMessageParser extends JsonResponseParser<ResponseFetchFeedbackMessageData> {

    @Override
    public ResponseFetchFeedbackMessageData parseDData(JSONObject jSon) throws JSONException {
        ResponseFetchFeedbackMessageData ret = new ResponseFetchFeedbackMessageData();
        ret.setCode(jSon.getString("code"));
        ret.setCodemsg(jSon.getString("codemsg"));
        // The has() guards make lastid and datalist optional. code and codemsg go through
        // getString, so a missing one throws JSONException.
        if(jSon.has("lastid"))
            ret.setLatestId(jSon.getString("lastid"));
        if(jSon.has("datalist"))
            ret.setDatalist(new FeedbackMessageArrayParser().parse(jSon.getJSONArray("datalist")));
        return ret;
    }

    /**
     * Maps one feedback object and stores sword as the content. id, suname, sword and addtime must
     * all be present; only the numeric conversion of addtime is allowed to fail.
     */
    private class FeedbackMessageParser extends JsonDataResponseParser<ResponseFetchFeedbackMessageData.FeedbackMessage> {

        @Override
        public ResponseFetchFeedbackMessageData.FeedbackMessage parse(JSONObject jSon) throws JSONException {
            ResponseFetchFeedbackMessageData.FeedbackMessage ret = new ResponseFetchFeedbackMessageData.FeedbackMessage();
            ret.setFeedbackId(jSon.getString("id"));
            ret.setSuname(jSon.getString("suname"));
            ret.setFeedbackContent(jSon.getString("sword"));
            String addTime = jSon.getString("addtime");
            try {
                // addtime is read as seconds and scaled to the milliseconds DateTime expects, so
                // "1400000000" becomes 1400000000000. A non-numeric value prints the stack trace
                // and leaves addTime unset, but the item is still returned.
                ret.setAddTime(new DateTime(Long.parseLong(addTime) * 1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }

    /**
     * Per-element adapter for the array base parser; it builds a new FeedbackMessageParser for
     * each item.
     */
    private class FeedbackMessageArrayParser extends JsonArrayResponseParser<ResponseFetchFeedbackMessageData.FeedbackMessage> {

        @Override
        public ResponseFetchFeedbackMessageData.FeedbackMessage parseElement(JSONObject item) throws JSONException {
            return new FeedbackMessageParser().parse(item);
        }
    }
}
