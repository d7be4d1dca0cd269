package app.error;

/** Reads the error held by an {@link ErrorSource}. */
public final class ErrorUnwrapper {

    /**
     * Returns the error stored in the given {@link ErrorSource}.
     */

    public static Throwable getThrowable(final ErrorSource errorSource) {
        // Delegates to the subclass; a null source throws NullPointerException.
        return errorSource.getError();
    }
}
