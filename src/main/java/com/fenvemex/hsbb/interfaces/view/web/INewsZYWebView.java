/*
 * Article web view contract that extends INewsWebView to replace a stored picture URL by index,
 * switch style, show recommendation text and report the article position to script.
 */
package com.fenvemex.hsbb.interfaces.view.web;

import com.fenvemex.hsbb.common.web.INewsWebView;

/**
 * 文章内容视图
 */

public interface INewsZYWebView extends INewsWebView {

    /**
     * 更新已存储的图片路径
     */
    void updatePic(int index, String newUrl);

    /**
     * 通知js当前文章位置
     */
    void notifyArticlePos();

    /**
     * 刷新
     */
    void refreshData();

    void showRecommend(String recommnd);//显示推荐文本

    void changeStyle(int type);  //切换样式

    String getUserAgent();
}
