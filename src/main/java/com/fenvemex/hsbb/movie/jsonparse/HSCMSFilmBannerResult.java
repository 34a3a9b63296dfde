/*
 * Response model for the banner list: the inherited HSCMSBase fields plus a data list of
 * FilmBanner entries, exposed through a plain getter and setter.
 */
package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.movie.bean.FilmBanner;

import java.util.List;

/**
 * The type Hscms film banner result.
 */
public class HSCMSFilmBannerResult extends HSCMSBase {
    private List<FilmBanner> data;

    public List<FilmBanner> getData() {
        return data;
    }

    public void setData(List<FilmBanner> data) {
        this.data = data;
    }
}
