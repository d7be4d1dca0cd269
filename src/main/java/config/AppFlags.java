/*
 * Two process-wide mutable flags held in static fields, both starting false.
 */
package config;

public class AppFlags {
    public static boolean isEnabled = false;
    public static boolean isInitialized = false;
}
