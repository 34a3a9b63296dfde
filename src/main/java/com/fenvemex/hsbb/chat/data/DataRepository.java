/*
 * Keeps a single process-wide DataRepository that wraps an HttpDataSource, created lazily on first
 * request and returned unchanged afterwards.
 */
package com.fenvemex.hsbb.chat.data;

import com.fenvemex.hsbb.common.base.BaseModel;

//数据仓库
public class DataRepository extends BaseModel implements HttpDataSource {
    private volatile static DataRepository INSTANCE = null;
    private final HttpDataSource mHttpDataSource;

    private DataRepository(HttpDataSource httpDataSource) {
        mHttpDataSource = httpDataSource;
    }

    /**
     * Double-checked locking: only the first call's argument is stored, later arguments are
     * ignored. The volatile field makes the new instance visible to other threads.
     */
    public static DataRepository getInstance(HttpDataSource httpDataSource) {
        if (INSTANCE == null) {
            synchronized (DataRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataRepository(httpDataSource);
                }
            }
        }
        return INSTANCE;
    }
}
