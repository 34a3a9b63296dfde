package com.syvovan.network;

/**
 * An answer that is one page of a list.
 */
public interface ListResponse extends BaseResponseInterface {
}
