/*
 * Response that stores string data after uncompress and parses it into a list of Notice held in
 * msgList.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Notice;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class HSCMSCommunityMsgListResult extends HSCMSBase{

    private String data;
	/**
	 * Empty rather than null until setData or setMsgList replaces it.
	 */
	private List<Notice> msgList = new ArrayList<Notice>();
	
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = uncompress(data);
		msgList = JsonBuilder.getObjectLstFromJsonString(this.data, Notice.class);
	}

	public List<Notice> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<Notice> msgList) {
		this.msgList = msgList;
	}

}
