package app.base64codec;

import android.util.Base64;

public class Decoder {
    /**
     * The bytes of a Base64 text; a data-URI prefix ("data:…;base64,") is skipped.
     */
    public static byte[] decode(String base64) {
        int comma = base64.startsWith("data:") ? base64.indexOf(',') : -1;
        return Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
    }
}
