/*
 * Each method forwards to a helper in app.location: CipherUtil2 for time formatting and string
 * encryption, CodecUtils for hex and byte conversions, and CodecUtils2 for Base64.
 */
package app.config2;

import app.location.CipherUtil2;

/**
 * The same conversions as app.location.CodecUtils, and the encrypted form of config values.
 */
public class CodecUtils {
    public static String formatTime(long millis, String pattern) {
        return CipherUtil2.formatTime(millis, pattern);
    }

    public static String toHex(byte[] bytes) {
        return app.location.CodecUtils.toHexString(bytes);
    }

    public static String decodeString(String hidden) {
        return app.location.CodecUtils.decodeString(hidden);
    }

    /**
     * toBytes and getUtf8Bytes call the same method, so they give identical results.
     */
    public static byte[] toBytes(String value) {
        return app.location.CodecUtils.stringToBytes(value);
    }

    public static String encode(byte[] bytes) {
        return app.location.CodecUtils.encodeBytes(bytes);
    }

    /**
     * Unlike encode(byte[]), which only converts, this overload encrypts through CipherUtil2;
     * decode(String) reverses it.
     */
    public static String encode(String value) {
        return CipherUtil2.encrypt(value);
    }

    public static String decode(String value) {
        return CipherUtil2.decrypt(value);
    }

    public static byte[] decodeBase64(String text) {
        return app.location.CodecUtils2.decode(text);
    }

    public static String encodeBase64(byte[] bytes) {
        return app.location.CodecUtils2.encode(bytes);
    }

    public static byte[] getUtf8Bytes(String value) {
        return app.location.CodecUtils.stringToBytes(value);
    }

    public static String bytesToUtf8String(byte[] bytes) {
        return app.location.CodecUtils.bytesToString(bytes);
    }
}
