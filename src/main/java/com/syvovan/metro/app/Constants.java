/*
 * Fixed web addresses for pages the app opens, all on one host.
 */
package com.syvovan.metro.app;

public class Constants {
    public static final String URL_OFFICIAL_WEBSITE = "http://api.example/h5app/guanwang/";
    public static final String URL_SUGGEST = "http://api.example/upload/suggest.html";
    public static final String URL_SERVICE_PROTOCOL = "http://api.example/upload/service.html";
    public static final String URL_SECRET_PROTOCOL = "http://api.example/upload/privacy.html";
    /**
     * A String.format template; its five %s slots are filled in order for cid, mid, bid, eid and
     * pt.
     */
    public static final String URL_SHARE_ROUTE_PLANNING_ADDRESS = "http://api.example/h5app/sharepath/?cid=%s&mid=%s&bid=%s&eid=%s&pt=%s";
}
