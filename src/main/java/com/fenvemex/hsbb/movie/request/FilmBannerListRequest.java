/*
 * Request to the bannerList endpoint that takes no extra parameters and parses the reply into
 * HSCMSFilmBannerResult.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmBannerResult;

public class FilmBannerListRequest extends CMSRequestBase<HSCMSFilmBannerResult> {
    public FilmBannerListRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/bannerList", false, true);
    }
}
