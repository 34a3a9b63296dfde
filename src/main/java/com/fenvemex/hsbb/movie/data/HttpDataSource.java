/*
 * Lists the remote operations of the movie module. Each one takes its query values and a
 * CMSRequestListener and returns void, so results come back only through the listener.
 * DataRepository implements it by delegation, and HttpDataSourceImpl implements it by building one
 * request per call.
 */
package com.fenvemex.hsbb.movie.data;

import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;

import java.util.HashMap;

public interface HttpDataSource {

    void getCinemaMovie(int filmType, String cityId, String cinemaId, CMSRequestBase.CMSRequestListener cms);

    void getMovieSchedule(String cityId, String showId, String cinemaId, CMSRequestBase.CMSRequestListener cms);

    void getUserMsg(CMSRequestBase.CMSRequestListener cms);

    void getHopeList(CMSRequestBase.CMSRequestListener cms);

    void getFilmList(int filmType, String cityId, String cinemaId, CMSRequestBase.CMSRequestListener cms);

    void getFilmBanner(CMSRequestBase.CMSRequestListener cms);

    void getOrderList(CMSRequestBase.CMSRequestListener cms);

    void getCinemaCollectionList(CMSRequestBase.CMSRequestListener cms);

    void getMovieSearch(String keyWord, String cityId, CMSRequestBase.CMSRequestListener cms);

    /**
     * Unlike the other lookups, the city and show identifiers here are ints rather than Strings.
     */
    void getCinemaList(int cityId, int showId, String openDay, CMSRequestBase.CMSRequestListener cms);

    void getMovieShowDates(String cityId, String showId, CMSRequestBase.CMSRequestListener cms);

    void getOrderDetail(String orderNo, CMSRequestBase.CMSRequestListener cms);

    /**
     * getSeatMap, lockSeat and modifyOrder take a caller-built parameter map instead of named
     * arguments.
     */
    void getSeatMap(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms);

    void lockSeat(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms);

    void unLockSeat(String lockSeatApplyKey, CMSRequestBase.CMSRequestListener cms);

    void modifyOrder(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms);
}
