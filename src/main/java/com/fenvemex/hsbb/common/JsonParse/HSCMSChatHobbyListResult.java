/*
 * Response whose data is a list of Hobby, stored by reference and returned by getData without
 * copying.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Hobby;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

public class HSCMSChatHobbyListResult extends HSCMSBase {
	private List<Hobby> data;

	public List<Hobby> getData() {
		return data;
	}

	public void setData(List<Hobby> data) {
		this.data = data;
	}
}
