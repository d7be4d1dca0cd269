package app.tracker;

/**
 * Options of the automatic page tracker; InitConfig has none (getTrackerConfig).
 */
public class TrackerConfig {
}
