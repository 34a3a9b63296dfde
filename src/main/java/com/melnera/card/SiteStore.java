package com.melnera.card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The sites of the navigation cards: each nav ("home", "sidebar") is a list of sites. */
public class SiteStore {

    /** One site: its name, address, icon, key and whether it is a promoted (ad) site. */
    public static class Site {
        public String key;
        public String name;
        public String url;
        public String iconUrl;
        public boolean promoted;

        static Site fromJson(JSONObject o) {
            Site site = new Site();
            site.key = o.optString("key");
            site.name = o.optString("name");
            site.url = o.optString("url");
            site.iconUrl = o.optString("icon");
            site.promoted = o.optBoolean("promoted");
            return site;
        }
    }

    /** One nav's sites. */
    public static class Nav {
        public final List<Site> sites = new ArrayList<>();
    }

    /** The navs by name, read from their JSON ({"sites": [{key, name, url, icon, promoted}]}). */
    public static class NavInfo {
        private final Map<String, Nav> navs = new HashMap<>();
        private String first;

        public void put(String name, JSONObject json) {
            Nav nav = new Nav();
            JSONArray sites = json.optJSONArray("sites");
            for (int i = 0; sites != null && i < sites.length(); i++) {
                JSONObject o = sites.optJSONObject(i);
                if (o != null) {
                    nav.sites.add(Site.fromJson(o));
                }
            }
            navs.put(name, nav);
            if (first == null) {
                first = name;
            }
        }

        /** The first nav put (the home nav). */
        public Nav getNav() {
            return first != null ? navs.get(first) : new Nav();
        }

        public Nav getNav(String name) {
            return navs.get(name);
        }
    }
}
