// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
