/*
 * Keeps the parsed stills list in its data field, read through getData and replaced through
 * setData.
 */
package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import java.util.List;
import com.fenvemex.hsbb.movie.bean.Trailer;

/**
 * Reply to the film stills request.
 */
public class HSCMSTrailerResult extends HSCMSBase {
    private List<Trailer> data;

    public List<Trailer> getData() {
        return data;
    }

    public void setData(List<Trailer> data) {
        this.data = data;
    }
}
