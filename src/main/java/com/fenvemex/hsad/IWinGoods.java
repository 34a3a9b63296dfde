package com.fenvemex.hsad;

/** One goods entry of a multi-goods ad (template type 5). */
public interface IWinGoods {
    String getImgUrl();

    String getTitle();

    String getActionUrl();
}
