package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import java.util.List;
import com.fenvemex.hsbb.movie.bean.Cinema;

/**
 * Reply to the cinema list request: the cinemas of one page.
 */
public class HSCMSCinemaResult extends HSCMSBase {
    private List<Cinema> data;

    public List<Cinema> getData() {
        return data;
    }

    public void setData(List<Cinema> data) {
        this.data = data;
    }

    public List<Cinema> getCinemaList() {
        return data;
    }
}
