/*
 * Wraps a podcast detail reply: setData runs the string through the inherited uncompress and
 * parses it as HSCMSPodcastDetailResp, a PodcastDetail that also carries a list of comments.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CommunityComment;
import com.fenvemex.hsbb.common.entity.PodcastDetail;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

public class HSCMSPodcastDetailResult extends HSCMSBase {
    private String data;

    private HSCMSPodcastDetailResp detail;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // Parsing reads the uncompressed text; each call replaces detail, including a value set
        // earlier through setDetail.
        this.data = uncompress(data);
        detail = (HSCMSPodcastDetailResp) JsonBuilder.getObjectFromJsonString(this.data, HSCMSPodcastDetailResp.class);
    }

    public HSCMSPodcastDetailResp getDetail() {
        return detail;
    }

    public void setDetail(HSCMSPodcastDetailResp detail) {
        this.detail = detail;
    }

    /**
     * Adds commentRespList to the fields inherited from PodcastDetail; being static, it can be
     * created without an enclosing result instance.
     */
    public static class HSCMSPodcastDetailResp extends PodcastDetail {
        private List<CommunityComment> commentRespList;//评论

        public List<CommunityComment> getCommentRespList() {
            return commentRespList;
        }

        public void setCommentRespList(List<CommunityComment> commentRespList) {
            this.commentRespList = commentRespList;
        }
    }
}
