package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import java.util.List;

/**
 * Reply to the show dates request: the days ("yyyy-MM-dd") on which a cinema shows a film.
 */
public class HSCMSFilmOpenDayResult extends HSCMSBase {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
