/*
 * Response wrapping a ChatRemainCntResp as its data, kept and returned exactly as set.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.ChatRemainCntResp;
import com.fenvemex.hsbb.common.request.HSCMSBase;

public class HSCMSChatRemainCntResult extends HSCMSBase {
	private ChatRemainCntResp data;

	public ChatRemainCntResp getData() {
		return data;
	}

	public void setData(ChatRemainCntResp data) {
		this.data = data;
	}
}
