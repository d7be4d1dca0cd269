/*
 * Holds an on/off flag, a gateway endpoint URL and a Base64-encoded public key, all public static
 * and non-final, so any code can reassign them at runtime.
 */
package app.config;

public class GatewayConfig {
    public static boolean enabled = false;
    public static String GATEWAY_URL = "https://mobilegw.alipay.com/mgw.htm";
    public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
}
