/*
 * Static helpers for null checks, three-way comparison of ints and longs, null-tolerant equality
 * and positive-value checks. It also holds an RxJava BiPredicate that applies the same equality
 * and is shared as one instance.
 */
package app.util.function;

import java.util.Objects;

import io.reactivex.functions.BiPredicate;

public final class ObjectFunctions {

  public static final BiPredicate<Object, Object> EQUALS = new EqualPredicate();

  public static <T> T checkNotNull(T reference, String errorMessage) {
    return Objects.requireNonNull(reference, errorMessage);
  }

  public static int compareInts(int lhs, int rhs) {
    // Comparing instead of subtracting avoids overflow: lhs Integer.MIN_VALUE and rhs 1 would
    // subtract to a positive value, but here they correctly yield -1.
    return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
  }

  public static int compareLongs(long lhs, long rhs) {
    return lhs < rhs ? -1 : lhs > rhs ? 1 : 0;
  }

  public static boolean equal(Object lhs, Object rhs) {
    // Two nulls are equal through the identity test, and a null lhs with a non-null rhs yields
    // false.
    return lhs == rhs || (lhs != null && lhs.equals(rhs));
  }

  @SuppressWarnings("unchecked")
  public static <T> BiPredicate<T, T> equalsPredicate() {
    // The unchecked cast holds because EQUALS accepts any two objects.
    return (BiPredicate<T, T>) EQUALS;
  }

  public static int checkPositiveInt(int value, String errorMessage) {
    if (value <= 0) {
      // Zero counts as invalid; e.g. value 0 with message "count" throws "count > 0 required but
      // it was 0".
      throw new IllegalArgumentException(errorMessage + " > 0 required but it was " + value);
    }
    return value;
  }

  public static long checkPositiveLong(long value, String errorMessage) {
    if (value <= 0) {
      throw new IllegalArgumentException(errorMessage + " > 0 required but it was " + value);
    }
    return value;
  }

  public static final class EqualPredicate implements BiPredicate<Object, Object> {
    @Override
    public boolean test(Object object, Object other) {
      return ObjectFunctions.equal(object, other);
    }
  }
}
