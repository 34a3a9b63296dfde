package com.melnera.suggestion;

import android.net.Uri;

/** The addresses of the browser's search: the result page, the suggestions and the hot words. */
public class SuggestionHelper {
    private static final String SEARCH_HOST = "http://search.service.example";

    public static String buildSearchUrl(String query) {
        return SEARCH_HOST + "/s?wd=" + Uri.encode(query);
    }

    public static String buildSuggestUrl(String text) {
        return SEARCH_HOST + "/api/suggest?wd=" + Uri.encode(text);
    }

    public static String buildHotTagsUrl(String channel) {
        return SEARCH_HOST + "/api/hotwords?channel=" + Uri.encode(channel);
    }
}
