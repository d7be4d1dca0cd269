// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk;

/** Folds the three outcomes into one onResult(code, result, exception); success is code 200. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
