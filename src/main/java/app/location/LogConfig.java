package app.location;

/**
 * Whether the SDK logs its caught errors.
 */
public class LogConfig {
    public static boolean enabled = false;
}
