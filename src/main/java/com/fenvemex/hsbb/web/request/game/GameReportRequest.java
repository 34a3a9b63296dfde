package com.fenvemex.hsbb.web.request.game;

import android.content.Context;

import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;

/**
 * 游戏事件上报：事件号、类型，以及被点的游戏或入口
 */
public class GameReportRequest extends WebRequestObject<String> {

    public GameReportRequest(Context context) {
        super(context, WifiGlobalInfo.GAME_URL);
    }

    /** An event about one game (game may be null for events of the screen itself). */
    public void request(GameConfig game, String eventId, String type) {
        if (game != null) {
            params.put("appid", game.getAppid());
            params.put("posid", game.getPosid());
        }
        send(eventId, type);
    }

    /** An event about an entrance or a tab, named by its position and title. */
    public void request(String eventId, String type, String posId, String showName) {
        params.put("posid", posId);
        params.put("showname", showName);
        send(eventId, type);
    }

    private void send(String eventId, String type) {
        params.put("action", "report");
        params.put("eventid", eventId);
        params.put("type", type);
        post(String.class, null, null);
    }
}
