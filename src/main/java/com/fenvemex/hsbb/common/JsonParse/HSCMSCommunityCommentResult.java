/*
 * Response that takes string data, stores it after uncompress, and parses the text into the nested
 * HSCMSCommunityCommentResp, which holds a list of CommunityCommentTalk.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CommunityCommentTalk;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

public class HSCMSCommunityCommentResult extends HSCMSBase {

	public String data;
	private HSCMSCommunityCommentResp commentResp;

	public String getData() {
		return data;
	}
	
	

	/**
	 * Static nested class, so it can be created as a parse target without an outer instance.
	 */
	static public class HSCMSCommunityCommentResp {
		private List<CommunityCommentTalk> commentTalkResults;

		public List<CommunityCommentTalk> getCommentTalkResults() {
			return commentTalkResults;
		}

		public void setCommentTalkResults(
				List<CommunityCommentTalk> commentTalkResults) {
			this.commentTalkResults = commentTalkResults;
		}
	}

	public HSCMSCommunityCommentResp getCommentResp() {
		return commentResp;
	}

	public void setCommentResp(HSCMSCommunityCommentResp commentResp) {
		this.commentResp = commentResp;
	}

	/**
	 * commentResp is replaced from the processed text on each call; writing the public data field
	 * directly skips this parse.
	 */
	public void setData(String data) {
		this.data = uncompress(data);
		commentResp = (HSCMSCommunityCommentResp) JsonBuilder.getObjectFromJsonString(this.data,
				HSCMSCommunityCommentResp.class);
	}
}
