/*
 * Decodes the payload as soon as it is set: setData uncompresses the string and parses it into a
 * list of Level, kept in the public levelList field.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Level;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.List;

public class HSCMSVipCenter extends HSCMSBase {
    public String data;

    public List<Level> levelList;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        // levelList is rebuilt from the uncompressed text on each call to setData, replacing any
        // earlier list.
        this.data = uncompress(data);

        levelList = JsonBuilder.getObjectLstFromJsonString(this.data,
                Level.class);
    }

    public List<Level> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<Level> levelList) {

    }
}
