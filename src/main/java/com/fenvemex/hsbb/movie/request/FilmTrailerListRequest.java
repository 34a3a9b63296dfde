/*
 * Request to the trailerList endpoint for one film's trailers, parsed into HSCMSTrailerResult.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSTrailerResult;

public class FilmTrailerListRequest extends CMSRequestBase<HSCMSTrailerResult> {
    public FilmTrailerListRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/trailerList", false, true);
    }
    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        // Only the first argument is read, as showId; at least one value is required.
        addParam("showId", params[0]);

    }
}
