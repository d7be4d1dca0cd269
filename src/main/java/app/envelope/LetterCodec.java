/*
 * Packs a Letter into length-prefixed chunks and unpacks those chunks back into a Letter. It can
 * compress the body, and when the codec is built with encrypted true, it encrypts the body with
 * this instance's nonce and a caller token. encode compresses before encrypting, and unpack
 * decrypts before decompressing, so the two run in mirror order. unpack passes the instance's own
 * nonce to decrypt, which is the same value encode passed to encrypt on that instance.
 */
package app.envelope;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

import app.codec.Cipher2;
import app.codec.Compressor;
import app.codec.KeyDeriver;
import app.config.GatewayConfig;
import app.net.util.ErrorLogger;
import app.net.util.RandomStrings;

public final class LetterCodec {
    public boolean encrypted;
    public String nonce;

    public LetterCodec(boolean encrypted) {
        this.encrypted = encrypted;
        // Each codec instance gets a fresh 24-character random nonce, which both encode and unpack
        // read.
        this.nonce = RandomStrings.randomString(24);
    }

    // Each chunk is written as a 5-digit decimal length followed by its bytes.
    public static byte[] pack(byte[]... bufs) {
        // A null or empty argument list yields null rather than an empty array. A null element
        // inside bufs throws inside the try, so it also yields null after logging.
        if (bufs == null || bufs.length == 0) return null;

        ByteArrayOutputStream bout = null;
        DataOutputStream dou = null;
        byte[] out = null;
        try {
            bout = new ByteArrayOutputStream();
            dou = new DataOutputStream(bout);
            for (byte[] b : bufs) {
                // Lengths use five digits, e.g. 42 becomes "00042", so unpack's fixed 5-byte read
                // only holds for chunks under 100000 bytes; a longer chunk leaves null.
                if (b.length > 99999) {
                    throw new IllegalArgumentException("chunk longer than 99999 bytes");
                }
                // For example, a 3-byte chunk "xyz" is written as "00003xyz", and packing envelope
                // "ab" followed by it gives "00002ab00003xyz".
                String bLengthStr = formatLength(b.length);
                dou.write(bLengthStr.getBytes());
                dou.write(b);
            }
            dou.flush();
            out = bout.toByteArray();
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            try {
                if (bout != null) {
                    bout.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (dou != null) {
                    dou.close();
                }
            } catch (Exception ignored) {
            }
        }
        return out;
    }

    public static int parseLength(String intStr) {
        // Any non-digit header makes this throw NumberFormatException, which unpack catches and
        // logs.
        return Integer.parseInt(intStr);
    }

    public static String formatLength(int length) {
        // Locale.US keeps the digits ASCII, so the 5-byte header matches what parseLength reads
        // back.
        return String.format(Locale.US, "%05d", length);
    }

    /**
     * Reads the first chunk as the envelope and the second as the body. Any failure is logged, and
     * whatever was read up to that point is returned.
     */
    public Letter unpack(EncodedPayload encodeData, String token) {
        ByteArrayInputStream bout = null;
        String en = null;
        String bo = null;
        try {
            bout = new ByteArrayInputStream(encodeData.getData());
            byte[] len = new byte[5];
            bout.read(len);
            String lenStr = new String(len);
            int eLen = parseLength(lenStr);
            byte[] envelop = new byte[eLen];
            bout.read(envelop);
            en = new String(envelop);

            len = new byte[5];
            bout.read(len);
            lenStr = new String(len);
            eLen = parseLength(lenStr);
            // A zero-length body leaves bo null, so an empty body comes back as null, not as an
            // empty string.
            if (eLen > 0) {
                byte[] body = new byte[eLen];
                bout.read(body);
                if (this.encrypted) {
                    body = decrypt(this.nonce, body, token);
                }
                // The payload flag records compression, so decompression runs after decryption,
                // which reverses encode's order.
                if (encodeData.isEncrypted()) {
                    body = Compressor.decompress(body);
                }
                bo = new String(body);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        } finally {
            try {
                if (bout != null) {
                    bout.close();
                }
            } catch (Exception ignored) {
            }
        }
        // Returns null only when neither the envelope nor the body was read, for example when the
        // first header fails to parse.
        return (en == null && bo == null) ? null : new Letter(en, bo);
    }

    public EncodedPayload encode(Letter letter, boolean enableCompression, String token) {
        if (letter == null) {
            return null;
        }
        String en = letter.getEnvelope();
        String bo = letter.getBody();
        byte[] envelope = en == null ? new byte[0] : en.getBytes();
        byte[] body = bo == null ? new byte[0] : bo.getBytes();

        // If compression throws, the uncompressed body is used and the flag is cleared, so unpack
        // will not try to decompress it.
        if (enableCompression) {
            try {
                body = Compressor.compress(body);
            } catch (Exception e) {
                enableCompression = false;
            }
        }

        // Encrypted payloads carry three chunks: the envelope, a key derived from the nonce and
        // the configured public key, and the encrypted body. Plain payloads carry only the
        // envelope and the body.
        byte[] data = this.encrypted
                ? pack(envelope, deriveKey(this.nonce, GatewayConfig.PUBLIC_KEY), encrypt(this.nonce, body, token))
                : pack(envelope, body);
        return new EncodedPayload(enableCompression, data);
    }

    public static byte[] deriveKey(final String nonce, final String publicKey) {
        return KeyDeriver.deriveKey(nonce, publicKey);
    }

    public static byte[] encrypt(final String nonce, final byte[] plain, final String token) {
        return Cipher2.encrypt(nonce, plain, token);
    }

    public static byte[] decrypt(final String nonce, final byte[] cryptor, final String token) {
        return Cipher2.decrypt(nonce, cryptor, token);
    }
}
