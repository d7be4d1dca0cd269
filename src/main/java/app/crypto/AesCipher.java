/*
 * AES-CBC encryption of strings to and from uppercase hex text. The key and IV are produced at
 * call time by passing built-in bytes through Rc4.decrypt, and encryptAes and decryptAes both use
 * that same IV. The string methods swallow every exception and return null instead.
 */
package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

	/**
	 * Returns null on any failure, including a null content, because the NullPointerException from
	 * getBytes is caught. The bytes use the platform default charset.
	 */
	public static String encryptToHex(String content) {
		byte[] bContent = null;
		try {
			bContent = encryptAes(getAesKey(), content.getBytes());
		} catch (Exception e) {
		}
		if (bContent != null) {
			return toHex(bContent);
		} else {
			return null;
		}
	}

	public static byte[] encryptAes(byte[] kbytes, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(kbytes, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(
				getAesIv()));
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	/**
	 * Returns null on bad hex, a wrong key, or a padding failure, since doFinal throws and the
	 * catch is empty.
	 */
	public static String decryptFromHex(String encrypted) {
		String result = null;
		try {
			byte[] bResult = decryptAes(getAesKey(), fromHex(encrypted));
			result = new String(bResult);
		} catch (Exception e) {
		}
		return result;
	}

	public static byte[] decryptAes(byte[] key, byte[] encrypted)
			throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
				getAesIv()));
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	/**
	 * Each pair of characters becomes one byte, so an odd trailing character is ignored. For
	 * example, "FF" parses to 255, and byteValue turns it into -1. A non-hex pair throws
	 * NumberFormatException.
	 */
	public static byte[] fromHex(String byteHex) {
		int iLen = byteHex.length();
		byte[] res = new byte[iLen / 2];
		for (int i = 0; i < res.length; i++) {
			res[i] = (Integer
					.valueOf(byteHex.substring(2 * i, 2 * i + 2), 16))
					.byteValue();
		}
		return res;
	}

	/**
	 * A null array gives an empty string, not null.
	 */
	public static String toHex(byte[] byteArray) {
		if (byteArray == null) {
			return "";
		}
		StringBuffer hexString = new StringBuffer(2 * byteArray.length);
		for (int i = 0; i < byteArray.length; i++) {
			appendHexByte(hexString, byteArray[i]);
		}
		return hexString.toString();
	}

	/**
	 * The mask after the shift strips sign extension. For b = -1 (0xFF), (b >> 4) & 0x0f = 15, so
	 * "FF" is appended.
	 */
	public static void appendHexByte(StringBuffer strbuf, byte b) {
		strbuf.append("0123456789ABCDEF".charAt((b >> 4) & 0x0f));
		strbuf.append("0123456789ABCDEF".charAt(b & 0x0f));
	}

	public static byte[] getAesIv() {
		byte[] result = null;
		try {
			byte[] bIvBase64 = "IUQSvE6r1TfFPdPEjfklLw==" .getBytes("UTF-8");
			// Flag 2 is Base64.NO_WRAP. The decoded bytes are then run through Rc4.decrypt to get
			// the IV.
			bIvBase64 = android.util.Base64.decode(bIvBase64, 2);
			if (bIvBase64 != null) {
				result = Rc4.decrypt(bIvBase64);
			}
		} catch (Exception ex) {
		}
		// If decoding failed, a fixed 16-byte array is used, so the cipher always receives an IV
		// of AES block size.
		if (result == null) {
			result = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		}
		return result;
	}
	
	public static byte[] getAesKey() throws Exception {
		// Placeholder for the RC4-encrypted key bytes.
		byte [] kbytes = new byte[16];
		// The 16 bytes are XORed with the RC4 keystream, giving a 16-byte AES key. If Rc4.decrypt
		// returns null, SecretKeySpec throws, and the caller's catch absorbs it.
		kbytes = Rc4.decrypt(kbytes);
		return kbytes;
	}
}
