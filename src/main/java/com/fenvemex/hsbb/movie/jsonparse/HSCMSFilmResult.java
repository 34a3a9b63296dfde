package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import java.util.List;
import com.fenvemex.hsbb.movie.bean.Film;

/**
 * Reply to the film list request (now playing or coming soon).
 */
public class HSCMSFilmResult extends HSCMSBase {
    private List<Film> data;

    public List<Film> getData() {
        return data;
    }

    public void setData(List<Film> data) {
        this.data = data;
    }

    public List<Film> getFilmList() {
        return data;
    }
}
