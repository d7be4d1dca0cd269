package app.envconfig;

/** Which payment gateway environment is used: the live one unless a sandbox is switched on. */
public final class Sandbox {
    private static boolean sandbox;
    private static boolean downloadSandbox;

    public static boolean isSandbox() {
        return sandbox;
    }

    public static boolean isDownloadSandbox() {
        return downloadSandbox;
    }
}
