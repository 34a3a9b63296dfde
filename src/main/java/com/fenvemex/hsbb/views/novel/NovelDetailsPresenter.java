/*
 * Drives the novel details screen: each resume fetches the book for bid, caches the result in
 * bookDetail and hands it to the view, and onClick routes the screen's buttons to navigation,
 * login prompts or server requests. The detail, zan and shelf requests follow the same pattern:
 * show a loading indicator, post through a CMS request listener, then cancel the indicator in both
 * success and failure callbacks. Actions that need book data, such as reading, shelving, zan,
 * chapters, category and ranking, do nothing until bookDetail has loaded. Successful zan and shelf
 * requests update both the view and the cached flags, so a repeated tap shows an "already" toast
 * instead of sending the request again.
 */
package com.fenvemex.hsbb.views.novel;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookDetailRequest;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookIsVipFreeTimeResult;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.entity.BookDetailBean;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.novel.INovelDetailsActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.utils.DuplicateRemovalUtils;
import com.fenvemex.hsbb.views.novel.read.ChapterListActivity;
import com.fenvemex.hsbb.views.novel.read.ReadActivity;
import com.fenvemex.hsbb.web.request.novel.BookDetailRequest;
import com.fenvemex.hsbb.web.request.novel.BookIsVipFreeTimeRequest;
import com.fenvemex.hsbb.web.request.novel.BookManageRequest;
import com.fenvemex.hsbb.web.request.novel.BookToZanRequest;

import org.greenrobot.eventbus.EventBus;

public class NovelDetailsPresenter extends HSPresenter<INovelDetailsActivity> {

    /**
     * bid identifies the book in the detail, zan, shelf and reading calls. cid is not used by any
     * request; it is only passed to the reader, chapter list and novel list screens and to the
     * introduction statistics event. The constructor always overwrites the empty-string
     * initializer on cid.
     */
    private String bid, cid = "";
    /**
     * Holds the detail from the last successful fetch and stays null until then, which is why the
     * click handlers check it first. Its isJoin and isZan flags are also set locally after
     * successful shelf and zan requests.
     */
    private BookDetailBean bookDetail;

    public NovelDetailsPresenter(INovelDetailsActivity viewer, String bid, String cid) {
        super(viewer);
        this.bid = bid;
        this.cid = cid;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the view whenever the screen returns to the
        // foreground, and replaces bookDetail with the server's current state.
        getBookDetails(bid);
    }


    private void getBookDetails(String bid) {
        viewer.showLoading(ContextManager.getString(R.string.loading));
        BookDetailRequest request = new BookDetailRequest(getActivity());
        request.addParams(bid);
        request.post(HSCMSBookDetailRequest.class, new CMSRequestBase.CMSRequestListener<HSCMSBookDetailRequest>() {
            @Override
            public void onReponseSuccess(HSCMSBookDetailRequest response) {
                viewer.cancelLoading();
                // Only result code 0 with non-null data replaces bookDetail and updates the view;
                // any other success response keeps the previous state without any message.
                if (response.getResultCode() == 0) {
                    if (response.getData() != null) {
                        bookDetail = response.getData();
                        viewer.updateBookDetail(response.getData());
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookDetailRequest response) {
                viewer.cancelLoading();
                // The server's message is shown only when a response exists, its code is not -1
                // and the message is non-empty; otherwise the generic network error text is used.
                // For example, a null response or a response with code -1 shows the network error
                // toast.
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }


    /**
     * Fetches VIP free-time data and hands it to the view's checkReadTime, so the view decides
     * what happens next on the read button's pay 0 path. No loading indicator is shown, and a
     * failed request ends with no feedback.
     */
    private void getBookVipInfoTime() {
        new BookIsVipFreeTimeRequest(getActivity()).post(HSCMSBookIsVipFreeTimeResult.class, new CMSRequestBase.CMSRequestListener<HSCMSBookIsVipFreeTimeResult>() {
            @Override
            public void onReponseSuccess(HSCMSBookIsVipFreeTimeResult response) {
                if (response.getResultCode() == 0) {
                    if (response.getData() != null) {
                        viewer.checkReadTime(response.getData());
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSBookIsVipFreeTimeResult response) {

            }
        });
    }


    /**
     * Sends the zan request for bid. On code 0 it shows a toast, marks the view as interested and
     * sets isZan to 1, so a second tap on img_interested shows the already-zan toast instead of
     * sending again.
     */
    private void getBookToZan() {
        viewer.showLoading(ContextManager.getString(R.string.loading));
        BookToZanRequest request = new BookToZanRequest(getActivity());
        request.addParams(bid);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                viewer.cancelLoading();
                if (response != null) {
                    if (response.getResultCode() == 0) {
                        ToastUtils.showShort(R.string.novel_details_book_zan);
                        viewer.updateInterested(true);
                        bookDetail.setIsZan(1);
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
                viewer.cancelLoading();
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

    /**
     * 加入书架
     */
    private void bookManageReq(int type,String book) {
        // type and book are forwarded to BookManageRequest; onClick calls this only with type 1
        // and bid. On code 0 it shows a toast, updates the view, sets isJoin to 1 so later taps
        // show the already-on-shelf toast, and passes the book id to
        // DuplicateRemovalUtils.removeDuplicate.
        viewer.showLoading(ContextManager.getString(R.string.loading));
        BookManageRequest request = new BookManageRequest(getActivity());
        request.addParams(type, book);
        request.post(HSCMSBase.class, new CMSRequestBase.CMSRequestListener<HSCMSBase>() {
            @Override
            public void onReponseSuccess(HSCMSBase response) {
                viewer.cancelLoading();
                if (response != null) {
                    if (response.getResultCode() == 0) {
                        ToastUtils.showShort(R.string.novel_details_book_shelf);
                        viewer.updateJoinBookshelves(true);
                        bookDetail.setIsJoin(1);
                        DuplicateRemovalUtils.removeDuplicate(book);
                    }
                }
            }

            @Override
            public void onReponseFailure(HSCMSBase response) {
                viewer.cancelLoading();
                if (response != null && response.getResultCode() != -1 && !TextUtils.isEmpty(response.getResultMsg())) {
                    ToastUtils.showShort(response.getResultMsg());
                } else {
                    ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                }
            }
        });
    }

    private void goReadActivity() {
        // Requires a loaded bookDetail, because every Book field except the id comes from it; the
        // read button checks this before calling. The reader is opened with false as its flag and
        // the screen's cid.
        Book book = new Book(bid, bookDetail.getTitle(), bookDetail.getImg(), bookDetail.getSummary(), bookDetail.getNumber());
        book.setCatName(bookDetail.getCatName());
        ReadActivity.start(getActivity(), book, false, cid);

        //统计
        StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appnovel_21, StatisticsManager.addExtParameter("title", bookDetail.getTitle(),
                "classify", bookDetail.getCatName(),"free",bookDetail.getPay()));

    }

    @Override
    public void onClick(View v) {
        // Actions that need an account post a ManualLoginEvent on the default EventBus when the
        // user is logged out, and do not run the action.
        switch (v.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.img_book_details_share:
                // For a logged-in user, share opens a fixed H5 page in CommonH5Activity; otherwise
                // it asks the user to log in.
                if (AccountManager.getInstance().isLogin()) {
                    CommonH5Activity.goToThisAct(getActivity(),"http://cms.example/uploads/AppH5/redPacket4New/read_share.html");
                } else {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }

                break;
            //立即阅读
            case R.id.txt_read_immediately:
                if (AccountManager.getInstance().isLogin()) {
                    if (bookDetail != null) {
                        // A pay value of 0 goes through the VIP free-time request first. Any other
                        // value opens the reader directly. If the detail has not loaded, a
                        // logged-in user gets no response.
                        if (bookDetail.getPay() == 0) {
                            getBookVipInfoTime();
                        } else {
                            goReadActivity();
                        }
                    }
                }else{
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }

                break;
            //是否加入书架
            case R.id.txt_add_bookshelf:
                // The else-if checks login again, so a logged-in user whose detail has not loaded
                // gets nothing, not a login prompt.
                if (AccountManager.getInstance().isLogin() && ObjectUtils.isNotEmpty(bookDetail)) {
                    // When isJoin is 0, the shelf request is sent with type 1 and the appbook_04
                    // event is recorded at tap time, before the server answers. Any other isJoin
                    // value only shows a toast.
                    if (bookDetail.getIsJoin() == 0) {
                        bookManageReq(1,bid);


                        //统计
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appbook_04, StatisticsManager.addExtParameter("title", bookDetail.getTitle(),
                                "classify", bookDetail.getCatName(),"free",bookDetail.getPay()));
                    } else {
                        ToastUtils.showShort(R.string.novel_details_already_book_shelf);
                    }
                } else if (!AccountManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }

                break;
            //是否收藏
            case R.id.img_interested:
                if (AccountManager.getInstance().isLogin() && ObjectUtils.isNotEmpty(bookDetail)) {
                    // When isZan is 0, the zan request is sent and the appbook_01 event is
                    // recorded immediately, whatever the request's outcome. Any other value only
                    // shows the already-zan toast.
                    if (bookDetail.getIsZan() == 0) {
                        getBookToZan();


                        //统计
                        StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appbook_01, StatisticsManager.addExtParameter("title", bookDetail.getTitle(),
                                "classify", bookDetail.getCatName(),"free",bookDetail.getPay()));

                    } else {
                        ToastUtils.showShort(R.string.novel_details_already_book_zan);
                    }
                } else if (!AccountManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }
                break;
            //书籍章节图标点击事件
            case R.id.rl_book_chapter:
                if (AccountManager.getInstance().isLogin() && ObjectUtils.isNotEmpty(bookDetail)) {
                    // Builds the same Book as goReadActivity and opens the chapter list with null
                    // as its third argument and the screen's cid, then records appnovel_19.
                    Book book = new Book(bid, bookDetail.getTitle(), bookDetail.getImg(), bookDetail.getSummary(), bookDetail.getNumber());
                    book.setCatName(bookDetail.getCatName());
                    ChapterListActivity.startActivity(getActivity(), book, null, cid);


                    //统计
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appnovel_19, StatisticsManager.addExtParameter("title", bookDetail.getTitle(),
                            "classify", bookDetail.getCatName(),"free",bookDetail.getPay()));

                } else if (!AccountManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }
                break;
            case R.id.book_classification:
                // Category and ranking need no login, only a loaded detail; the category list
                // receives the category name, the tid and cid.
                if (ObjectUtils.isNotEmpty(bookDetail)) {
                    NovelListActivity.start(getActivity(), bookDetail.getCatName(), bookDetail.getTid(), cid);


                    //统计
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appbook_02, StatisticsManager.addExtParameter("title", bookDetail.getTitle(),
                            "classify", bookDetail.getCatName(),"free",bookDetail.getPay()));

                }
                break;
            //书籍排行点击事件
            case R.id.book_details_ranking_version:
                if (ObjectUtils.isNotEmpty(bookDetail)) {
                    // The ranking screen gets the detail's link type and ranking type, and the
                    // statistics event also carries the ranking value under "type".
                    NovelRankActivity.goThisAct(getActivity(), bookDetail.getLinkType(), bookDetail.getRankingType());

                    //统计
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appbook_03, StatisticsManager.addExtParameter("title", bookDetail.getTitle(),
                            "classify", bookDetail.getCatName(),"type",bookDetail.getRankingValue(),"free",bookDetail.getPay()));

                }
                break;
            //书籍简介点击事件
            case R.id.book_introduction:
                // The branch depends on the tapped view's selected state: selected sends false to
                // the view, unselected sends true. This method never changes the selection itself.
                if (v.isSelected()) {
                    viewer.isBookDetailsIntroduction(false);
                } else {
                    viewer.isBookDetailsIntroduction(true);
                }

                //统计
                if (ObjectUtils.isNotEmpty(bookDetail)) {
                    // Unlike the other events, this one sends cid instead of the pay value, and it
                    // fires only once the detail has loaded.
                    StatisticsManager.Builder().send(ContextManager.getAppContext(),StatisticsEvenMgr.appnovel_48, StatisticsManager.addExtParameter("title", bookDetail.getTitle(),
                            "classify", bookDetail.getCatName(),"cid",cid));
                }

                break;
        }
    }

}
