/*
 * Handles the logic of the end-of-book screen: it reacts to the clicks the view forwards, loads
 * the similar-books list and sends a like, each through a CMS request whose callbacks update the
 * view through IReadEndActivity. The book id, channel id, title and category are always read back
 * from the viewer rather than stored here. likeData caches the list from the last successful load
 * so that the "more" button can open that category; until a load succeeds, that button only logs.
 * Each request shows a loading indicator that both callbacks dismiss.
 */
package com.fenvemex.hsbb.views.novel;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSBookRank;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.entity.Book;
import com.fenvemex.hsbb.common.event.ManualLoginEvent;
import com.fenvemex.hsbb.common.request.HSCMSBase;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.AccountManager;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.web.CommonH5Activity;
import com.fenvemex.hsbb.interfaces.view.novel.IReadEndActivity;
import com.fenvemex.hsbb.statistics.StatisticsEvenMgr;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.web.request.novel.BookLikeListRequest;
import com.fenvemex.hsbb.web.request.novel.BookToZanRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description:  书籍阅读完Presenter
 */
public class ReadEndPresenter extends HSPresenter<IReadEndActivity> {

    /**
     * 书籍喜欢列表请求返回的数据
     */
   private List<Book> likeData;

    /**
     * The superclass keeps the viewer that all later calls go through.
     */
    public ReadEndPresenter(IReadEndActivity viewer) {
        super(viewer);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_like_more:
                // Opens the category of the first recommended book, using its name and tid with
                // the viewer's cid. With no cached list there is no navigation, but the statistics
                // event is still sent.
                if(ObjectUtils.isNotEmpty(likeData)){
                    NovelListActivity.start(getActivity(), likeData.get(0).getCatName(),
                            likeData.get(0).getTid(), viewer.getCid());
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(), StatisticsEvenMgr.appnovel_65);
                break;
            case R.id.book_zan:
                // A user who is not logged in gets a login prompt through the event bus and no
                // request is sent. The click is logged in both cases.
                if (!AccountManager.getInstance().isLogin()) {
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }else{
                    getBookToZan();
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                        StatisticsEvenMgr.appnovel_63,
                        StatisticsManager.addExtParameter("title", viewer.bookTitle(), "classify", viewer.bookClassify()));
                break;
            case R.id.book_share:
                // Share opens an in-app web page only for logged-in users. Everyone else gets the
                // same login prompt as the like button, and the click is logged either way.
                if (AccountManager.getInstance().isLogin()) {
                    CommonH5Activity.goToThisAct(getActivity(),
                            "http://files.example/uploads/wifi/AppH5/redPacket4New/read_share.html");
                }else{
                    EventBus.getDefault().post(new ManualLoginEvent(getActivity(), ManualLoginEvent.login_metro));
                }
                StatisticsManager.Builder().send(ContextManager.getAppContext(),
                        StatisticsEvenMgr.appnovel_62,
                        StatisticsManager.addExtParameter("title", viewer.bookTitle(), "classify", viewer.bookClassify()));
                break;
        }
    }

    /**
     * Called once by the activity at the end of onCreate. It sends the viewer's book id and logs
     * it before posting.
     */
    void loadBookLikeList() {
        viewer.showLoading(ContextManager.getString(R.string.loading));
        BookLikeListRequest bookLikeListRequest = new BookLikeListRequest(
                getActivity());
        bookLikeListRequest.addParams(viewer.getBid());
        StatisticsManager.infoLog(ReadEndPresenter.class.getSimpleName() + "-bookLikeList", "bid="+ viewer.getBid());

        bookLikeListRequest.post(HSCMSBookRank.class,
                new CMSRequestBase.CMSRequestListener<HSCMSBookRank>() {

                    @Override
                    public void onReponseSuccess(HSCMSBookRank response) {
                        viewer.cancelLoading();
                        // The view is updated only when the result code is 0 and the data is not
                        // empty. Any other success response leaves the section as the layout
                        // defined it and leaves likeData unchanged.
                        if (response.getResultCode() == 0) {
                            if (ObjectUtils.isNotEmpty(response.getDataBean())) {
                                likeData =response.getDataBean();
                                viewer.updateBookLikeList(response.getDataBean());
                            }
                        }
                    }

                    @Override
                    public void onReponseFailure(HSCMSBookRank response) {
                        viewer.cancelLoading();
                        // A null response, a code of -1 or an empty message shows the generic
                        // network error. Otherwise the server's own message is shown as a toast.
                        if (null == response || response.getResultCode() == -1
                                || TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtils.showShort(ContextManager.getString(R.string
                                    .network_error));
                        } else{
                            ToastUtils.showShort(response.getResultMsg());
                        }
                    }
                });
    }


    /**
     * Reached only from the like click, after the login check has passed. It sends the book id and
     * shows loading until either callback runs.
     */
    private void getBookToZan() {
        viewer.showLoading(ContextManager.getString(R.string.loading));
        BookToZanRequest bookToZanRequest = new BookToZanRequest(getActivity());
        bookToZanRequest.addParams(viewer.getBid());
        StatisticsManager.infoLog(ReadEndPresenter.class.getSimpleName() + "-getBookToZan", "bid="+ viewer.getBid());

        bookToZanRequest.post(HSCMSBase.class,
                new CMSRequestBase.CMSRequestListener<HSCMSBase>() {

                    @Override
                    public void onReponseSuccess(HSCMSBase response) {
                        viewer.cancelLoading();
                        // A result code of 0 toasts success and calls updateInterested(true),
                        // which disables the like button. Other codes only dismiss the loading
                        // indicator.
                        if (null != response && response.getResultCode() == 0) {
                            ToastUtils.showShort("点赞成功");
                            viewer.updateInterested(true);
                        }
                    }

                    @Override
                    public void onReponseFailure(HSCMSBase response) {
                        viewer.cancelLoading();
                        // Same toast choice as the list request: the generic network error for
                        // null, -1 or an empty message, otherwise the server message.
                        if (null == response || response.getResultCode() == -1
                                || TextUtils.isEmpty(response.getResultMsg())) {
                            ToastUtils.showShort(ContextManager.getString(R.string.network_error));
                        } else{
                            ToastUtils.showShort(response.getResultMsg());
                        }
                    }
                });
    }


}
