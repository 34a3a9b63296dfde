/*
 * Contract extending HSViewer for a book details screen that receives a BookDetailBean, interest
 * and bookshelf-joined states, an introduction flag, and a VIP free-time result to check reading
 * time against.
 */
package com.fenvemex.hsbb.interfaces.view.novel;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.BookDetailBean;
import com.fenvemex.hsbb.common.entity.BookIsVipFreeTimeResult;

public interface INovelDetailsActivity extends HSViewer {

    void isBookDetailsIntroduction(boolean is);

    void updateInterested(boolean interested);

    void updateBookDetail(BookDetailBean bookDetail);

    void checkReadTime(BookIsVipFreeTimeResult freeTimeResult);

    void updateJoinBookshelves(boolean joined);
}
