/*
 * Part of the stand-in for the app's own servers (see LocalServer): the data files in
 * stubs/server/data/<part>/, and what users send (posts, follows, orders), kept while the server
 * runs so that it can be read back.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Data {
    private static final Map<String, JSONArray> STORED = new ConcurrentHashMap<>();

    private Data() {
    }

    /** The JSON in data/<part>/<file>, parsed anew on each call (handlers may change the copy). */
    public static Object file(String part, String file) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(new File(LocalServer.DATA_DIR, part), file).toPath());
        return JSON.parse(new String(bytes, StandardCharsets.UTF_8));
    }

    public static JSONObject object(String part, String file) throws IOException {
        return (JSONObject) file(part, file);
    }

    public static JSONArray array(String part, String file) throws IOException {
        return (JSONArray) file(part, file);
    }

    /** Items [page * size, page * size + size) of list, with pages counted from first (0 or 1). */
    public static JSONArray page(JSONArray list, int page, int size, int first) {
        JSONArray out = new JSONArray();
        int from = Math.max(0, (page - first) * size);
        for (int i = from; i < list.size() && i < from + size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** The first item of list whose key equals value (compared as text), or null. */
    public static JSONObject byKey(JSONArray list, String key, Object value) {
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (value != null && String.valueOf(item.get(key)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** What the app stored under name (posts, follows, orders, ...), in the order it was sent. */
    public static JSONArray stored(String name) {
        return STORED.computeIfAbsent(name, k -> new JSONArray());
    }
}
