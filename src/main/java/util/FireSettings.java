package util;

/** Display switch for burn-after-reading media. */
public class FireSettings {
    /** Off: fired and unviewed burn-after-reading videos get their mask. */
    private static boolean skipFireMask;

    public static boolean skipFireMask() {
        return skipFireMask;
    }
}
