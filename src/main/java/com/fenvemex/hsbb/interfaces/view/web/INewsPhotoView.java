/*
 * Photo viewer contract: the presenter pushes album images and per-position captions, the view
 * handles photo taps, and it gives out its Android Context.
 */
package com.fenvemex.hsbb.interfaces.view.web;

import android.content.Context;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.entity.AlbumBean;

import java.util.List;

public interface INewsPhotoView extends HSViewer {


    /**
     * 点击图片
     */
    void onPhotoTap();

    /**
     * 刷新
     */
    void refreshData(List<AlbumBean> imgUrls);


    /**
     * 设置图片文本描述
     */
    void setDescText(int curPos, int count, String descText);

    Context getContext();
}
