/*
 * Reports a change in a game's download state by posting action download with the app id, main
 * pack id and state to the game address.
 */
package com.fenvemex.hsbb.web.request.game;

import android.content.Context;

import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;

/**
 * 游戏下载状态上报：0 完成、1 开始、11 暂停、21 继续
 */
public class GameDownloadRepReq extends WebRequestObject<String> {

    public GameDownloadRepReq(Context context) {
        super(context, WifiGlobalInfo.GAME_URL);
    }

    public void request(String appId, String mainPackId, int state) {
        params.put("action", "download");
        params.put("appid", appId);
        params.put("mainpackid", mainPackId);
        params.put("state", state);
        // params stays on the object, so calling request again overwrites the same four keys.
        post(String.class, null, null);
    }
}
