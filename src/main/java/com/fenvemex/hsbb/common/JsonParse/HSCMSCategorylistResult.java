/*
 * Adds the novel categories as a typed data list to what HSCMSBase carries; data is null until
 * setData sets it.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Category;
import java.util.List;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply to the novel categories request.
 */
public class HSCMSCategorylistResult extends HSCMSBase {

    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }
}
