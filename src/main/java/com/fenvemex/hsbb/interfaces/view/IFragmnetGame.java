/*
 * Lets the caller get the game-list page's host activity, game group and RecyclerView, and drive
 * the page: list refreshes by item count, banner and navigation entries, history and footer
 * visibility, page changes and stats reports; updateHistory and updateBanner return a boolean to
 * the caller.
 */
package com.fenvemex.hsbb.interfaces.view;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvemex.hsbb.common.base.HSViewer;
import com.fenvemex.hsbb.common.db.entity.game.GameConfig;
import com.fenvemex.hsbb.common.db.entity.game.GameEntrance;
import com.fenvemex.hsbb.common.db.entity.game.GameGroup;

import java.util.List;

/**
 * 游戏列表页面接口
 */
public interface IFragmnetGame extends HSViewer {

    Activity getMainActivity();

    GameGroup getGameGroup();

    RecyclerView getRecyclerView();

    void refreshList(int count);

    boolean updateHistory(boolean isInit);

    void onpageChange(int position);

    void reportStatic();

    void showFootView(boolean isShow);

    boolean updateBanner(List<GameConfig> bannerList, List<GameEntrance> naviList);

    void isShowHistory(boolean isShow);
}
