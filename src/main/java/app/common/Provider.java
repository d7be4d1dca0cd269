package app.common;

/**
 * Supplies values to the tracking SDK on request; InitConfig holds one.
 */
public interface Provider {
}
