/*
 * Contract extending HSViewer that supplies a bid, book title, book classify and cid as strings,
 * and receives an interest state and a Book list of liked books.
 */
package com.fenvemex.hsbb.interfaces.view.novel;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.Book;

import java.util.List;

public interface IReadEndActivity extends HSViewer {

    String getBid();

    String bookTitle();

    String bookClassify();

    String getCid();

    void updateInterested(boolean interested);

    void updateBookLikeList(List<Book> listBookLike);
}
