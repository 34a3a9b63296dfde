/*
 * Request to the hopeModify endpoint whose reply is read only as an HSCMSBase. It sends a show id
 * and a type.
 */
package com.fenvemex.hsbb.movie.request;

import android.content.Context;

import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

public class HopeModityRequest extends CMSRequestBase<HSCMSBase> {
    public HopeModityRequest(Context context){
        super(context, "https://cmsapi.movieapp.example/uSystem/v1/film/hopeModify", false, true);
    }
    @Override
    public void addParams(Object... params) {
        super.addParams(params);
        // The order is showId at index 0 and type at index 1.
        addParam("showId", params[0]);
        addParam("type", params[1]);

    }
}
