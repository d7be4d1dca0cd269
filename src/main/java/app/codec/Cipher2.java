/*
 * encrypt and decrypt both go through run, which derives the key and IV from the nonce and token,
 * and which logs any failure through ErrorLogger before returning null.
 */
package app.codec;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.net.util.ErrorLogger;

/**
 * AES-CBC of a letter body; the key is the MD5 of nonce and token, the IV the nonce's first 16
 * bytes. Null when it fails.
 */
public class Cipher2 {
    public static byte[] encrypt(String nonce, byte[] plain, String token) {
        return run(Cipher.ENCRYPT_MODE, nonce, plain, token);
    }

    public static byte[] decrypt(String nonce, byte[] cryptor, String token) {
        return run(Cipher.DECRYPT_MODE, nonce, cryptor, token);
    }

    public static byte[] run(int mode, String nonce, byte[] data, String token) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            // A null token counts as empty, so the key is then the MD5 of the nonce alone; MD5's
            // 16 bytes make an AES-128 key.
            byte[] key = MessageDigest.getInstance("MD5").digest((nonce + (token == null ? "" : token)).getBytes(utf8));
            byte[] iv = new byte[16];
            byte[] nonceBytes = nonce.getBytes(utf8);
            // A nonce shorter than 16 UTF-8 bytes leaves the rest of the IV zero; e.g. a 10-byte
            // nonce fills iv[0..9] and iv[10..15] stay 0.
            System.arraycopy(nonceBytes, 0, iv, 0, Math.min(16, nonceBytes.length));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
