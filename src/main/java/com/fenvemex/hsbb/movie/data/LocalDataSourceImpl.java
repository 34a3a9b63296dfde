package com.fenvemex.hsbb.movie.data;

/**
 * The movie module keeps nothing locally; this is the one instance that DataRepository is given.
 */
public class LocalDataSourceImpl implements LocalDataSource {

    private static volatile LocalDataSourceImpl INSTANCE = null;

    public static LocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    private LocalDataSourceImpl() {
    }
}
