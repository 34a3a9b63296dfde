/*
 * Web presenter that hands its INewsWebView to NewsWebPresenter. It overrides the user-info,
 * share, share panel, link, payment and image upload hooks with empty bodies, so any of these
 * calls that reach this class return without effect.
 */
package com.fenvemex.hsbb.views.web.page;

import com.fenvemex.hsbb.common.web.INewsWebView;
import com.fenvemex.hsbb.common.web.NewsWebPresenter;

public class HsWebViewPresenter extends NewsWebPresenter {

    /**
     * Passes the view straight to the base presenter and keeps no state of its own.
     */
    public HsWebViewPresenter(INewsWebView view) {
        super(view);
    }

    @Override
    public void AuthOnGetUserInfo() {

    }

    @Override
    public void scriptShare(int type, String title, String summary, String clickUrl, String imageUrl) {

    }

    @Override
    public void scriptShareImg(String imgUrl, String clickUrl, int type) {

    }

    @Override
    public void openSharePanel(String shareType, String title, String imageUrl, String ectern) {

    }

    @Override
    public void toLink(String url) {

    }

    @Override
    public void toLink(String url, String params, int interactType) {

    }

    @Override
    public void peanutMixturePay(String params, int interactType) {

    }

    @Override
    public void uploadImage() {

    }
}
