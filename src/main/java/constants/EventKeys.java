package constants;

/** Events posted on the app's EventBus as plain strings. */
public final class EventKeys {
    /** The user saved a new gender: lists depending on it reload. */
    public static final String GENDER_CHANGED = "gender_changed";
}
