/*
 * Request to the search endpoint whose reply becomes HSCMSFilmSearchResult; it adds no parameters
 * of its own.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmSearchResult;

public class FilmSearchRequest extends CMSRequestBase<HSCMSFilmSearchResult> {
    public FilmSearchRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/search", false, true);
    }
}
