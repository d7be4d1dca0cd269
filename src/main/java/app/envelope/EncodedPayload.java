/*
 * Holds packed bytes and a flag; LetterCodec.encode sets the flag from whether compression
 * succeeded, and unpack reads it to decide on decompression.
 */
package app.envelope;

public final class EncodedPayload {
    public final boolean encrypted;
    public final byte[] data;

    public EncodedPayload(boolean encrypted, byte[] data) {
        this.encrypted = encrypted;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
