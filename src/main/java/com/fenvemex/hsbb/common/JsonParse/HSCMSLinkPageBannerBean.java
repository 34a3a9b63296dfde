/*
 * Response wrapper on HSCMSBase whose data payload is a list of LinkPageBannerBean; the setter
 * stores the given list reference and the getter returns that same reference.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.LinkPageBannerBean;
import com.fenvemex.hsbb.common.request.HSCMSBase;

import java.util.ArrayList;

public class HSCMSLinkPageBannerBean extends HSCMSBase {
    private ArrayList<LinkPageBannerBean> data;

    public ArrayList<LinkPageBannerBean> getData() {
        return data;
    }

    public void setData(ArrayList<LinkPageBannerBean> data) {
        this.data = data;
    }
}
