/*
 * Stores the article payload as the raw string and decodes it into an ArticleBean on each call to
 * getDataUnCompress rather than when data is set.
 */
package com.fenvemex.hsbb.common.JsonParse;

import android.text.TextUtils;

import com.fenvemex.hsbb.common.entity.ArticleBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSNewsDetail extends HSCMSBase {
    private String data;

    public ArticleBean dataUnCompress;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ArticleBean getDataUnCompress() {
        // Null or empty data returns a new empty ArticleBean; otherwise the static uncompress,
        // reached through HSCMSNews, runs first and its output is parsed as an ArticleBean.
        if (!TextUtils.isEmpty(data)) {
            return (ArticleBean) JsonBuilder.getObjectFromJsonString(
                    HSCMSNews.uncompress(data), ArticleBean.class);
        } else {
            return new ArticleBean();
        }
    }

    public void setDataUnCompress(ArticleBean dataUnCompress) {
        this.dataUnCompress = dataUnCompress;
    }
}
