/*
 * Response that takes its data as a string, passes it through uncompress and parses the outcome
 * into a list of Book stored in dataBean.
 */
package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.utils.JsonBuilder;

import java.util.ArrayList;

public class HSCMSBookRank extends HSCMSBase {
    private String data;
    private ArrayList <Book> dataBean;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = HSCMSBookRank.uncompress(data);
        // The cast assumes getObjectLstFromJsonString yields an ArrayList; any other List type
        // would throw ClassCastException at this line.
        dataBean = (ArrayList <Book>) JsonBuilder.getObjectLstFromJsonString(this.data, Book.class);
    }

    public ArrayList <Book> getDataBean() {
        return dataBean;
    }

    public void setDataBean(ArrayList <Book> dataBean) {
        this.dataBean = dataBean;
    }
}
