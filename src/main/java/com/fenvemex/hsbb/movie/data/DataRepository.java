/*
 * Gives callers one shared entry point for movie, cinema, seat and order requests. It forwards
 * each call unchanged to the HttpDataSource it was built with. getInstance creates a single
 * instance lazily, and the sources passed on that first creating call are kept from then on. Each
 * method returns void, so results reach the caller only through the CMSRequestListener, which is
 * handed straight through.
 */
package com.fenvemex.hsbb.movie.data;

import com.fenvemex.hsbb.common.base.BaseModel;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

import java.util.HashMap;

public class DataRepository extends BaseModel implements HttpDataSource, LocalDataSource {

    /**
     * Declared volatile so that a thread reading a non-null INSTANCE outside the lock also sees
     * its fields fully set; the double-checked getInstance depends on this.
     */
    private static volatile DataRepository INSTANCE = null;

    /**
     * The target of every forwarded call; it is final and assigned once in the constructor.
     */
    private final HttpDataSource mHttpDataSource;

    private final LocalDataSource mLocalDataSource;

    /**
     * Private, so instances come only from getInstance.
     */
    private DataRepository(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        mHttpDataSource = httpDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * The arguments matter only on the call that finds INSTANCE null. Later calls return the
     * existing repository and ignore what is passed, so a different HttpDataSource supplied later
     * has no effect. This class offers no way to reset the instance.
     */
    public static DataRepository getInstance(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                // Checked again under the class lock because two threads may both pass the first
                // null test; only the first to enter the lock builds the instance.
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void getCinemaMovie(int filmType, String cityId, String cinemaId, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getCinemaMovie(filmType, cityId, cinemaId, cms);
    }

    @Override
    public void getMovieSchedule(String cityId, String showId, String cinemaId, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getMovieSchedule(cityId, showId, cinemaId, cms);
    }

    @Override
    public void getUserMsg(CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getUserMsg(cms);
    }

    @Override
    public void getHopeList(CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getHopeList(cms);
    }

    @Override
    public void getFilmList(int filmType, String cityId, String cinemaId, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getFilmList(filmType, cityId, cinemaId, cms);
    }

    @Override
    public void getFilmBanner(CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getFilmBanner(cms);
    }

    @Override
    public void getOrderList(CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getOrderList(cms);
    }

    @Override
    public void getCinemaCollectionList(CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getCinemaCollectionList(cms);
    }

    @Override
    public void getMovieSearch(String keyWord, String cityId, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getMovieSearch(keyWord, cityId, cms);
    }

    @Override
    public void getCinemaList(int cityId, int showId, String openDay, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getCinemaList(cityId, showId, openDay, cms);
    }

    @Override
    public void getMovieShowDates(String cityId, String showId, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getMovieShowDates(cityId, showId, cms);
    }

    @Override
    public void getOrderDetail(String orderNo, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getOrderDetail(orderNo, cms);
    }

    /**
     * The params map goes to the data source with no keys added or checked here, so the caller
     * must fill in whatever the endpoint needs.
     */
    @Override
    public void getSeatMap(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.getSeatMap(params, cms);
    }

    @Override
    public void lockSeat(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.lockSeat(params, cms);
    }

    @Override
    public void unLockSeat(String lockSeatApplyKey, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.unLockSeat(lockSeatApplyKey, cms);
    }

    @Override
    public void modifyOrder(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms) {
        mHttpDataSource.modifyOrder(params, cms);
    }
}
