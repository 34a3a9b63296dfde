/*
 * The ad-as-data contract: the host sets a DataADListener, loads the ad with extra info, and reads
 * its fields through the getters to draw it. It then reports shows, exposures and clicks back with
 * the view that drew them. The overloads that take an IWinGoods name the goods entry concerned,
 * for multi-goods ads.
 */
package com.fenvemex.hsad;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An ad handed to the host as data: the host draws it and reports shows and clicks back.
 */
public interface HSDataAD {
    void setADListener(DataADListener listener);

    void load(ContentValues extraInfo);

    void onShow(View view);

    void onShow(View view, IWinGoods goods);

    void onExpose(View view);

    void onClick(View view);

    void onClick(View view, IWinGoods goods);

    void onExtClick(OnExtClickListener listener);

    void startAnim(ViewGroup targetView);

    void stopAnim();

    String getSpotNumber();

    String getAdNumber();

    String getTemplateKey();

    int getTemplateType();

    int getActionType();

    String getActionUrl();

    String getPackageName();

    String getTitle();

    String getSubTitle();

    String getSource();

    String getImgUrl();

    String getVideoUrl();

    int getExtType();

    String getExtButtonText();

    String getTrailLogo();

    String getTrailPass();

    String getTrailRes();

    List<IWinGoods> getWinGoods();
}
