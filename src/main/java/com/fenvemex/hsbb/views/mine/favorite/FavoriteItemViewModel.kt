/*
 * Supplies favorites to FavoriteItemFragment through communityListData. When loadType is 1 they
 * come from the local HSNewsCollect table. Any other value sends a network request, and each
 * returned FavoritesBean is wrapped in an HSNewsCollect. A failure or a null response is sent as a
 * call() with no value, which the fragment reads as "no new data".
 */
package com.fenvemex.hsbb.views.mine.favorite

import android.app.Application
import com.fenvemex.hsbb.bean.FavoritesBean
import com.fenvemex.hsbb.common.JsonParse.HSCMSString
import com.fenvemex.hsbb.common.base.BaseViewModel
import com.fenvemex.hsbb.common.base.SingleLiveEvent
import com.fenvemex.hsbb.common.db.DbManager
import com.fenvemex.hsbb.common.db.dao.HSNewsCollectDao
import com.fenvemex.hsbb.common.db.entity.infoflow.HSNewsCollect
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase
import com.fenvemex.hsbb.common.utils.ContextManager
import com.fenvemex.hsbb.common.utils.JsonBuilder
import com.fenvemex.hsbb.data.DataRepository

class FavoriteItemViewModel(application: Application) : BaseViewModel<DataRepository>(application) {

    /**
     * Must be set before loadCommunityData runs; the fragment sets it in initData from its
     * arguments.
     */
    var loadType = 0

    /**
     * The DAO is fetched once, when the view model is built, using the application context.
     */
    var dao: HSNewsCollectDao = DbManager.getDaoSession(ContextManager.getAppContext()).hsNewsCollectDao

    val communityListData = SingleLiveEvent<List<HSNewsCollect>>()
    val noMoreFlagEvent = SingleLiveEvent<Boolean>()

    fun loadCommunityData() {
        // 1 matches FavoriteItemFragment.TYPE_FAVORITE.
        if (loadType == 1) {
            val newsList: MutableList<HSNewsCollect> = dao.loadAll()
            // Reverses whatever order loadAll returns, so [A, B, C] is shown as [C, B, A].
            newsList.reverse()
            communityListData.value = newsList
        } else {
            val url = "https://cms.example/uSystem/v1/community/favoritesList"
            val requestHelper = CMSRequestBase<HSCMSString>(
                ContextManager.appContext,
                url,
                false,
                true
            )

            requestHelper.post(
                HSCMSString::class.java,
                object :
                    CMSRequestBase.CMSRequestListener<HSCMSString> {
                    override fun onReponseFailure(result: HSCMSString?) {
                        // call() sends an event with no value, so the observer keeps the current
                        // list and just updates the empty view.
                        communityListData.call()
                    }

                    override fun onReponseSuccess(result: HSCMSString?) {
                        result?.let {
                            val newsList = JsonBuilder.getObjectLstFromJsonString(
                                it.data,
                                FavoritesBean::class.java
                            ) as ArrayList<FavoritesBean>
                            val hsNewsList = ArrayList<HSNewsCollect>()
                            // Every remote favorite gets type 4, which makes the fragment's click
                            // handler open CommunityDetailActivity with item.id as the article
                            // code. The original bean is kept in expandObj1.
                            for (item in newsList) {
                                val hsNews = HSNewsCollect()
                                hsNews.showType = 1009
                                hsNews.expandObj1 = item
                                hsNews.articleCode = item.id
                                hsNews.type = 4
                                hsNewsList.add(hsNews)
                            }
                            communityListData.setValue(hsNewsList)
                        } ?: run {
                            communityListData.call()
                        }
                    }
                })
        }
    }
}
