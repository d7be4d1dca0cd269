package app.util;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密解密工具
 */
public class AesCryptoUtils {

    /**
     * 加密
     *
     * @param content 明文
     * @return String
     */
    public static String encryptString(String content) {
        if(TextUtils.isEmpty(content)){
            return "";
        }
        return encryptBytesToString(content.getBytes(), "YOUR_AES_KEY_16B".getBytes(), "AES/CBC/PKCS5Padding", "81D003D42BB54AA2".getBytes());
    }

    /**
     * 解密
     *
     * @param content 密文
     * @return String
     */
    public static String decryptString(String content) {
        String str = decryptHexString(content, "YOUR_AES_KEY_16B".getBytes(), "AES/CBC/PKCS5Padding", "81D003D42BB54AA2".getBytes());
        return str;
    }

    /**
     * 加密，结果转为十六进制字符串
     *
     * @param data           明文
     * @param key            秘钥
     * @param transformation 格式，如：AES/ECB/PKCS5Padding
     * @param iv             向量
     * @return String
     */
    public static String encryptBytesToString(byte[] data, byte[] key,
                                              String transformation, byte[] iv) {
        return HexEncoder.bytesToHex(encrypt(data, key, transformation, iv));
    }

    public static final char[] HEX_UPPER_DIGITS = new char[]{'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static final char[] HEX_LOWER_DIGITS = new char[]{'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};



    /**
     * 解密{@link #encryptBytesToString(byte[], byte[], String, byte[])}的结果
     *
     * @param data           十六进制密文
     * @param key            解密秘钥
     * @param transformation 格式，如：AES/ECB/PKCS5Padding
     * @param iv             向量
     * @return String
     */
    public static String decryptHexString(String data, byte[] key,
                                          String transformation, byte[] iv) {
        byte[] plain = decrypt(HexUtils.hexToBytes(data), key, transformation, iv);
        return plain == null ? null : new String(plain);
    }

    /**
     * 解密
     *
     * @param data           密文
     * @param key            解密秘钥
     * @param transformation 格式，如：AES/ECB/PKCS5Padding
     * @param iv             向量
     * @return byte[]
     */
    public static byte[] decrypt(byte[] data, byte[] key,
                                 String transformation, byte[] iv) {
        return aesCrypt(data, key, transformation, iv, false);
    }

    /**
     * 加密
     *
     * @param data           明文
     * @param key            秘钥
     * @param transformation 格式，如：AES/ECB/PKCS5Padding
     * @param iv             向量，传null或0长度时不使用
     * @return byte[]
     */
    public static byte[] encrypt(byte[] data, byte[] key,
                                 String transformation, byte[] iv) {
        return aesCrypt(data, key, transformation, iv, true);
    }

    /**
     * 加密或解密，失败时返回null
     *
     * @param data           数据
     * @param key            秘钥
     * @param transformation 格式，如：AES/ECB/PKCS5Padding
     * @param iv             向量，传null或0长度时不使用
     * @param encrypt        true为加密，false为解密
     * @return byte[]
     */
    public static byte[] aesCrypt(byte[] data, byte[] key, String transformation,
                                  byte[] iv, boolean encrypt) {
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }

        try {
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance(transformation);
            if (iv != null && iv.length != 0) {
                cipher.init(encrypt?Cipher.ENCRYPT_MODE:Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            } else {
                cipher.init(encrypt?Cipher.ENCRYPT_MODE:Cipher.DECRYPT_MODE, keySpec);
            }
            return cipher.doFinal(data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
