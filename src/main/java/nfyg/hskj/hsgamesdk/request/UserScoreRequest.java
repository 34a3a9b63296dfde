package nfyg.hskj.hsgamesdk.request;

import com.alibaba.fastjson.JSONObject;

import nfyg.hskj.hsgamesdk.request.listener.UserScoreListener;

/** The users' score of an app (action userscore). */
public class UserScoreRequest extends GameServerRequest {
    private final UserScoreListener listener;

    public UserScoreRequest(int appId, UserScoreListener listener) {
        super("userscore");
        this.listener = listener;
        body.put("appid", appId);
    }

    @Override
    void onFinish(int errorCode, JSONObject data) {
        listener.onFinish(errorCode, data);
    }
}
