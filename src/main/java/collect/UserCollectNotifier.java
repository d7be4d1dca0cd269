package collect;

import org.greenrobot.eventbus.EventBus;

/** Tells screens that a user was added to or removed from the favorites. */
public class UserCollectNotifier {
    private static final UserCollectNotifier INSTANCE = new UserCollectNotifier();

    /** Screens that show favorite state register on this bus for UserCollectBean posts. */
    private final EventBus collectChannel = EventBus.builder().build();

    public static UserCollectNotifier getInstance() {
        return INSTANCE;
    }

    public EventBus getCollectChannel() {
        return collectChannel;
    }
}
