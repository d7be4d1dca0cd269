package app.verify;

/**
 * Carries the request that event verification runs for.
 */
public class VerifyListener {
    public final VerifyRequest config;

    public VerifyListener(VerifyRequest config) {
        this.config = config;
    }
}
