/*
 * Response that keeps its string data raw, while a copy is run through uncompress and parsed into
 * a list of DownloadB held in objData.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.DownloadB;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;

public class HSCMSDownloadB extends HSCMSBase {
    private String data;
    private ArrayList <DownloadB> objData;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // Here data keeps the unprocessed argument; only the parsed list reflects the uncompress
        // result.
        this.data = data;
        try {
            setObjData((ArrayList <DownloadB>) JsonBuilder.getObjectLstFromJsonString(uncompress(data),
                    DownloadB.class));
        } catch (Exception e) {
            // A failure in uncompress or parsing is printed and swallowed, leaving objData at its
            // earlier value while data is already updated.
            e.printStackTrace();
        }
    }

    public ArrayList <DownloadB> getObjData() {
        return objData;
    }

    public void setObjData(ArrayList <DownloadB> objData) {
        this.objData = objData;
    }
}
