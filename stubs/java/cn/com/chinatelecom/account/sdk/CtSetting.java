// Stand-in for China Telecom's one-click sign-in SDK (cn.com.chinatelecom.account.sdk.CtSetting, request
// timeouts in milliseconds): not served.
package cn.com.chinatelecom.account.sdk;

public class CtSetting {
    public final int connTimeout;
    public final int readTimeout;
    public final int totalTimeout;

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }
}
