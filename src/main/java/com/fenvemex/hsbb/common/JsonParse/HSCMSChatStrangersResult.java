/*
 * Response that stores string data after uncompress and parses the outcome into a list of Stranger
 * kept in dataBean.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Stranger;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

public class HSCMSChatStrangersResult extends HSCMSBase {

	private String data;
	private List<Stranger> dataBean;

	public String getData() {
		return data;
	}

	/**
	 * Nothing is caught here, so a failure in either step propagates to the caller.
	 */
	public void setData(String data) {
		this.data = HSCMSChatStrangersResult.uncompress(data);
		dataBean = JsonBuilder.getObjectLstFromJsonString(this.data,
				Stranger.class);
	}

	public List<Stranger> getDataBean() {
		return dataBean;
	}

	public void setDataBean(List<Stranger> dataBean) {
		this.dataBean = dataBean;
	}
}
