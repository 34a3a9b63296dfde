/*
 * Uploads a picture to a relative path and parses the reply into HSUploadPicture. Its constructor
 * passes true, false, where most requests here pass false, true. The picture is taken from the
 * first addParams argument.
 */
package com.fenvemex.hsbb.web.request.usercenter;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSUploadPicture;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

/**
 * 上传图片
 */
public class UploadPictureRequest extends CMSRequestBase<HSUploadPicture> {
    public UploadPictureRequest(Context context) {
        super(context, "/pic/upload", true, false);
    }
    @Override
    public void addParams(Object... params) {
        addParam("picture", params[0]);
    }
}
