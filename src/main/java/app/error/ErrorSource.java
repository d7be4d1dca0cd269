package app.error;

/**
 * Base class for classes that wrap an error.
 */
public abstract class ErrorSource {

    /**
     * Returns the wrapped error.
     */
    public abstract Throwable getError();
}
