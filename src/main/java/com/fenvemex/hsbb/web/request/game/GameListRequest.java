/*
 * Asks the game address for a game list, sending the caller's header and body objects as
 * parameters.
 */
package com.fenvemex.hsbb.web.request.game;

import android.content.Context;

import com.fenvemex.hsbb.common.entity.GameListResp;
import com.fenvemex.hsbb.common.entity.GameRequestHeader;
import com.fenvemex.hsbb.common.entity.GameRequestParams;
import com.fenvemex.hsbb.common.request.WebRequestObject;
import com.fenvemex.hsbb.common.request.cms.WifiGlobalInfo;

/**
 * 游戏列表：一个分组的一页游戏、横幅和入口
 */
public class GameListRequest extends WebRequestObject<GameListResp> {

    public GameListRequest(Context context) {
        super(context, WifiGlobalInfo.GAME_URL);
    }

    /**
     * Only fills params; nothing is sent until the caller posts through WebRequestObject, and a
     * second call replaces the same three keys.
     */
    public void addParams(GameRequestHeader header, GameRequestParams body) {
        params.put("action", "gamelist");
        params.put("header", header);
        params.put("reqbody", body);
    }
}
