// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
