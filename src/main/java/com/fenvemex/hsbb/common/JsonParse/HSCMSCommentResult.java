/*
 * Response that takes string data, stores it after uncompress and parses it into a CommentResult
 * held in dataBean.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.CommentResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSCommentResult extends HSCMSBase {

	private String data;
	private CommentResult dataBean;

	public String getData() {
		return data;
	}

	/**
	 * Failures in uncompress or in parsing are not caught and propagate to the caller.
	 */
	public void setData(String data) {
		this.data = HSCMSCommentResult.uncompress(data);
		dataBean = (CommentResult) JsonBuilder.getObjectFromJsonString(this.data,
				CommentResult.class);
	}

	public CommentResult getDataBean() {
		return dataBean;
	}

	public void setDataBean(CommentResult dataBean) {
		this.dataBean = dataBean;
	}
}
