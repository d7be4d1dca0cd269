package app.util;

/**
 * Byte helpers for AesCryptoUtils: bytes to upper-case hex text.
 */
public class HexEncoder {

    /** Null gives "". */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = AesCryptoUtils.HEX_UPPER_DIGITS[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = AesCryptoUtils.HEX_UPPER_DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
