package app.math;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Throws when rounding was required although the mode was UNNECESSARY.
 */
@CanIgnoreReturnValue
public final class RoundingGuard {
    /**
     * Pass false when a result was inexact; throws ArithmeticException.
     */
    public static void checkExact(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
