/*
 * Loads a station's details and keeps track of whether the station is a favourite, using the
 * station id stored under STATID in the view's bundle and the city from CityManager.
 * getStationInfo fetches the details over the network, hands them to the view, and keeps the
 * station part for getStationInfoBean, which returns null until that request succeeds.
 * saveOrDelteFavoriteSation toggles the stored favourite record and then calls
 * getStationIsFavorite, so the view's favourite state is always re-read from storage rather than
 * assumed.
 */
package com.syvovan.metro.module.station

import com.syvovan.commonmodel.dao.metro.MetroFavoriteDao
import com.syvovan.commonmodel.model.MetroFavorite
import com.syvovan.commonmodel.model.MetroStat
import com.syvovan.commonmodel.mvpImp.AbstractPresenter
import com.syvovan.commonmodel.network.movie.MovieBaseResponse
import com.syvovan.commonmodel.network.movie.MovieSimpleBeanObserver
import com.syvovan.metro.manager.CityManager
import com.syvovan.metro.service.metro.MetroServiceImpl
import com.syvovan.metro.service.metro.request.GetStatinfoRequest
import com.syvovan.metro.service.metro.response.MetroStatInfo
import com.seldarel.commonlib.utils.toast.ToastUtil

class StationPresenter(view: StationView) : AbstractPresenter<StationView>(view) {
    private var stationInfo: MetroStat? = null

    /**
     * Read once on first access and defaults to false; later changes to the bundle are not seen.
     */
    val isSdk: Boolean by lazy {
        view.bundle.getBoolean("PARAM_IS_SDK", false)
    }

    fun getStationInfo() {
        MetroServiceImpl().getStatInfo(mCompositeDisposable,
            GetStatinfoRequest(view.bundle.getInt("STATID")),
            object : MovieSimpleBeanObserver<MetroStatInfo>(this) {
                override fun onBusinessSuccess(
                    response: MovieBaseResponse<MetroStatInfo>,
                    bean: MetroStatInfo
                ) {
                    super.onBusinessSuccess(response, bean)
                    view.updateSationInfo(bean)
                    // Set after the view update, so a getStationInfoBean call made from inside
                    // updateSationInfo still sees the previous value.
                    stationInfo = bean.stat
                }
            })
    }


    /**
     * Deletes the record when one exists for this city and station; otherwise it saves a new
     * record of type 0, stamped with the current time.
     */
    fun saveOrDelteFavoriteSation() {
        MetroFavoriteDao().findByStatid(
            CityManager.getCityId(),
            view.bundle.getInt("STATID")
        )?.let {
            MetroFavoriteDao().delete(it)
            ToastUtil.showMessage("取消收藏")
        } ?: {
            MetroFavoriteDao().save(MetroFavorite().also {
                it.type = 0
                it.statid = view.bundle.getInt("STATID")
                it.cityid = CityManager.getCityId()
                it.date = System.currentTimeMillis()
            })
            ToastUtil.showMessage("已收藏")
        }()
        getStationIsFavorite()
    }

    fun getStationIsFavorite() {
        MetroFavoriteDao().findByStatid(
            CityManager.getCityId(),
            view.bundle.getInt("STATID")
        )?.let {
            view.updateStationFavoriteStatu(true)
        } ?: {
            view.updateStationFavoriteStatu(false)
        }()
    }

    public fun getStationInfoBean(): MetroStat? {
        return stationInfo
    }
}
