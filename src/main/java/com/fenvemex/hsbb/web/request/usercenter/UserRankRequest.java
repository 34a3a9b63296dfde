/*
 * Ranking-list request that binds only the ranking endpoint and the HSCMSRank response type, with
 * no parameters or callbacks of its own.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSRank;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 排行榜请求
 *
 */
public class UserRankRequest extends CMSRequestBase<HSCMSRank> {

    public UserRankRequest(Context context) {
        super(context, "https://service-api.example/uSystem/v2/ranking", false, true);
    }
}
