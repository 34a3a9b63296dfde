/*
 * Serializable response that takes its data as a string, runs it through uncompress and parses the
 * result into a list of HSChannel.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSChannel;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class HSCMSChannel extends HSCMSBase implements Serializable {
	public String data;
	public ArrayList<HSChannel> ChannelList;

	public String getData() {
		return data;
	}

	/**
	 * Each call refreshes ChannelList from the processed text; writing the public fields directly
	 * skips this step.
	 */
	public void setData(String data) {
		this.data = uncompress(data);
		ChannelList = (ArrayList<HSChannel>) JsonBuilder
				.getObjectLstFromJsonString(this.data, HSChannel.class);
	}
	
	public ArrayList<HSChannel> getChannelList() {
		return ChannelList;
	}

	public void setChannelList(ArrayList<HSChannel> channelList) {
		ChannelList = channelList;
	}
}
