package com.syvovan.commonmodel.network.movie;

import com.syvovan.network.ListResponse;

/**
 * Paging of the metro module's list requests; its lists come whole, so there is no next page.
 */
public class MovieBaseListRequest {
    public static void generateNextPage(ListResponse listResponse, Object lastItem) {
    }
}
