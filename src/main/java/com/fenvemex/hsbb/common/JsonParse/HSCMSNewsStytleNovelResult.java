/*
 * Adds the news-style entries as a typed list of Hot to what HSCMSBase carries; data is null until
 * setData sets it.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Hot;
import java.util.List;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply to the novel news-style list request.
 */
public class HSCMSNewsStytleNovelResult extends HSCMSBase {

    private List<Hot> data;

    public List<Hot> getData() {
        return data;
    }

    public void setData(List<Hot> data) {
        this.data = data;
    }
}
