package lib.event.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The event bus that the old news engine posts its network events on (ConnectionStatusReceiver,
 * NetEventTipsLayout). It hands each event on to the app's EventBus, where subscribers get it.
 */
public class NetEventBus {
    private static final NetEventBus instance = new NetEventBus();

    public static NetEventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
