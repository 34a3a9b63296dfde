package com.fenvemex.hsbb.common.JsonParse;

import com.fenvemex.hsbb.common.entity.Book;
import java.util.List;
import com.fenvemex.hsbb.common.request.HSCMSBase;

/**
 * Reply to the book search request: the matching books.
 */
public class HSCMSBookSearchResult extends HSCMSBase {

    private List<Book> data;

    public List<Book> getData() {
        return data;
    }

    public void setData(List<Book> data) {
        this.data = data;
    }
}
