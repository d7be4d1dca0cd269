/*
 * Wraps another Request and hands its encrypt call to a replaceable CipherStage, so the byte
 * transformation can change without touching callers.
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

public final class CryptoFilter extends Request {
    /**
     * Public and mutable; it starts as a CipherDecoder, and any stage assigned later takes effect
     * on the next encrypt call.
     */
    public CipherStage delegate = new CipherDecoder();

    public CryptoFilter(Request request) {
        super(request);
    }

    @Override
    public final byte[] encrypt(byte[] data)
            throws CertificateException, NoSuchAlgorithmException,
            IOException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // Both the bytes and any exception come straight from the stage. Nothing is added or
        // checked here.
        return delegate.process(data);
    }
}
