/*
 * Builds a chain of byte-array transforms in which each stage holds a link to the next one.
 * Calling process on the head first recurses to the tail, and each stage then applies its own
 * transform on the way back. For a chain A → B → C, the input passes through C, then B, then A.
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

public abstract class CipherStage {
    /**
     * Tail link of the chain; null marks the last stage, which transforms the raw input directly.
     */
    public CipherStage next;
    public CipherStage() {
    }

    public CipherStage(CipherStage next) {
        this.next = next;
    }

    // Runs the chained stage first, then this stage's transform on its output.
    public final byte[] process(byte[] input) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
        CipherStage selfNext = this.next;
        byte[] fromNext = input;
        if(selfNext != null) {
            fromNext = selfNext.process(input);
        }

        return this.transform(fromNext);
    }
    /**
     * Receives either the caller's input (last stage) or the output of the chained stage, and
     * returns the bytes handed back up the chain.
     */
    public abstract byte[] transform(byte[] input) throws CertificateException, NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException;
}
