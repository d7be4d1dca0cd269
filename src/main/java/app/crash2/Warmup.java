/*
 * Provides a static warm-up entry point whose body is empty.
 */
package app.crash2;

public class Warmup {
    public static void warmUp() {
    }
}
