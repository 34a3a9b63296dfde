/*
 * Parses a system-message list reply into ResponseSystemMessageInfoData. parseDData fills code and
 * codemsg and, when dlist is present, passes it to MessageInfoArrayParser. That parser creates a
 * MessageInfoParser per object to read its id, title and creation time.
 */
package com.fenvemex.nfygframework.httpapi.legacy.metro.business.response;

import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonArrayResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonDataResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.base.JsonResponseParser;
import com.fenvemex.nfygframework.httpapi.legacy.metro.business.models.ResponseSystemMessageInfoData;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageInfoParser extends JsonResponseParser<ResponseSystemMessageInfoData> {

    @Override
    public ResponseSystemMessageInfoData parseDData(JSONObject jSon) throws JSONException {
        ResponseSystemMessageInfoData ret = new ResponseSystemMessageInfoData();
        ret.setCode(jSon.getString("code"));
        ret.setCodemsg(jSon.getString("codemsg"));

        // The list key here is dlist. Without it the data list is left unset rather than failing.
        if (jSon.has("dlist"))
            ret.setDatalist(new MessageInfoArrayParser().parse(jSon.getJSONArray("dlist")));

        return ret;
    }

    /**
     * id and title are required strings; only the numeric conversion of createtime is allowed to
     * fail.
     */
    private class MessageInfoParser extends JsonDataResponseParser<ResponseSystemMessageInfoData.MessageInfo> {

        @Override
        public ResponseSystemMessageInfoData.MessageInfo parse(JSONObject jSon) throws JSONException {
            ResponseSystemMessageInfoData.MessageInfo ret = new ResponseSystemMessageInfoData.MessageInfo();
            ret.setId(jSon.getString("id"));
            ret.setTitle(jSon.getString("title"));
            try {
                // Converts seconds to milliseconds, so "1600000000" becomes 1600000000000. On
                // NumberFormatException the trace is printed and createTime stays unset, but the
                // item is still returned.
                ret.setCreateTime(new DateTime(Long.parseLong(jSon.getString("createtime")) * 1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return ret;
        }
    }

    /**
     * Adapter that lets the array base parser turn each object of dlist into a MessageInfo.
     */
    private class MessageInfoArrayParser extends JsonArrayResponseParser<ResponseSystemMessageInfoData.MessageInfo> {

        @Override
        public ResponseSystemMessageInfoData.MessageInfo parseElement(JSONObject item) throws JSONException {
            return new MessageInfoParser().parse(item);
        }
    }
}
