package permission.request;

/** Groups the checks that take part in a permission request. */
public final class RequestHelper {

    /** Marks a check; it declares no members of its own. */
    public interface Checker {
    }
}
