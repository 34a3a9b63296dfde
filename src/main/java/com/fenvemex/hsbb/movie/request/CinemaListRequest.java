/*
 * Request to the cinemaList endpoint that is parsed into HSCMSCinemaResult, filtered by city and
 * open day.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSCinemaResult;

public class CinemaListRequest extends CMSRequestBase<HSCMSCinemaResult> {
    public CinemaListRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/cinemaList", false, true);
    }
    @Override
    public void addParams(Object... params) {
        // Callers pass cityId then openDay; these two are added after the base params. Passing
        // fewer than two values throws ArrayIndexOutOfBoundsException.
        super.addParams(params);
        addParam("cityId", params[0]);
        addParam("openDay", params[1]);

    }
}
