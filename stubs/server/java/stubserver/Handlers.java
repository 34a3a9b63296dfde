/*
 * Part of the stand-in for the app's own servers (see LocalServer): the list of each part's
 * handlers. A part adds its class in stubserver.handlers (and its data in stubs/server/data/<part>/)
 * and one line here.
 */
package stubserver;

import stubserver.handlers.AdsHandlers;
import stubserver.handlers.ChatMineHandlers;
import stubserver.handlers.CommonHandlers;
import stubserver.handlers.ForumHandlers;
import stubserver.handlers.MetroWifiHandlers;
import stubserver.handlers.InfoflowHandlers;
import stubserver.handlers.MineHandlers;
import stubserver.handlers.MovieHandlers;
import stubserver.handlers.NewsHandlers;
import stubserver.handlers.NovelHandlers;
import stubserver.handlers.OldHandlers;
import stubserver.handlers.OldScreensHandlers;
import stubserver.handlers.OldUserHandlers;
import stubserver.handlers.PagesHandlers;
import stubserver.handlers.StartHandlers;
import stubserver.handlers.WeatherHandlers;

final class Handlers {
    private static final Routes.Part[] PARTS = {
            new StartHandlers(),
            new NewsHandlers(),
            new MovieHandlers(),
            new AdsHandlers(),
            new ChatMineHandlers(),
            new ForumHandlers(),
            new MetroWifiHandlers(),
            new CommonHandlers(),
            new OldHandlers(),
            new OldScreensHandlers(),
            new OldUserHandlers(),
            new NovelHandlers(),
            new MineHandlers(),
            new InfoflowHandlers(),
            new WeatherHandlers(),
            new PagesHandlers(),
    };

    private Handlers() {
    }

    static void registerAll(Routes routes) {
        for (Routes.Part part : PARTS) {
            part.register(routes);
        }
    }
}
