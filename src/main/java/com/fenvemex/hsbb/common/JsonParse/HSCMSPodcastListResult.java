/*
 * Wraps a paged podcast list reply: setData runs the string through the inherited uncompress and
 * parses it into HSCMSPodcastListResp, which pairs a total count with a list of PodCastSong
 * entries.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.db.entity.podcast.PodCastSong;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

/** 播客列表
 */

public class HSCMSPodcastListResult extends HSCMSBase {
    private String data;

    private HSCMSPodcastListResp resp;

    public String getData() {
        return data;
    }

    public HSCMSPodcastListResp getResp() {
        return resp;
    }

    public void setResp(HSCMSPodcastListResp resp) {
        this.resp = resp;
    }

    public void setData(String data) {
        // resp is replaced on each call, so a value passed earlier to setResp does not survive a
        // later setData.
        this.data = uncompress(data);
        resp = (HSCMSPodcastListResp) JsonBuilder.getObjectFromJsonString(this.data, HSCMSPodcastListResp.class);
    }

    public static class HSCMSPodcastListResp {
        private int total;
        /**
         * A newly constructed response returns an empty list, not null, until setPodcastRespList
         * replaces it.
         */
        private List<PodCastSong> podcastRespList=new ArrayList<>();

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<PodCastSong> getPodcastRespList() {
            return podcastRespList;
        }

        public void setPodcastRespList(List<PodCastSong> podcastRespList) {
            this.podcastRespList = podcastRespList;
        }
    }
}
