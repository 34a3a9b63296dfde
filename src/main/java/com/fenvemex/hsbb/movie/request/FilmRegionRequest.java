/*
 * Request to the regionList endpoint that takes no extra parameters and parses the reply into
 * HSCMSRegionResult.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSRegionResult;

public class FilmRegionRequest extends CMSRequestBase<HSCMSRegionResult> {
    public FilmRegionRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/regionList", false, true);
    }

}
