/*
 * Fetches one page of books of a given type from the CMS service's v2 endpoint. addParams takes
 * the type id and then the page number.
 */
package com.fenvemex.hsbb.web.request.novel;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSBookResult;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 指定类型获取书籍列表。
 *
 */
public class NovelListRequest extends CMSRequestBase<HSCMSBookResult> {

    public NovelListRequest(Context context) {
        super(context, "https://cms.service.example/uSystem/v2/book/list", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // The check runs before anything is added, so addParams(5) or addParams(5, 1, 2) fails and
        // leaves the parameters untouched.
        if (params.length != 2) {
            throw new IllegalArgumentException("params length is not 2");
        }
        addParam("tid", params[0]);
        addParam("page", params[1]);
    }

}
