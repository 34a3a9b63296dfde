/*
 * Keeps the data string exactly as received and builds the HSNews list only when getDataUncompress
 * is called, rather than when data is set.
 */
package com.fenvemex.hsbb.common.JsonParse;

import android.text.TextUtils;

import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;

public class HSCMSNews extends HSCMSBase {
    public String data;

    public ArrayList<HSNews> dataUncompress;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ArrayList<HSNews> getDataUncompress() {
        // Uncompresses and parses again on every call, so each call returns a new list; an empty
        // uncompressed result yields an empty list and is never handed to JsonBuilder.
        String result = uncompress(data);

        if (TextUtils.isEmpty(result)) {
            return new ArrayList<>();
        } else {
            return (ArrayList<HSNews>) JsonBuilder.getObjectLstFromJsonString(result, HSNews.class);
        }

    }

    public void setDataUncompress(ArrayList<HSNews> dataUncompress) {
        this.dataUncompress = dataUncompress;
    }
}
