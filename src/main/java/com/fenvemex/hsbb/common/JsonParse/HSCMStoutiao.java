/*
 * Unpacks a compressed JSON object payload into paging keys, an HSNews article list and several
 * metadata fields, all filled together by setData. The getters only read those fields; endkey,
 * newkey and articleList have no setters, so setData is their only source.
 */
package com.fenvemex.hsbb.common.JsonParse;

import android.text.TextUtils;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class HSCMStoutiao extends HSCMSBase {
    private String data;
    private String endkey;
    private String newkey;
    private ArrayList<HSNews> articleList;

    private String recoid;
    /**
     * Boxed types let a failed parse leave these null, which differs from the 0 that optLong gives
     * for a missing key.
     */
    private Long grabTime;
    private String thirdToken;
    private Long thirdChannelId;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // Null or empty input skips all work and leaves every field as it was, so values from an
        // earlier setData call remain.
        if (!TextUtils.isEmpty(data)) {
            try {
                this.data = HSCMSNews.uncompress(data);
                JSONObject user = new JSONObject(this.data);

                // optString and optLong fall back to "" and 0 for absent keys, so a missing key
                // yields an empty string or zero rather than null; articleList is read back as
                // JSON text and parsed separately by JsonBuilder.
                endkey = user.optString("endkey");
                newkey = user.optString("newkey");
                articleList = (ArrayList<HSNews>) JsonBuilder.getObjectLstFromJsonString(user.optString("articleList"), HSNews.class);
                recoid = user.optString("recoid");
                grabTime = user.optLong("grabTime");
                thirdToken = user.optString("thirdToken");
                thirdChannelId = user.optLong("thirdChannelId");
            } catch (Exception e) {
                // Any exception, for example text that is not a JSON object, resets every field
                // including data to null, so a null data after setData marks a payload that failed
                // to parse.
                e.printStackTrace();
                this.data = null;
                endkey = null;
                newkey = null;
                articleList = null;
                recoid = null;
                grabTime = null;
                thirdToken = null;
                thirdChannelId = null;
            }
        }
    }

    public String getEndkey() {
        return endkey;
    }

    public String getNewkey() {
        return newkey;
    }

    public ArrayList<HSNews> getArticleList() {
        return articleList;
    }

    public String getRecoid() {
        return recoid;
    }

    public void setRecoid(String recoid) {
        this.recoid = recoid;
    }

    public Long getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(Long grabTime) {
        this.grabTime = grabTime;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }

    public Long getThirdChannelId() {
        return thirdChannelId;
    }

    public void setThirdChannelId(Long thirdChannelId) {
        this.thirdChannelId = thirdChannelId;
    }
}
