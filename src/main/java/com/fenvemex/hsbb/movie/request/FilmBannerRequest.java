/*
 * Calls the same bannerList endpoint as FilmBannerListRequest, but parses the reply into
 * HSFilmBannerResult; it adds no parameters.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSFilmBannerResult;

public class FilmBannerRequest extends CMSRequestBase<HSFilmBannerResult> {
    public FilmBannerRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/bannerList", false, true);
    }
}
