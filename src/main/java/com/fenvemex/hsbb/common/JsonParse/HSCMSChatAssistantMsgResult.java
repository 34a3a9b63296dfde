/*
 * Response that takes string data, stores it after uncompress and parses it into a list of
 * AssistangMsgBean.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.AssistangMsgBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */
public class HSCMSChatAssistantMsgResult extends HSCMSBase {

	private String data;
	/**
	 * Starts as an empty list, so getBeanList returns a non-null list before setData runs; the
	 * parse result then replaces it.
	 */
	private ArrayList<AssistangMsgBean> beanList = new ArrayList<AssistangMsgBean>();

	public String getData() {
		return data;
	}

	public List<AssistangMsgBean> getBeanList() {
		return beanList;
	}

	public void setBeanList(ArrayList<AssistangMsgBean> beanList) {
		this.beanList = beanList;
	}

	/**
	 * Errors from either step are printed and swallowed, which leaves beanList unchanged; a parse
	 * that fails after uncompress has already updated data.
	 */
	public void setData(String data) {
		try {
			this.data = uncompress(data);

			setBeanList((ArrayList<AssistangMsgBean>) JsonBuilder
					.getObjectLstFromJsonString(this.data,
							AssistangMsgBean.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
