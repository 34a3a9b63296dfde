/*
 * Holds one server reply: setData runs the incoming string through the inherited uncompress and
 * parses the result as a JSON array of CommunityCommentTalk.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CommunityCommentTalk;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

public class HSCMSPodcastCommentResult extends HSCMSBase {
    public String data;

    private List<CommunityCommentTalk> commentTalkResults;

    public String getData() {
        return data;
    }

    public List<CommunityCommentTalk> getCommentTalkResults() {
        return commentTalkResults;
    }

    public void setCommentTalkResults(List<CommunityCommentTalk> commentTalkResults) {
        this.commentTalkResults = commentTalkResults;
    }

    public void setData(String data) {
        // Parsing uses the uncompressed text, not the raw argument; setCommentTalkResults can
        // later replace the list without changing data.
        this.data = uncompress(data);
        commentTalkResults = JsonBuilder.getObjectLstFromJsonString(this.data, CommunityCommentTalk.class);
    }
}
