package com.syvovan.network;

/**
 * A request to the metro server; getRequestCacheKey names its cached answer.
 */
public interface BaseRequest {
    String getRequestCacheKey();
}
