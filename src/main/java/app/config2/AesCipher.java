/*
 * Hands encryption and decryption with a caller-given key and IV to app.location.CipherUtil,
 * passing its exceptions through.
 */
package app.config2;

import app.location.CipherUtil;

/**
 * AES-CBC of the SDK's stored preferences; see app.location.CipherUtil.
 */
public class AesCipher {
    public static byte[] encrypt(byte[] key, byte[] data, byte[] iv) throws Exception {
        return CipherUtil.encrypt(key, data, iv);
    }

    public static byte[] decrypt(byte[] key, byte[] data, byte[] iv) throws Exception {
        return CipherUtil.decrypt(key, data, iv);
    }
}
