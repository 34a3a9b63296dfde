/*
 * Response holding a list of ChannelBannerBean as its data; the setter stores the list reference
 * itself, so later changes to that list show through getData.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.ChannelBannerBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.List;

public class HSCMSBanner extends HSCMSBase {
    private List <ChannelBannerBean> data;

    public List <ChannelBannerBean> getData() {
        return data;
    }

    public void setData(List <ChannelBannerBean> data) {
        this.data = data;
    }
}
