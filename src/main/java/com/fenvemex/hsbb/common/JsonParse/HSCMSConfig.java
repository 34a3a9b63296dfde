/*
 * Response that takes string data, stores it after uncompress and parses it into a list of
 * ClientConfig held in configList.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.db.entity.ClientConfig;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

/**
 * 客户端配置
 */
public class HSCMSConfig extends HSCMSBase {
    private String data;
	/**
	 * Public, so it can be read or overwritten directly; setData is the path that keeps it matched
	 * to data.
	 */
	public List<ClientConfig> configList;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = HSCMSConfig.uncompress(data);
        
        configList = JsonBuilder.getObjectLstFromJsonString(this.data, ClientConfig.class);
    }

	public List<ClientConfig> getConfigList() {
		return configList;
	}

	public void setConfigList(List<ClientConfig> configList) {
		this.configList = configList;
	}
}
