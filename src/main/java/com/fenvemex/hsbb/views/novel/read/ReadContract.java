package com.fenvemex.hsbb.views.novel.read;

import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.Chapter;
import com.fenvemex.hsbb.common.entity.ChapterContent;

import java.util.List;

/**
 * The reader screen and its presenter: the presenter loads a book's chapter list and the text of
 * chapters, the screen shows them or reacts to the server's error code.
 */
public interface ReadContract {

    interface BookView extends BaseContract.BaseView {
        void showCategory(List<Chapter> bookChapters);

        void finishChapter(List<ChapterContent> data);

        void errorChapter(int errorCode);

        Book getBook();
    }

    interface Presenter extends BaseContract.BasePresenter<BookView> {
        void loadCategory(String bookId);

        void loadChapter(String bookId, List<Chapter> bookChapters);
    }
}
