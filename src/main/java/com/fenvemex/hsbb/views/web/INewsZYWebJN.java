package com.fenvemex.hsbb.views.web;

import com.fenvemex.hsbb.common.web.INewsWebJN;

/**
 * 咨询详情页-事件响应接口
 */
public interface INewsZYWebJN extends INewsWebJN {
    /**
     * 重新加载图片
     */
    void reloadImg();

    /*
    download cached picture
     */
    String fetchPic(int index, String url, boolean isForcedDownload);

    /**
     * 批量请求图片
     *
     * @param start 起始下标
     * @param end   截止下标
     */
    void requestImgLoading(int start, int end);

    /**
     * 查看所有图片
     *
     * @param position
     */
    void showBigPic(int position);

    /*
    relate to user taste or not
     */
    void doInterestOrNot(int articleType);

    /**
     * 获取文章滚动位置
     *
     * @return
     */
    float getArticlePos();

    /**
     * 设置文章滚动位置
     *
     * @param pos
     */
    void setArticlePos(float pos);

    /**
     * 新闻分享接口
     */
    void doNewsShare(int previewFlag);

    /*
    web page view created
    */
    void domCreateFinished();

    /**
     * 点赞按钮操作
     *
     * @param articleType 文章类型
     */
    void doZan(int articleType);

    /**
     * 推荐新闻点击跳转
     *
     * @param articleType 目标文章类型
     * @param json        跳转所需数据
     */
    void toRecommend(int articleType, String json);

    /**
     * 屏幕宽度获取
     *
     * @return
     */
    int getScreenWidth();

    /**
     * 屏幕高度获取
     *
     * @return
     */
    int getScreenHeight();

    /**
     * 像素密度获取
     *
     * @return
     */
    float getDensity();

    /**
     * 正文内容
     *
     * @return
     */
    String getBody();

    /**
     * 打开网页
     *
     * @param url 网页地址
     */
    void goWeb(String url);

    /**
     * 协议跳转
     *
     * @param urlparameter
     */
    void protocolJumpAndroid(String urlparameter);

    /**
     * 点击下载按钮
     *
     * @param buttonCode
     */
    void downloadapp(int buttonCode);

    /**
     * 获取文本大小
     *
     * @return
     */
    int getTextSize();
}
