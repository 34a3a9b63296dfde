/*
 * Wraps a reply whose data string, after the inherited uncompress, is parsed as a single
 * PodcastDetail2 object.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.PodcastDetail2;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

public class HSCMSPodcastDetail2Result extends HSCMSBase {
    private String data;

    private PodcastDetail2 detail;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // The uncompressed text is stored, and detail is reparsed from it on each call, replacing
        // any earlier setDetail value.
        this.data = uncompress(data);
        detail = (PodcastDetail2) JsonBuilder.getObjectFromJsonString(this.data, PodcastDetail2.class);
    }

    public PodcastDetail2 getDetail() {
        return detail;
    }

    public void setDetail(PodcastDetail2 detail) {
        this.detail = detail;
    }
}
