package app.codec;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.net.util.ErrorLogger;

/**
 * Hands the nonce to the gateway: encrypted with its RSA public key (Base64 X.509), so only it can
 * derive the body key.
 */
public class KeyDeriver {
    public static byte[] deriveKey(String nonce, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(nonce.getBytes(Charset.forName("UTF-8")));
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
