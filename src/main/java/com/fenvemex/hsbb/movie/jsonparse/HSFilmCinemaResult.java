package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import java.util.List;
import com.fenvemex.hsbb.movie.bean.Cinema;

/**
 * Reply to the request for the cinemas that show a film.
 */
public class HSFilmCinemaResult extends HSCMSBase {
    private List<Cinema> data;

    public List<Cinema> getData() {
        return data;
    }

    public void setData(List<Cinema> data) {
        this.data = data;
    }
}
