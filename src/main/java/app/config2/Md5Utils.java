/*
 * Hashes strings and byte arrays with MessageDigest, using an algorithm name decoded from a fixed
 * string unless the caller passes one. String input goes through computeMd5, which converts text
 * with CodecUtils.toBytes before hashing. The public wrappers differ mainly in how a failure
 * surfaces: an empty array after printing or reporting the error, or null from digest.
 */
package app.config2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要辅助方法。
 */
public final class Md5Utils {

    /**
     * 计算字符串的摘要并编码为字符串，输入为 null 时返回 null。
     */
    public static String md5Hex(String value) {
        if (value == null) {
            return null;
        }
        // md5BytesOrEmpty catches failures itself, so a failed digest is hex-encoded as an empty
        // array instead of raising an exception here.
        return CodecUtils.toHex(md5BytesOrEmpty(value));
    }

    /**
     * 计算字符串的摘要字节，失败时返回空数组。
     */
    public static byte[] md5Bytes(String value) {
        try {
            return computeMd5(value);
        } catch (Throwable t) {
            t.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * 执行摘要计算，输入为 null 时返回 null。
     */
    public static byte[] computeMd5(String value) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (value == null) {
            return null;
        }
        MessageDigest digest = MessageDigest.getInstance(CodecUtils.decodeString("ETUQ1"));
        digest.update(CodecUtils.toBytes(value));
        return digest.digest();
    }

    /**
     * 针对任意字节数组按指定算法计算摘要，失败时返回 null。
     */
    public static byte[] digest(byte[] input, String algorithm) {
        // Stays null if the lookup or hashing throws, for example for an unknown algorithm name or
        // a null input array, and the error is reported instead.
        byte[] output = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(input);
            output = digest.digest();
        } catch (Throwable e) {
            ErrorReporter.report(e, "MD5", "gmb");
        }
        return output;
    }

    /**
     * 对任意数据计算摘要，并编码为字符串。
     */
    public static String md5HexOfBytes(byte[] data) {
        return CodecUtils.toHex(digest(data, CodecUtils.decodeString("ETUQ1")));
    }

    /**
     * 针对字符串计算摘要，并以另一种编码返回字符串。
     */
    public static String md5HexFromString(String input) {
        // Encodes with CodecUtils.encode rather than toHex, and a failed digest reaches it as an
        // empty array.
        return CodecUtils.encode(md5Bytes(input));
    }

    /**
     * 计算字符串的摘要字节，失败时上报错误并返回空数组。
     */
    public static byte[] md5BytesOrEmpty(String value) {
        try {
            return computeMd5(value);
        } catch (Throwable t) {
            ErrorReporter.report(t, "MD5", "gmb");
            return new byte[0];
        }
    }
}
