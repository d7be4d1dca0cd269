/*
 * Turns SDK config strings into Base64 AES-ECB ciphertext and back, with one key made once by
 * DigestUtils.md5Bytes from a fixed name, and formats times as text.
 */
package app.location;

import android.util.Base64;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the SDK config values kept in its database (AES, Base64 text), and formats times.
 */
public class CipherUtil2 {
    public static final byte[] KEY = DigestUtils.md5Bytes("app.location.SdkConfig");

    public static String encrypt(String plain) {
        // Null input and any cipher failure both return null.
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(CodecUtils.stringToBytes(plain)), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return CodecUtils.bytesToString(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatTime(long millis, String pattern) {
        // The pattern is applied in the China locale and, since no zone is set, the default time
        // zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
