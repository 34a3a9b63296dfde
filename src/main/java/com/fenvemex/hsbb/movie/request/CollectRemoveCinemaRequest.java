/*
 * Request to the cinemaCollection endpoint whose reply is read only as an HSCMSBase. It sends a
 * cinema id and a type value.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class CollectRemoveCinemaRequest extends CMSRequestBase<HSCMSBase> {
    public CollectRemoveCinemaRequest(Context context) {
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/cinemaCollection", false, true);
    }

    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        // Argument order is cinemaId at index 0 and type at index 1, so at least two values are
        // required.
        addParam("cinemaId", params[0]);
        addParam("type", params[1]);
    }
}
