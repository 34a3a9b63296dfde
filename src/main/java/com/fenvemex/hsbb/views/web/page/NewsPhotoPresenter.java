/*
 * Loads a photo album for NewsPhotoActivity. loadAlbumListReq shows a loading dialog and requests
 * the news item's link URL. On success, it passes the uncompressed article through the toolbar
 * presenter's DB step, then hands the album list that presenter holds to the view. On failure, it
 * falls back to the same DB step with only the article code, and shows a toast if no photos
 * result. The toolbar presenter is shared with the activity and holds the article that both paths
 * read back.
 */
package com.fenvemex.hsbb.views.web.page;

import android.view.View;

import com.fenvemex.hsbb.R;
import com.fenvemex.hsbb.common.JsonParse.HSCMSNewsDetail;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.entity.ArticleBean;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.interfaces.view.web.INewsPhotoView;

/**
 * @description: 图片页面的--presenter.<br>
 */
public class NewsPhotoPresenter extends HSPresenter<INewsPhotoView> {


    /**
     * Shared with the activity's toolbar; both request paths read the album list from its article
     * bean.
     */
    private NewsToolBarPresenter mNewsToolBarPresenter;

    public NewsPhotoPresenter(INewsPhotoView viewer, NewsToolBarPresenter presenter) {
        super(viewer);
        mNewsToolBarPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
    }

    private void loadNewsDetailsFromDB(ArticleBean article) {
        mNewsToolBarPresenter.loadNewsDetailsFromDB(3, article);
    }

    public void loadAlbumListReq(final HSNews news) {
        viewer.showLoading(null);
        // The album is fetched from the news item's link URL; both paths end by cancelling the
        // loading dialog.
        CMSRequestBase request = new CMSRequestBase(viewer.getContext(), news.getLinkUrl(), false, false);
        request.get(HSCMSNewsDetail.class, new CMSRequestBase.CMSRequestListener<HSCMSNewsDetail>() {
            @Override
            public void onReponseSuccess(HSCMSNewsDetail response) {
                loadNewsDetailsFromDB(response.getDataUnCompress());
                // The list comes from the toolbar presenter's article bean after
                // loadNewsDetailsFromDB, not from the response itself, so that call must come
                // first.
                viewer.refreshData(mNewsToolBarPresenter.getArticleBean().getAlbumList());
                viewer.cancelLoading();
            }

            @Override
            public void onReponseFailure(HSCMSNewsDetail response) {
                // Only the article code is set, so what the DB step finds for that code decides
                // whether any photos show.
                ArticleBean article = new ArticleBean();
                article.setArticleCode(news.getArticleCode());
                loadNewsDetailsFromDB(article);
                article = mNewsToolBarPresenter.getArticleBean();
                if (article.getAlbumList().size() > 0) {
                    viewer.refreshData(article.getAlbumList());
                } else {
                    viewer.showToast(getActivity().getString(R.string.get_news_failed));
                }
                viewer.cancelLoading();
            }
        });
    }

}
