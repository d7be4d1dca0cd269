/*
 * Turns byte arrays into lowercase hex, either directly or after MD5 hashing.
 */
package app.identity;

import java.security.MessageDigest;
import java.util.Objects;

public class HexUtils {

    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String md5Hex(byte[] bytes) {
        try {
            // Null or empty input, and any digest failure, yield null; otherwise the result is 32
            // hex characters.
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            bytes = messageDigest.digest();
            return toHex(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        Objects.requireNonNull(bytes, "bytes is null");
        int offset = 0;
        int len = bytes.length;
        if (offset + len > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        // Each byte becomes two characters, so an empty array gives "".
        int chLen = len * 2;
        char ch[] = new char[chLen];
        for (int i = 0, k = 0; i < len; ++i) {
            // Masking turns a signed byte into 0..255. For example, byte -85 becomes 171, whose
            // high nibble 10 and low nibble 11 give "ab".
            int b = bytes[i + offset] & 0xFF;
            ch[k++] = HEX_DIGITS[b >> 4];
            ch[k++] = HEX_DIGITS[b & 0xf];
        }
        return new String(ch, 0, chLen);
    }
}
