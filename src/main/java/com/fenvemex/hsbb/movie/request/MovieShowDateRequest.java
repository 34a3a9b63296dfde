/*
 * Request to the opentDayList endpoint that fetches a film's show dates for a city, parsed into
 * HSCMSMovieShowDateResult.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSMovieShowDateResult;

public class MovieShowDateRequest extends CMSRequestBase<HSCMSMovieShowDateResult> {
    public MovieShowDateRequest(Context context) {
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/opentDayList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        // Reads indexes 1 and 2, not 0, so callers must pass at least three values; index 0
        // reaches only super.addParams.
        addParam("cityId", params[1]);
        addParam("showId", params[2]);

    }
}
