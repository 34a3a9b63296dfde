/*
 * Response model with the same shape as HSCMSFilmBannerResult, a list of FilmBanner under data,
 * used as the result type of FilmBannerRequest.
 */
package com.fenvemex.hsbb.movie.jsonparse;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.movie.bean.FilmBanner;

import java.util.List;

public class HSFilmBannerResult extends HSCMSBase{

    private List<FilmBanner> data;

    public List<FilmBanner> getData() {
        return data;
    }

    public void setData(List<FilmBanner> data) {
        this.data = data;
    }
}
