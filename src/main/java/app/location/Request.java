/*
 * Builds a request body through a linked chain of stages. process first runs the chained stage
 * recursively, so the innermost stage handles the raw input and each outer stage works on its
 * inner stage's output. Each stage then applies buildPayload and encrypt. Both hooks pass their
 * data through unchanged unless a subclass overrides them.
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

/**
 * A chain of request body stages: the chained request runs first, then this one builds its
 * payload from that output and encrypts it.
 */
public abstract class Request {
    public Request next;

    public Request() {
    }

    public Request(Request next) {
        this.next = next;
    }

    public byte[] process(byte[] input) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        // For A chained to B, A.process(x) first computes y = B.encrypt(B.buildPayload(x)) and
        // then returns A.encrypt(A.buildPayload(y)).
        byte[] data = next != null ? next.process(input) : input;
        byte[] payload = buildPayload(data);
        // A null payload skips encryption and returns null, and any outer stage then gets null as
        // its data.
        return payload == null ? null : encrypt(payload);
    }

    public byte[] buildPayload(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return data;
    }

    public byte[] encrypt(byte[] data) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        return data;
    }
}
