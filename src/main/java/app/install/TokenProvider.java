/*
 * Supplies a token string on request through its one method.
 */
package app.install;

public interface TokenProvider {
    String fetchToken();
}
