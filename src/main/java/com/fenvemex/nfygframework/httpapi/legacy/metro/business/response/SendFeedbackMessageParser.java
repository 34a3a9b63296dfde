/*
 * Turns the reply to a submitted feedback message into ResponseSendFeedbackMessageData. It copies
 * code and codemsg and stores flagid as the feedback id.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSendFeedbackMessageData;

import org.json.JSONException;
import org.json.JSONObject;

public class SendFeedbackMessageParser extends JsonResponseParser<ResponseSendFeedbackMessageData> {

    @Override
    public ResponseSendFeedbackMessageData parseDData(JSONObject jSon) throws JSONException {

        ResponseSendFeedbackMessageData ret = new ResponseSendFeedbackMessageData();
        ret.setCode(jSon.getString("code"));
        ret.setCodemsg(jSon.getString("codemsg"));
        // flagid is read unconditionally, so even a reply with a failing code must carry it or the
        // whole parse throws JSONException.
        ret.setFeedbackId(jSon.getString("flagid"));
        return ret;
    }
}
