/*
 * Loads the favourites from a JSON array in private preferences the first time they are asked for,
 * then keeps them in memory; add and remove change the cached list and write the whole list back.
 * Every public method is synchronized on the single instance, and save relies on the list having
 * been loaded by the caller's getFavorites.
 */
package com.melnera.favorite;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvemex.hsbb.common.utils.ContextManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The kept pages, newest first, stored in the app's preferences so they stay after a restart. */
public class FavoriteManager {
    private static final String PREFS = "melnera_favorites";
    private static final String KEY = "favorites";
    private static final FavoriteManager instance = new FavoriteManager();

    private List<Favorite> favorites;

    public static FavoriteManager getInstance() {
        return instance;
    }

    /**
     * Returns the cached list itself, not a copy. Icons are not stored, so loaded favourites have
     * a null icon, and missing keys read as empty strings.
     */
    public synchronized List<Favorite> getFavorites() {
        if (favorites == null) {
            favorites = new ArrayList<>();
            try {
                JSONArray stored = new JSONArray(prefs().getString(KEY, "[]"));
                for (int i = 0; i < stored.length(); i++) {
                    JSONObject o = stored.getJSONObject(i);
                    favorites.add(new Favorite(o.optString("title"), o.optString("url"), null, o.optString("date")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return favorites;
    }

    public synchronized boolean isFavorite(Favorite favorite) {
        return getFavorites().contains(favorite);
    }

    public synchronized void add(Favorite favorite) {
        // Removing an equal entry first moves a re-added page to the front instead of listing it
        // twice.
        getFavorites().remove(favorite);
        favorites.add(0, favorite);
        save();
    }

    public synchronized void remove(Favorite favorite) {
        if (getFavorites().remove(favorite)) {
            save();
        }
    }

    private void save() {
        JSONArray stored = new JSONArray();
        try {
            for (Favorite f : favorites) {
                stored.put(new JSONObject().put("title", f.getTitle()).put("url", f.getUrl()).put("date", f.getDate()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes in the background and reports no failure.
        prefs().edit().putString(KEY, stored.toString()).apply();
    }

    private static SharedPreferences prefs() {
        return ContextManager.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
