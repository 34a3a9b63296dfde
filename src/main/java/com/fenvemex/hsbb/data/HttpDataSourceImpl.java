package com.fenvemex.hsbb.data;

/**
 * The network side of DataRepository; the requests themselves are sent by the request classes,
 * so it holds nothing.
 */
public class HttpDataSourceImpl implements HttpDataSource {
    private static volatile HttpDataSourceImpl INSTANCE = null;

    private HttpDataSourceImpl() {
    }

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
}
