/*
 * Computes message digests of files, strings and byte arrays with MessageDigest. Most helpers take
 * the algorithm name from CodecUtils.decodeString and turn the result into text through
 * CodecUtils. md5Utf8Bytes is the core string digest that the byte and text wrappers call.
 * Failures are swallowed: they are reported through ErrorReporter or printed, then returned as
 * null or an empty array, so callers must check the result.
 */
package app.location;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要算法工具
 */
public final class DigestUtils {
    public static String md5OfFile(String filePath) {
        FileInputStream is = null;
        try {
            String retStr = null;
            // A null or empty path, or a path that is not a regular file, returns null rather than
            // throwing.
            if(TextUtils.isEmpty(filePath))
                return null;
            File file = new File(filePath);
            if (!file.isFile() || !file.exists())
                return null;
            // Reads in 2048-byte chunks and feeds only the bytes actually read, so a short final
            // chunk does not add stale bytes left in the buffer.
            byte[] buffer = new byte[2048];
            int length;
            MessageDigest digester = MessageDigest.getInstance(CodecUtils.decodeString("ETUQ1"));
            is = new FileInputStream(file);
            while ((length = is.read(buffer)) != -1) {
                digester.update(buffer, 0, length);
            }
            byte[] bytes = digester.digest();
            retStr = CodecUtils.toHexString(bytes);
            return retStr;
        } catch (Throwable e) {
            ErrorReporter.reportError(e, "MD5", "gfm");
        } finally {
            try {
                // Closing happens in finally, so the stream is released whether hashing succeeded
                // or failed.
                if (is != null)
                    is.close();
            } catch (IOException e) {
                ErrorReporter.reportError(e, "MD5", "gfm");
            }
        }
        return null;
    }

    public static byte[] md5Bytes(String str) {
        try {
            byte[] bytes = md5Utf8Bytes(str);
            return bytes;
        } catch (Throwable e) {
            ErrorReporter.reportError(e, "MD5", "gmb");
            // An error gives an empty array, but a null input gives null because md5Utf8Bytes
            // returns null without throwing.
            return new byte[0];
        }
    }

    public static byte[] md5BytesQuiet(String str) {
        try {
            return md5Utf8Bytes(str);
        } catch (Throwable t) {
            // Same contract as md5Bytes, except the failure is printed instead of reported.
            t.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * The second argument is the algorithm name. An unknown name is reported and null is returned.
     */
    public static byte[] digest(byte[] bytes, String randomStr) {
        byte[] _digest = null;
        try {
            MessageDigest digester = MessageDigest.getInstance(randomStr);
            digester.update(bytes);
            _digest = digester.digest();
        } catch (Throwable e) {
            ErrorReporter.reportError(e, "MD5", "gmb");
        }
        return _digest;
    }

    public static String md5Hex(byte[] bytes) {
        return CodecUtils.toHexString(digest(bytes, CodecUtils.decodeString("ETUQ1")));
    }

    public static String md5HexOfString(String str) {
        // A null string short-circuits to null. If hashing failed, the hex text comes from an
        // empty array.
        return str == null ? null : CodecUtils.toHexString(md5Bytes(str));
    }

    public static String md5HexQuiet(String string) {
        // Unlike md5HexOfString, there is no null check, and the bytes are rendered with
        // encodeBytes rather than toHexString.
        return CodecUtils.encodeBytes(md5BytesQuiet(string));
    }

    /**
     * Checked exceptions propagate to the caller. A null string returns null, and the
     * string-to-bytes conversion is left to CodecUtils.stringToBytes.
     */
    public static byte[] md5Utf8Bytes(String str)
        throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (str == null)
            return null;
        MessageDigest md5_digester = MessageDigest.getInstance(CodecUtils.decodeString("ETUQ1"));
        md5_digester.update(CodecUtils.stringToBytes(str));
        return md5_digester.digest();
    }

}
