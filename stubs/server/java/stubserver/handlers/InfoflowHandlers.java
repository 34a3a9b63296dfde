/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the old news
 * engine's special-topics list (infoflow SubjectRequest), from stubs/server/data/infoflow/topics.json.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class InfoflowHandlers implements Routes.Part {
    private static final int PAGE = 3;

    @Override
    public void register(Routes routes) {
        // The newest topics first; with start_time, the topics published before it. The reply's
        // start_time is the oldest publish time it holds (the next page starts there).
        routes.on("/api/v1/topics", ex -> {
            String from = ex.param("start_time");
            long before = from == null || from.isEmpty() ? Long.MAX_VALUE : Long.parseLong(from);
            JSONArray all = Data.array("infoflow", "topics.json");
            all.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("publish_datetime"),
                    ((JSONObject) a).getLongValue("publish_datetime")));
            JSONArray page = new JSONArray();
            String startTime = from == null ? "" : from;
            for (Object item : all) {
                JSONObject topic = (JSONObject) item;
                if (page.size() < PAGE && topic.getLongValue("publish_datetime") < before) {
                    page.add(topic);
                    startTime = topic.getString("publish_datetime");
                }
            }
            JSONObject data = new JSONObject();
            data.put("start_time", startTime);
            data.put("topics", page);
            JSONObject reply = new JSONObject();
            reply.put("code", 0);
            reply.put("msg", "success");
            reply.put("data", data);
            return Reply.json(reply);
        });
    }
}
