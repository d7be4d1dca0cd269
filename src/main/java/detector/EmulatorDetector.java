/*
 * Checks the build values the device reports against emulator patterns and hands the result to the
 * callback at once, on the calling thread. Each matching field adds a "name=value;" entry, so the
 * info string lists every sign found, and the flag is true when at least one matched.
 */
package detector;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** Tells from what the device reports (its build values) whether the app runs on an emulator. */
public class EmulatorDetector {
    private static final EmulatorDetector INSTANCE = new EmulatorDetector();

    public interface Callback {
        void onResult(boolean isEmulator, String info);
    }

    public static EmulatorDetector getInstance() {
        return INSTANCE;
    }

    /** Reports whether emulator signs were found and which ones ("" when none). */
    public void detect(Context context, Callback callback) {
        StringBuilder signs = new StringBuilder();
        // Matching uses the lower-cased value, but the entry keeps the raw one.
        String fingerprint = lower(Build.FINGERPRINT);
        if (fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") || fingerprint.contains("vbox")) {
            signs.append("fingerprint=").append(Build.FINGERPRINT).append(';');
        }
        String model = lower(Build.MODEL);
        // Example: MODEL "Android SDK built for x86" lower-cases to contain "android sdk built
        // for" and adds "model=Android SDK built for x86;".
        if (model.contains("google_sdk") || model.contains("emulator") || model.contains("android sdk built for")) {
            signs.append("model=").append(Build.MODEL).append(';');
        }
        if (lower(Build.MANUFACTURER).contains("genymotion")) {
            signs.append("manufacturer=").append(Build.MANUFACTURER).append(';');
        }
        // Brand and device must both start with "generic"; either one alone adds nothing.
        if (lower(Build.BRAND).startsWith("generic") && lower(Build.DEVICE).startsWith("generic")) {
            signs.append("device=").append(Build.DEVICE).append(';');
        }
        String product = lower(Build.PRODUCT);
        // "sdk" must match exactly, while "sdk_" only as a prefix, so a product such as "sdkfoo"
        // matches neither.
        if (product.equals("sdk") || product.contains("google_sdk") || product.startsWith("sdk_")
                || product.contains("vbox86p") || product.contains("emulator") || product.contains("simulator")) {
            signs.append("product=").append(Build.PRODUCT).append(';');
        }
        String hardware = lower(Build.HARDWARE);
        if (hardware.equals("goldfish") || hardware.equals("ranchu") || hardware.contains("vbox86")) {
            signs.append("hardware=").append(Build.HARDWARE).append(';');
        }
        callback.onResult(signs.length() > 0, signs.toString());
    }

    /**
     * Null fields become "" and so match no pattern. Locale.US keeps the lower-casing independent
     * of the device language, for example the Turkish dotless i.
     */
    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.US);
    }
}
