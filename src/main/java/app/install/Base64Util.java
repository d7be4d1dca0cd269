package app.install;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Util {
    /**
     * On any failure this returns the input unchanged, so callers cannot tell a failure from a
     * result. n holds the android Base64 flags.
     */
    public static String encode(final String s, final int n) {
        try {
            return new String(Base64.encode(s.getBytes(Charset.forName("UTF-8")), n), Charset.forName("UTF-8"));
        } catch (Exception ex) {
            return s;
        }
    }

    public static String decode(final String s) {
        // Flags 0 is Base64.DEFAULT.
        return decode(s, 0);
    }

    /**
     * The same fallback applies: input that cannot be decoded comes back as it is.
     */
    public static String decode(final String s, final int n) {
        try {
            return new String(Base64.decode(s, n), Charset.forName("UTF-8"));
        } catch (Exception ex) {
            return s;
        }
    }
}
