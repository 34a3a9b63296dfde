/*
 * Response that stores string data after uncompress and parses it into HSCMSCommunityDetailResp, a
 * CommunityDetail extended with a list of CommunityComment.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CommunityComment;
import com.fenvemex.hsbb.common.entity.CommunityDetail;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

/**
 * 新闻贴详情
 */
public class HSCMSCommunityDetailResult extends HSCMSBase {

  
    private String data;
	private HSCMSCommunityDetailResp detail;

    public String getData() {
        return data;
    }

    /**
     * detail is rebuilt from the processed text on each call, and no exception is caught here.
     */
    public void setData(String data) {
        this.data = HSCMSCommunityDetailResult.uncompress(data);
        detail = (HSCMSCommunityDetailResp) JsonBuilder.getObjectFromJsonString(this.data, HSCMSCommunityDetailResp.class);
    }

	/**
	 * Static nested class, so the parser can create it without an outer object; it inherits
	 * CommunityDetail's members and adds commentList.
	 */
	static public class HSCMSCommunityDetailResp extends CommunityDetail {
		private List<CommunityComment> commentList;

		public List<CommunityComment> getCommentList() {
			return commentList;
		}

		public void setCommentList(List<CommunityComment> commentList) {
			this.commentList = commentList;
		}

	}

	public HSCMSCommunityDetailResp getDetail() {
		return detail;
	}

	public void setDetail(HSCMSCommunityDetailResp detail) {
		this.detail = detail;
	}
}
