// Backend stand-in (test-only local server replacing the app's unavailable backend):
// the one place that applies the app's parameter/response encryption (app.util.AesCryptoUtils).
package backend;

import app.util.AesCryptoUtils;

final class Codec {
    private Codec() {
    }

    /** The form field "params" (hex AES) back to the plain "a=b&c=d" text the app encrypted. */
    static String decrypt(String hex) {
        return AesCryptoUtils.decryptString(hex);
    }

    /** A reply body in the form ResponseDecryptInterceptor reads: {"mxtDl": hex AES of the JSON}. */
    static String encrypt(String json) {
        return AesCryptoUtils.encryptString(json);
    }
}
