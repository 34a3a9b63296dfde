/*
 * Response whose string data is stored only after passing through uncompress, so getData returns
 * the processed text.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSAliveRule extends HSCMSBase {

	private static final long serialVersionUID = 3643856718999572473L;
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		// The raw argument is not kept anywhere.
		this.data = uncompress(data);
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
