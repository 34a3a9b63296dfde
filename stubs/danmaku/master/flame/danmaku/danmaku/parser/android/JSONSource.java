/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: danmakus as a JSON
 * array.
 */
package master.flame.danmaku.danmaku.parser.android;

import org.json.JSONArray;

import master.flame.danmaku.danmaku.parser.IDataSource;

public class JSONSource implements IDataSource<JSONArray> {
    private final JSONArray data;

    public JSONSource(JSONArray data) {
        this.data = data;
    }

    @Override
    public JSONArray data() {
        return data;
    }
}
