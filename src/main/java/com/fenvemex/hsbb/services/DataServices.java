/*
 * Keeps one process-wide instance that holds the session from DaoService and hands out three of
 * its DAOs. Each getter asks the session on every call rather than caching the DAO.
 */
package com.fenvemex.hsbb.services;

import android.content.Context;

import com.fenvemex.hsbb.services.dao.APDao;
import com.fenvemex.hsbb.services.dao.APTextInfoDao;
import com.fenvemex.hsbb.services.dao.DaoSession;
import com.fenvemex.hsbb.services.dao.WeatherDao;

/**
 * The old services' and screens' data: the DAOs of the store that DaoService opens.
 */
public class DataServices {
    private static DataServices instance;
    private final DaoSession daoSession;

    private DataServices(Context context) {
        daoSession = DaoService.getDaoSession(context);
    }

    /**
     * The first caller's context opens the store, and later contexts are ignored. synchronized
     * stops two threads from each building an instance.
     */
    public static synchronized DataServices getInstance(Context context) {
        if (instance == null) {
            instance = new DataServices(context);
        }
        return instance;
    }

    public APTextInfoDao getTextInfoDao() {
        return daoSession.getAPTextInfoDao();
    }

    public APDao getApDao() {
        return daoSession.getAPDao();
    }

    public WeatherDao getWeatherDao() {
        return daoSession.getWeatherDao();
    }
}
