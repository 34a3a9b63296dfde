/*
 * Loads the user's saved news favorites for the favorites screen. The constructor opens the app
 * database session, reads every row through the collect DAO and reverses the list in place. The
 * lifecycle callbacks only call the base class and clicks do nothing, so the list is read once per
 * presenter and never reloaded.
 */
package com.fenvemex.hsbb.views.mine.favorite;

import android.view.View;

import com.fenvemex.hsbb.common.base.HSPresenter;
import com.fenvemex.hsbb.common.db.DbManager;
import com.fenvemex.hsbb.common.db.dao.HSNewsCollectDao;
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.interfaces.view.mine.IFavoriteActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteActivityPresenter extends HSPresenter<IFavoriteActivity> {

    HSNewsCollectDao collectDao;

    List<HSNewsCollect> collects = new ArrayList<>();
    public FavoriteActivityPresenter(IFavoriteActivity imyFollowAcitvity) {
        super(imyFollowAcitvity);
        collectDao = DbManager.getDaoSession(ContextManager.getAppContext()).getHSNewsCollectDao();
        // The loaded list replaces the empty one created at the field. Reversing it in place needs
        // the list returned by loadAll to allow element replacement.
        collects = collectDao.loadAll();
        // newest first
        Collections.reverse(collects);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onClick(View view) {

    }
}
