/*
 * Wraps a game list response. rescode and resmsg are plain fields, while setData parses a JSON
 * string through JsonBuilder into GameConfig list and banner lists, a GameEntrance list and an int
 * specialshow. Getters then serve the parsed lists, and the raw string is kept for getData.
 */
package com.fenvemex.hsbb.common.entity;

import android.text.TextUtils;

import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.db.entity.game.GameEntrance;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameListResp {

    /**
     * rescode : 0
     * resmsg : null
     */
    private Integer rescode;
    private String resmsg;
    private String data;
    private List<GameConfig> listData;
    private List<GameConfig> bannerData;
    private List<GameEntrance> entracesData;
    private String clientVer;
    private int specialshow;

    public Integer getRescode() {
        return rescode;
    }

    public void setRescode(Integer rescode) {
        this.rescode = rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public String getData() {
        return data;
    }

    /**
     * Each of the three keys is read with optString, which yields an empty string when the key is
     * absent. A value shorter than 10 characters, such as "[]", becomes a new empty list instead
     * of being parsed.
     */
    public void setData(String data) {
        try {
            JSONObject jsonObject =new JSONObject(data);
            String groupelem = jsonObject.optString("groupeleminfo");
            if(!TextUtils.isEmpty(groupelem)&& groupelem.length() >= 10){
                listData = JsonBuilder.getObjectLstFromJsonString(groupelem, GameConfig.class);
            }else{
                listData = new ArrayList<>();
            }
            String bangroupelem = jsonObject.optString("bangroupeleminfo");
            if(!TextUtils.isEmpty(bangroupelem)&& bangroupelem.length() >= 10){
                bannerData = JsonBuilder.getObjectLstFromJsonString(bangroupelem, GameConfig.class);
            }else{
                bannerData = new ArrayList<>();
            }
            String groupEntrace = jsonObject.optString("groupEntrace");
            if(!TextUtils.isEmpty(groupEntrace)&& groupEntrace.length() >= 10){
                entracesData = JsonBuilder.getObjectLstFromJsonString(groupEntrace, GameEntrance.class);
            }else{
                entracesData = new ArrayList<>();
            }
            // optInt gives 0 when the key is missing or is not a number.
            specialshow = jsonObject.optInt("specialshow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.data = data;
    }

    public List<GameConfig> getListData() {
        return listData;
    }

    public List<GameConfig> getBannerData() {
        return bannerData;
    }

    public void setBannerData(List<GameConfig> bannerData) {
        this.bannerData = bannerData;
    }

    /**
     * These setters replace the lists directly, bypassing the parsing done in setData.
     */
    public void setListData(List<GameConfig> listData) {
        this.listData = listData;
    }

    public String getClientVer() {
        return clientVer;
    }

    public void setClientVer(String clientVer) {
        this.clientVer = clientVer;
    }

    public List<GameEntrance> getEntracesData() {
        return entracesData;
    }

    public void setEntracesData(List<GameEntrance> entracesData) {
        this.entracesData = entracesData;
    }

    public int getSpecialshow() {
        return specialshow;
    }

    public void setSpecialshow(int specialshow) {
        this.specialshow = specialshow;
    }
}
