package holder;

/** App-wide state the monitoring parts share: when the network last came back. */
public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private volatile long networkAvailableAt;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void onNetworkAvailable() {
        networkAvailableAt = System.currentTimeMillis();
    }
}
