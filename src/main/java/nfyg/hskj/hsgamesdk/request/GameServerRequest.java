package nfyg.hskj.hsgamesdk.request;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;

import java.util.HashMap;
import java.util.Map;

import nfyg.hskj.hsgamesdk.SdkContext;

/**
 * A request of the game SDK to the game server: an action with its body; the answer's rescode is
 * the error code (-1 when no answer came) and its data the result.
 */
abstract class GameServerRequest extends WebRequestObject<JSONObject> {
    protected final Map<String, Object> body = new HashMap<String, Object>();

    GameServerRequest(String action) {
        super(SdkContext.getContext(), WifiGlobalInfo.GAME_URL);
        params.put("action", action);
        params.put("reqbody", body);
    }

    public void setPosTag(String posTag) {
        params.put("postag", posTag);
    }

    public void send() {
        post(JSONObject.class, new WebObjectListener<JSONObject>() {
            @Override
            public void onReponse(JSONObject info) {
                int code = info.getIntValue("rescode");
                onFinish(code, code == 0 ? info.getJSONObject("data") : null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onFinish(-1, null);
            }
        });
    }

    abstract void onFinish(int errorCode, JSONObject data);
}
