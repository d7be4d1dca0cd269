package app.location;

import android.util.Base64;

/**
 * Base64 text of stored bytes and UTF-8 bytes of stored strings.
 */
public class CodecUtils2 {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] toBytes(String value) {
        return CodecUtils.stringToBytes(value);
    }

    public static String fromBytes(byte[] bytes) {
        return CodecUtils.bytesToString(bytes);
    }
}
