/*
 * Converts between strings and UTF-8 bytes, renders bytes as Base64 or lowercase hex, and unwraps
 * hidden strings by dropping their first character before Base64 decoding.
 */
package app.location;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Byte/text conversions. Hidden strings are stored as one filler character followed by their
 * Base64 form ("ETUQ1" is "MD5").
 */
public class CodecUtils {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static String decode(String hidden) {
        return decodeString(hidden);
    }

    public static String decodeString(String hidden) {
        // Strings shorter than two characters cannot hold a payload, so null, empty and
        // one-character input give an empty string.
        if (hidden == null || hidden.length() < 2) {
            return "";
        }
        try {
            return new String(Base64.decode(hidden.substring(1), Base64.DEFAULT), UTF8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, UTF8);
    }

    public static byte[] stringToBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(UTF8);
    }

    public static String encodeBytes(byte[] bytes) {
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two lowercase digits, high nibble first; for example 0x3F gives
            // 3f.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
