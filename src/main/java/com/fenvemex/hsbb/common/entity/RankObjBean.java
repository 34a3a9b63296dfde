/*
 * Carries a user's rank and a leaderboard kept as a JSON string that still needs parsing into
 * RankBean objects.
 */
package com.fenvemex.hsbb.common.entity;

import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class RankObjBean implements Serializable{
    private String uRank;                    //用户排名
    private String rankArray;                //排行榜字符串，需要二次解析
    private ArrayList<RankBean> rankList;    //排行榜的列表

    public String getuRank() {
        return uRank;
    }

    public void setuRank(String uRank) {
        this.uRank = uRank;
    }

    public String getRankArray() {
        return rankArray;
    }

    public void setRankArray(String rankArray) {
        this.rankArray = rankArray;
    }

    /**
     * Parses rankArray through JsonBuilder on every call and does not read the rankList field, so
     * each call builds a fresh list and edits to it are not kept; the cast needs the parser to
     * hand back an ArrayList.
     */
    public ArrayList<RankBean> getRankList() {
        return (ArrayList<RankBean>) JsonBuilder.getObjectLstFromJsonString(rankArray, RankBean.class);
    }

    public void setRankList(ArrayList<RankBean> rankList) {
        this.rankList = rankList;
    }
}
