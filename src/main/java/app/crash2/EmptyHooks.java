/*
 * Static hook entry points whose bodies do nothing.
 */
package app.crash2;

public class EmptyHooks {
    public static void onInit() {
    }

    public static void onStart(String param) {
    }
}
