package app.db;

/**
 * Special configuration of the tracking SDK's store; InitConfig has none (getSpecialConfig).
 */
public class SpecialConfig {
}
