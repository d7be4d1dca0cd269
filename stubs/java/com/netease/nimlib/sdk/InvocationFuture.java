// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk;

/** The pending result of a service call; the callback runs on the main looper. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
