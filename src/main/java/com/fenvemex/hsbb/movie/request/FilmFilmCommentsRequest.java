/*
 * Request to the commentList endpoint for one film's comments, parsed into HSCMSFilmCommentResult.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmCommentResult;

public class FilmFilmCommentsRequest extends CMSRequestBase<HSCMSFilmCommentResult> {
    public FilmFilmCommentsRequest(Context context) {
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/commentList", false, true);
    }

    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        // The show id must be the first argument; an empty argument array throws
        // ArrayIndexOutOfBoundsException.
        addParam("showId", params[0]);
    }

}
