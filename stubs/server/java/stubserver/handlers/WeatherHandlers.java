/*
 * Part of the stand-in for the app's own servers (see stubserver.LocalServer): the weather service
 * that the framework's WeatherRequest asks (the old weather controls and the news engine's weather
 * view), and the old API's mottos for WeatherAndMottoLayout. Data: stubs/server/data/weather/.
 */
package stubserver.handlers;

import com.alibaba.fastjson.JSONObject;

import stubserver.Data;
import stubserver.Exchange.Reply;
import stubserver.Routes;

public final class WeatherHandlers implements Routes.Part {
    private static final String PART = "weather";
    private static final int PARAM_ERROR = 1;

    @Override
    public void register(Routes routes) {
        // WeatherRequest: the weather of the city named in "city" under result.data (WeatherParser);
        // a city the service does not know gets a reason and no result.
        routes.on("api.weather-service.example/cube/weather/", ex -> {
            JSONObject city = Data.byKey(Data.array(PART, "cities.json"), "city", ex.param("city"));
            JSONObject body = new JSONObject();
            if (city == null) {
                body.put("reason", "no weather for this city");
                body.put("result", null);
            } else {
                body.put("reason", "successed!");
                body.put("result", new JSONObject().fluentPut("data", city.getJSONObject("data")));
            }
            return Reply.json(body);
        });
        // MottoFetcher: the mottos ("meiwen") for a request that carries the old API's header.
        routes.on("service.example/api2/wifiapp/getmeiwen", ex -> {
            JSONObject hdata = ex.json().getJSONObject("hdata");
            if (hdata == null || !hdata.containsKey("type")) {
                return OldHandlers.answer(hdata, PARAM_ERROR, null);
            }
            return OldHandlers.answer(hdata, 0, new JSONObject().fluentPut("meiwen", Data.array(PART, "mottos.json")));
        });
    }
}
