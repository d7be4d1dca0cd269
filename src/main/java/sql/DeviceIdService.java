package sql;

/**
 * Holds the device-id service listener type.
 */
public class DeviceIdService {
    /**
     * A device-id service; the no-op one implements it without members.
     */
    public interface Listener {
    }
}
