/*
 * Puts appid, groupid and posid, and pageindex when it is set, into the body inherited from
 * GameServerRequest; on the answer it turns the JSON data into a DownloadTaskState and passes it
 * with the error code to the listener.
 */
package nfyg.hskj.hsgamesdk.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import nfyg.hskj.hsgamesdk.model.app.AppPermission;
import nfyg.hskj.hsgamesdk.model.app.DownloadTaskState;
import nfyg.hskj.hsgamesdk.request.listener.AppListListener;

/** An app's details from the game server (action appinfo): what the detail screen shows of it. */
public class AppListRequest extends GameServerRequest {
    private final AppListListener listener;

    public AppListRequest(int appId, int groupId, int posId, AppListListener listener) {
        super("appinfo");
        this.listener = listener;
        body.put("appid", appId);
        body.put("groupid", groupId);
        body.put("posid", posId);
    }

    public void setPageIndex(int pageIndex) {
        body.put("pageindex", pageIndex);
    }

    @Override
    void onFinish(int errorCode, JSONObject data) {
        // When data is null the listener gets the error code with a null app.
        DownloadTaskState app = null;
        if (data != null) {
            app = new DownloadTaskState();
            // fastjson's getIntValue gives 0 for a missing key, while getString gives null.
            app.appId = data.getIntValue("appid");
            app.name = data.getString("showname");
            app.packageName = data.getString("packname");
            app.versionCode = data.getIntValue("vercode");
            app.keyword = data.getString("apptypename");
            app.downloadUrl = data.getString("packurl");
            app.flags = data.getIntValue("flags");
            JSONArray names = data.getJSONArray("permissions");
            // A missing permissions array gives an empty array, never null; for example
            // ["camera","sms"] gives two AppPermission entries in that order.
            app.permissions = new AppPermission[names == null ? 0 : names.size()];
            for (int i = 0; i < app.permissions.length; i++) {
                app.permissions[i] = new AppPermission();
                app.permissions[i].name = names.getString(i);
            }
        }
        listener.onFinish(errorCode, app);
    }
}
