/*
 * Response holding a list of ChatNewsListResult as its data; the accessors pass the same list
 * reference in and out unchanged.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.ChatNewsListResult;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

/**
 * 消息列表返回包
 */
public class HSCMSChatNewsListResult extends HSCMSBase {
	private List<ChatNewsListResult> data;
	
	public List<ChatNewsListResult> getData() {
		return data;
	}
	public void setData(List<ChatNewsListResult> data) {
		this.data = data;
	}

	
}
