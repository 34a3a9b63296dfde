/*
 * Fetches a ranking list from the CMS service, and the reply is parsed as HSCMSBookRank. addParams
 * expects the ranking type first and the time type second.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookRank;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 获取排行榜。
 *
 */
public class NovelRankRequest extends CMSRequestBase<HSCMSBookRank> {

    public NovelRankRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v1/book/rankingList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // The base addParams receives every argument first, and then type and timeType are taken
        // from positions 0 and 1.
        super.addParams(params);
        addParam("type", params[0]);
        addParam("timeType", params[1]);
    }

}
