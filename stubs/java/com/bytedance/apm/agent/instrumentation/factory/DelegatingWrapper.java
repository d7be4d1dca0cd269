// Stand-in for ByteDance APM Insight (com.bytedance.apm.agent.instrumentation.factory.DelegatingWrapper): not
// served; it only forwards each OkHttp call event to the app's own listener, if any (nothing is recorded).
package com.bytedance.apm.agent.instrumentation.factory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public final class DelegatingWrapper extends EventListener {
    private final EventListener delegate;

    public DelegatingWrapper(EventListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void callStart(Call call) {
        if (delegate != null) delegate.callStart(call);
    }

    @Override
    public void dnsStart(Call call, String a) {
        if (delegate != null) delegate.dnsStart(call, a);
    }

    @Override
    public void dnsEnd(Call call, String a, List<InetAddress> b) {
        if (delegate != null) delegate.dnsEnd(call, a, b);
    }

    @Override
    public void connectStart(Call call, InetSocketAddress a, Proxy b) {
        if (delegate != null) delegate.connectStart(call, a, b);
    }

    @Override
    public void secureConnectStart(Call call) {
        if (delegate != null) delegate.secureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(Call call, Handshake a) {
        if (delegate != null) delegate.secureConnectEnd(call, a);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress a, Proxy b, Protocol c) {
        if (delegate != null) delegate.connectEnd(call, a, b, c);
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress a, Proxy b, Protocol c, IOException d) {
        if (delegate != null) delegate.connectFailed(call, a, b, c, d);
    }

    @Override
    public void connectionAcquired(Call call, Connection a) {
        if (delegate != null) delegate.connectionAcquired(call, a);
    }

    @Override
    public void connectionReleased(Call call, Connection a) {
        if (delegate != null) delegate.connectionReleased(call, a);
    }

    @Override
    public void requestHeadersStart(Call call) {
        if (delegate != null) delegate.requestHeadersStart(call);
    }

    @Override
    public void requestHeadersEnd(Call call, Request a) {
        if (delegate != null) delegate.requestHeadersEnd(call, a);
    }

    @Override
    public void requestBodyStart(Call call) {
        if (delegate != null) delegate.requestBodyStart(call);
    }

    @Override
    public void requestBodyEnd(Call call, long a) {
        if (delegate != null) delegate.requestBodyEnd(call, a);
    }

    @Override
    public void requestFailed(Call call, IOException a) {
        if (delegate != null) delegate.requestFailed(call, a);
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (delegate != null) delegate.responseHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(Call call, Response a) {
        if (delegate != null) delegate.responseHeadersEnd(call, a);
    }

    @Override
    public void responseBodyStart(Call call) {
        if (delegate != null) delegate.responseBodyStart(call);
    }

    @Override
    public void responseBodyEnd(Call call, long a) {
        if (delegate != null) delegate.responseBodyEnd(call, a);
    }

    @Override
    public void responseFailed(Call call, IOException a) {
        if (delegate != null) delegate.responseFailed(call, a);
    }

    @Override
    public void callEnd(Call call) {
        if (delegate != null) delegate.callEnd(call);
    }

    @Override
    public void callFailed(Call call, IOException a) {
        if (delegate != null) delegate.callFailed(call, a);
    }
}
