/*
 * Request to the cinemaList endpoint that narrows cinemas by film as well, and parses the reply
 * into HSFilmCinemaResult.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSFilmCinemaResult;

public class FilmCinemaListRequest extends CMSRequestBase<HSFilmCinemaResult> {

    public FilmCinemaListRequest(Context context) {
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/cinemaList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        // This override does not call super.addParams, so only these five values are sent. Callers
        // must pass cityId, filmId, openDay, countryName and sortType in that order.
        addParam("cityId", params[0]);//城市ID
        addParam("filmId", params[1]);//影片的ID
        addParam("openDay", params[2]);//放映日期
        addParam("countryName", params[3]);//行政区域名称
        addParam("sortType", params[4]);
    }
}
