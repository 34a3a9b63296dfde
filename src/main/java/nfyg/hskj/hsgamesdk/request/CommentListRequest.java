/*
 * Puts the app id, package, version, page size, page index and order into the inherited body at
 * construction; the answer's JSON data reaches the listener unparsed, together with the error
 * code.
 */
package nfyg.hskj.hsgamesdk.request;

import com.alibaba.fastjson.JSONObject;

import nfyg.hskj.hsgamesdk.request.listener.CommentListListener;

/** One page of an app version's user comments (action commentlist); the result is the page. */
public class CommentListRequest extends GameServerRequest {
    private final CommentListListener listener;

    public CommentListRequest(int appId, String packageName, int versionCode, int pageSize, int pageIndex,
            int order, CommentListListener listener) {
        super("commentlist");
        this.listener = listener;
        body.put("appid", appId);
        body.put("packname", packageName);
        body.put("vercode", versionCode);
        body.put("pagesize", pageSize);
        body.put("pageindex", pageIndex);
        body.put("order", order);
    }

    @Override
    void onFinish(int errorCode, JSONObject data) {
        // No null check or parsing happens here; the listener gets the data exactly as the base
        // class passes it.
        listener.onFinish(errorCode, data);
    }
}
