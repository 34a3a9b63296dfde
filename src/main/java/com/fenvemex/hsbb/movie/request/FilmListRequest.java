/*
 * Request to the filmList endpoint, parsed into HSCMSFilmResult, filtered by film type, city and
 * cinema.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmResult;

public class FilmListRequest extends CMSRequestBase<HSCMSFilmResult> {
    public FilmListRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/filmList", false, true);
    }
    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        // Expects exactly this order: filmType, cityId, cinemaId. Any extra arguments are passed
        // only to super.addParams.
        addParam("filmType", params[0]);
        addParam("cityId", params[1]);
        addParam("cinemaId", params[2]);

    }

}
