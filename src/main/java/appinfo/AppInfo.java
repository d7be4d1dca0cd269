package appinfo;

/** What the host app tells the SDK about itself; sent with the SDK's requests. */
public interface AppInfo {
    long getAid();

    String getChannel();

    String getFallbackChannel();

    String getAppName();

    int getVersionCode();

    String getVersionName();

    int getManifestVersionCode();

    int getUpdateVersionCode();

    String getAbVersion();

    String getAbClient();

    String getAbGroup();

    String getAbFeature();

    long getAbFlag();
}
