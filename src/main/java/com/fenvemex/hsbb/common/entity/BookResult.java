/*
 * Holds one page of books together with the total page count. Nothing here checks that the list
 * size or the page number fits totalPage.
 */
package com.fenvemex.hsbb.common.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a book list.
 */
public class BookResult implements Serializable {
    private List<Book> bookList;
    private int totalPage;

    public List<Book> getBookList() {
        return bookList;
    }

    public void setBookList(List<Book> bookList) {
        this.bookList = bookList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
