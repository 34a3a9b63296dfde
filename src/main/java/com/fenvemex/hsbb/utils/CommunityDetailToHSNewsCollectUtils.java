package com.fenvemex.hsbb.utils;

import com.fenvemex.hsbb.common.entity.CommunityDetail;

/**
 * A community post kept among the favourites stands in the news collect table under a key of
 * its own, so that it does not meet an article's code.
 */
public class CommunityDetailToHSNewsCollectUtils {
    public static final String KEY_PREFIX = "community_";

    public static String communityDetailGetKey(CommunityDetail detail) {
        return detail == null ? "" : KEY_PREFIX + detail.getCommunityId();
    }
}
