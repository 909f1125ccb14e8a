/*
 * Holds one shared instance that forwards posts and registration to EventBus's default bus.
 */
package defaultpackage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/** The app's event bus. */
public class BusManager {
    private static final BusManager INSTANCE = new BusManager();

    public static BusManager getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void register(Object subscriber) {
        try {
            // EventBus throws EventBusException when the object declares no @Subscribe method;
            // such objects are skipped quietly.
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // A subscriber without @Subscribe methods has nothing to receive.
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
