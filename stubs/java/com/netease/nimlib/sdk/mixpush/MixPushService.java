// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    NoDisturbConfig getPushNoDisturbConfig();

    InvocationFuture<Void> setPushNoDisturbConfig(boolean open, String startTime, String stopTime);
}
