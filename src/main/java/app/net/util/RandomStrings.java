/*
 * Builds random alphanumeric strings, drawing each character uniformly from a 62-character
 * alphabet with one shared SecureRandom.
 */
package app.net.util;

import java.security.SecureRandom;

public class RandomStrings {
    public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static final SecureRandom random = new SecureRandom();

    /**
     * A random string of letters and digits of the given length.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        // A length of 0 gives ""; a negative length makes the StringBuilder constructor throw
        // before the loop.
        for (int i = 0; i < length; i++) {
            sb.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return sb.toString();
    }
}
