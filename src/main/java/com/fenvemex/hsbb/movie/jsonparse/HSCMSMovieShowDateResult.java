/*
 * Response model for a film's list of show dates: the inherited HSCMSBase fields plus a data list
 * of MovieShowDate entries, with a plain getter and setter.
 */
package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.movie.bean.MovieShowDate;

import java.util.List;

/**
 * The type Hscms movie show date result.
 */
public class HSCMSMovieShowDateResult extends HSCMSBase {
    private List<MovieShowDate> data;

    public List<MovieShowDate> getData() {
        return data;
    }

    public void setData(List<MovieShowDate> data) {
        this.data = data;
    }
}
