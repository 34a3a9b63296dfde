package com.fenvemex.hsbb.web.request;

import android.content.Context;

import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.melnera.card.CardManager;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Fetches the user's card custom info (the personal info that the user sent before) and keeps it
 * in CardManager's custom-info file; a refused or failed request leaves no file, so the next start
 * asks again.
 */
public class CheckCardCustomInfoRequest {
    private static final CheckCardCustomInfoRequest instance = new CheckCardCustomInfoRequest();

    public static CheckCardCustomInfoRequest getInstance() {
        return instance;
    }

    public void requestCardCustomInfo(final Context context) {
        new CMSRequestBase<HSCMSString>(context, "/card/customInfo").post(HSCMSString.class, new CMSRequestBase.CMSRequestListener<HSCMSString>() {
            @Override
            public void onReponseSuccess(HSCMSString response) {
                try (FileOutputStream out = new FileOutputStream(CardManager.getInstance().getCustomInfoFile(context))) {
                    out.write(String.valueOf(response.getData()).getBytes("UTF-8"));
                } catch (IOException e) {
                    e.printStackTrace();
                    CardManager.getInstance().getCustomInfoFile(context).delete();
                }
            }

            @Override
            public void onReponseFailure(HSCMSString response) {
            }
        });
    }
}
