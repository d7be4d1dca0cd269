/*
 * Builds a value once through create, using double-checked locking; later get arguments are
 * ignored, and a null result is rebuilt.
 */
package app.identity;

public abstract class LazyValue<T> {
    public volatile T value;

    public final T get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null)
                    value = create(args);
            }
        }

        return value;
    }

    public abstract T create(Object... args);
}
