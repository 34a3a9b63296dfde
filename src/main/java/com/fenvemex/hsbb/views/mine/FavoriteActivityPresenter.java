/*
 * Presenter for the favorites screen that owns the favorites list and the HSNewsCollect DAO. The
 * constructor loads all saved rows and reverses them, and the activity later refills the same list
 * on resume. onItemClick maps a row's type to a detail screen and passes it a copy converted to
 * HSNews.
 */
package com.fenvemex.hsbb.views.mine;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSNewsCollectDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNews;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.common.utils.JsonBuilder;
import com.fenvemex.hsbb.interfaces.view.mine.IFavoriteActivity;
import com.fenvemex.hsbb.statistics.StatisticsManager;
import com.fenvemex.hsbb.views.community.CommunityDetailActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageWLActivity;
import com.fenvemex.hsbb.views.web.page.NewsPageZYActivity;
import com.fenvemex.hsbb.views.web.page.NewsPhotoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteActivityPresenter extends HSPresenter<IFavoriteActivity> {

    List<HSNewsCollect> collects = new ArrayList<>();

    HSNewsCollectDao collectDao;

    public FavoriteActivityPresenter(IFavoriteActivity view) {
        super(view);
        collectDao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSNewsCollectDao();
        // Replaces the initial empty ArrayList with the DAO result, reversed so that the last row
        // loadAll returns is shown first.
        collects = collectDao.loadAll();
        Collections.reverse(collects);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void onItemClick(int position) {
        try {
            HSNewsCollect clickItem = collects.get(position);
            StatisticsManager.infoLog(FavoriteActivityPresenter.class.getSimpleName() + "-onItemClick", "clickItem:" + clickItem);

            // Converts the row by serializing it to a JSON string and reading that string back as
            // an HSNews.
            HSNews hsNews = (HSNews) JsonBuilder.getObjectFromJsonString(JSON.toJSONString(clickItem), HSNews.class);

            // Types 1 to 3 open web and photo pages with the whole item, type 4 opens a community
            // detail using only the article code, and any other type does nothing.
            switch (clickItem.getType()) {
                case 1:
                    NewsPageWLActivity.goThisAct(getActivity(), hsNews);
                    break;
                case 2:
                    NewsPageZYActivity.goThisAct(getActivity(), hsNews);
                    break;
                case 3:
                    NewsPhotoActivity.goThisAct(getActivity(), hsNews);
                    break;
                case 4:
                    CommunityDetailActivity.goThisAct(getActivity(), hsNews.getArticleCode());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            StatisticsManager.errorLog(e);
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

    }
}
