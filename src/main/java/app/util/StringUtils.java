package app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/** Strings shown in the UI: nicknames and titles, and ID-card numbers typed in. */
public class StringUtils {
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /** A nickname as shown: null as "", without surrounding blanks. */
    public static String trimName(String name) {
        return nullToEmpty(name).trim();
    }

    public static String format(String name) {
        return trimName(name);
    }

    public static String formatName(String name) {
        return trimName(name);
    }

    public static String formatNickname(String name) {
        return trimName(name);
    }

    public static String sanitize(String name) {
        return trimName(name);
    }

    public static String normalize(String name) {
        return trimName(name);
    }

    public static CharSequence buildColoredText(String text) {
        return ColorTextUtils.buildColoredText(text);
    }

    /** An 18-digit mainland ID-card number with a valid date part and check digit. */
    public static boolean isValidIdCard(String id) {
        if (id == null || !ID_CARD.matcher(id).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }
}
