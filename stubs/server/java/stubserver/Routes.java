/*
 * Part of the stand-in for the app's own servers (see LocalServer): which handler answers which
 * address. A route is a path ("/uSystem/v1/film/filmList") that any host may send, or a host and
 * a path ("cmsapi.example/v1/config") where two hosts share a path but not an answer.
 */
package stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Routes {
    public interface Handler {
        Exchange.Reply handle(Exchange ex) throws Exception;
    }

    /** One part's handlers: a class in stubserver.handlers, listed in Handlers. */
    public interface Part {
        void register(Routes routes);
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    public void on(String route, Handler handler) {
        if (routes.putIfAbsent(route, handler) != null) {
            throw new IllegalStateException("two handlers for " + route);
        }
    }

    Exchange.Reply dispatch(Exchange ex) throws Exception {
        Handler handler = routes.get(ex.host + ex.path);
        if (handler == null) {
            handler = routes.get(ex.path);
        }
        if (handler == null) {
            System.err.println("hs-server: no handler for " + ex.method + " " + ex.host + ex.path);
            return Exchange.Reply.status(404, "{\"resultCode\":-1,\"resultMsg\":\"not found\"}");
        }
        return handler.handle(ex);
    }
}
