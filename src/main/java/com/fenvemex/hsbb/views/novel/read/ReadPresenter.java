/*
 * Fetches a book's chapter list and one chapter's content through asynchronous CMS requests, then
 * hands the results to the attached view. Each request's listener reads the inherited view field,
 * which detachView sets to null, so every callback checks it before use. loadCategory tags each
 * chapter with its book id, which loadChapter later sends as the request's book id.
 */
package com.fenvemex.hsbb.views.novel.read;

import android.util.Log;

import com.fenvemex.hsbb.common.JsonParse.HSCMSChapterContentResult;
import com.fenvemex.hsbb.common.JsonParse.HSCMSChapterResult;
import com.fenvemex.hsbb.common.entity.Chapter;
import com.fenvemex.hsbb.common.entity.ChapterContent;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.web.request.novel.ChapterContentRequest;
import com.fenvemex.hsbb.web.request.novel.ChapterListRequest;

import java.util.ArrayList;
import java.util.List;

public class ReadPresenter extends RxPresenter<ReadContract.BookView> implements ReadContract.Presenter {

    private static final String TAG = "ReadPresenter";
    public static final int REQUEST_CODE_PAY_BOOK_NO_TIME = 48;
    public static final int REQUEST_CODE_FREE_BOOK_NO_TIME = 45;
    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void loadCategory(final String bookId) {
        ChapterListRequest request = new ChapterListRequest(ContextManager.getAppContext());
        request.addParams(bookId);
        request.post(HSCMSChapterResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChapterResult>() {
            @Override
            public void onReponseSuccess(HSCMSChapterResult result) {
                if (result.isSuccess() && result.getChpater() != null) {
                    List<Chapter> list = result.getChpater().getChapterList();
                    for (Chapter chapter : list) {
                        chapter.setBookId(bookId);
                    }
                    for (Chapter chapter : list) {
                        chapter.setCatName(result.getChpater().getCatName());
                        chapter.setIsEnd(result.getChpater().getIsEnd());
                    }
                    // The response can arrive after detachView has cleared the view, so the result
                    // is dropped in that case.
                    if (view != null) {
                        view.showCategory(result.getChpater().getChapterList());
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSChapterResult result) {

            }
        });
    }

    @Override
    public void loadChapter(String bookId, List<Chapter> bookChapters) {
        String title = bookChapters.get(0).getTitle2();
        final Chapter bookChapter = bookChapters.get(0);
        Log.i("ReadLog", "请求书籍章节详情    " + "title = " + title + "    num = " + bookChapter.getNumber());
        ChapterContentRequest request = new ChapterContentRequest(ContextManager.getAppContext());
        request.addParams(bookChapter.getBookId(), bookChapter.getNumber());
        request.post(HSCMSChapterContentResult.class, new CMSRequestBase.CMSRequestListener<HSCMSChapterContentResult>() {
            @Override
            public void onReponseSuccess(HSCMSChapterContentResult result) {
                if (result.isSuccess() && result.getData() != null) {
                    List<ChapterContent> list = result.getChapterContent();
                    // Bubble sort into ascending chapter number. For numbers 3,1,2 the first pass
                    // swaps to 1,3,2 and then to 1,2,3, and the second pass swaps nothing. The
                    // null test in the condition skips sorting when the response has no content
                    // list.
                    for(int i= 0;list != null && i<list.size()-1;i++)//外层循序
                    {
                        for (int j=0;j<list.size()-i-1;j++)//内层循序
                        {
                            if (list.get(j).getNumber()>list.get(j+1).getNumber())
                            {
                                ChapterContent chapterContent = list.get(j);
                                list.set(j,list.get(j+1));
                                list.set(j+1,chapterContent);
                            }
                        }
                    }
                    // A missing list becomes an empty one, so finishChapter never receives null.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // These strings exist only for the log line and have no separators, so numbers
                    // 1,2,3 log as "123".
                    String titles = "";
                    String nums = "";
                    for (ChapterContent l : list) {
                        titles+=l.getTitle2();
                        nums+=l.getNumber();
                    }
                    Log.i("ReadLog", "请求书籍章节详情结果    " + "titles = " + titles + "    nums = " + nums);
                    if (view != null) {
                        view.finishChapter(list);
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSChapterContentResult result) {
                // On failure the view gets the response's result code instead of content.
                if (view != null) {
                    view.errorChapter(result.getResultCode());
                }
            }
        });

    }
}
