/*
 * A ByteCodec whose transform step decodes bytes with CipherUtil.decode; the second constructor
 * hands another ByteCodec to the superclass.
 */
package app.location;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class CipherDecoder extends ByteCodec {

    public CipherDecoder() {
    }

    public CipherDecoder(ByteCodec byteCodec) {
        super(byteCodec);
    }

    /**
     * Passes the data straight to CipherUtil.decode and declares the certificate, key, padding and
     * I/O exceptions so they reach the caller unchanged.
     */
    @Override
    public final byte[] transform(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return CipherUtil.decode(data);
    }
}
