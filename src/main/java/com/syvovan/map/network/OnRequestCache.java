package com.syvovan.map.network;

/**
 * A request whose answer is kept on disk (DiskLruCacheManager) under its cache key.
 */
public interface OnRequestCache {
    String getRequestCacheKey();

    boolean isNeedCache();
}
