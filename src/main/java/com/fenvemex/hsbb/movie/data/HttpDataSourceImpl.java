/*
 * Turns each HttpDataSource call into one POST request. Each method builds a CMSRequestBase from
 * the application context in ContextManager and an endpoint path under a common base address,
 * attaches the arguments as parameters, and posts with a result class and the caller's listener.
 * Each call makes a fresh request object, so calls share no request state. The only shared state
 * is the lazily created singleton; destroyInstance clears it so the next getInstance builds a new
 * one.
 */
package com.fenvemex.hsbb.movie.data;

import com.fenvemex.hsbb.common.JsonParse.HSCMSString;
import com.fenvemex.hsbb.common.request.cms.CMSRequestBase;
import com.fenvemex.hsbb.common.utils.ContextManager;
import com.fenvemex.hsbb.movie.bean.Film;
import com.fenvemex.hsbb.movie.bean.FilmBanner;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSCinemaResult;
import com.fenvemex.hsbb.movie.jsonparse.HSCMSFilmOpenDayResult;

import java.util.HashMap;

public class HttpDataSourceImpl implements HttpDataSource {

    /**
     * Declared volatile for the double-checked locking in getInstance, so that a read outside the
     * lock sees a fully built instance.
     */
    private static volatile HttpDataSourceImpl INSTANCE = null;

    public static HttpDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears only this static field. Objects that already hold the old instance, such as a
     * DataRepository built from it, keep using it.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getCinemaMovie(int filmType, String cityId, String cinemaId, CMSRequestBase.CMSRequestListener cms) {
        // Most requests here use the four-argument constructor with false and true. getFilmList
        // and getFilmBanner use the two-argument form instead.
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/filmList", false, true);
        request.addParam("filmType", filmType);
        request.addParam("cityId", cityId);
        request.addParam("cinemaId", cinemaId);
        // HSCMSString is the result class for most endpoints. getFilmList, getFilmBanner,
        // getCinemaList and getMovieShowDates each name their own bean or result class instead.
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void getMovieSchedule(String cityId, String showId, String cinemaId, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/scheduleList", false, true);
        request.addParam("cityId", cityId);
        request.addParam("showId", showId);
        request.addParam("cinemaId", cinemaId);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void getUserMsg(CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/userMsg", false, true);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void getHopeList(CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/hopeList", false, true);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void getFilmList(int filmType, String cityId, String cinemaId, CMSRequestBase.CMSRequestListener cms) {
        // Posts to the same filmList path as getCinemaMovie, but through the two-argument
        // constructor and with Film as the result class.
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/filmList");
        // The three values go in positionally through addParams, without the key names that
        // getCinemaMovie gives them, so their keys are whatever addParams assigns.
        request.addParams(filmType, cityId, cinemaId);
        request.post(Film.class, cms);
    }

    @Override
    public void getFilmBanner(CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/bannerList");
        request.post(FilmBanner.class, cms);
    }

    @Override
    public void getOrderList(CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/orderList", false, true);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void getCinemaCollectionList(CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/cinemaCollectionList", false, true);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void getMovieSearch(String keyWord, String cityId, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/search", false, true);
        request.addParam("keyWord", keyWord);
        request.addParam("cityId", cityId);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void getCinemaList(int cityId, int showId, String openDay, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/cinemaList", false, true);
        // cityId and showId arrive as ints here, while getMovieShowDates passes the same keys as
        // Strings.
        request.addParam("cityId", cityId);
        request.addParam("showId", showId);
        request.addParam("openDay", openDay);
        request.post(HSCMSCinemaResult.class, cms);
    }

    @Override
    public void getMovieShowDates(String cityId, String showId, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/opentDayList", false, true);
        request.addParam("cityId", cityId);
        request.addParam("showId", showId);
        request.post(HSCMSFilmOpenDayResult.class, cms);
    }

    @Override
    public void getOrderDetail(String orderNo, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/orderDetail", false, true);
        request.addParam("orderNo", orderNo);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void getSeatMap(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/seatMap", false, true);
        // setParams takes the whole caller map. Nothing is added or checked here, so the map
        // reaches the request exactly as the caller built it.
        request.setParams(params);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void lockSeat(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/lockSeat", false, true);
        request.setParams(params);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void unLockSeat(String lockSeatApplyKey, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/unLockSeat", false, true);
        // Only the lockSeatApplyKey string is sent. This class keeps no record of earlier lockSeat
        // calls, so the caller must hold on to the key and pass it in.
        request.addParam("lockSeatApplyKey", lockSeatApplyKey);
        request.post(HSCMSString.class, cms);
    }

    @Override
    public void modifyOrder(HashMap<String, Object> params, CMSRequestBase.CMSRequestListener cms) {
        CMSRequestBase request = new CMSRequestBase(ContextManager.getAppContext(),
                "https://cmsapi.example/uSystem/v1/film/orderModify", false, true);
        // As with seatMap and lockSeat, the order change is described entirely by the caller's
        // map.
        request.setParams(params);
        request.post(HSCMSString.class, cms);
    }
}
