// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk.mixpush;

public class NoDisturbConfig {
    public boolean open;
    public String startTime;
    public String stopTime;

    public boolean isOpen() {
        return open;
    }
}
