package runtime;

/** Major version of the Java runtime the app runs on. */
public final class RuntimeVersion {
    private static final int MAJOR = parse(System.getProperty("java.version"));

    public static int getMajorVersion() {
        return MAJOR;
    }

    /** "1.8.0_292" gives 8, "17.0.2" gives 17; Android's "0" or anything unreadable gives 6. */
    static int parse(String version) {
        if (version == null) {
            return 6;
        }
        String[] parts = version.split("[._\\-+]");
        try {
            int first = Integer.parseInt(parts[0]);
            if (first == 1 && parts.length > 1) {
                return Integer.parseInt(parts[1]);
            }
            return first > 1 ? first : 6;
        } catch (NumberFormatException e) {
            return 6;
        }
    }
}
