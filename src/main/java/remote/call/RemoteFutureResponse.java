/*
 * Turns asynchronous network callbacks into a blocking response object exposed through the remote
 * stub interface. The callback methods fill the shared status, header, body-stream and statistics
 * fields, then count down two one-shot latches. Each getter blocks on its matching latch before
 * reading those fields. The headers latch guards the status code, message and headers, and the
 * result latch guards the body stream. onFinished releases both latches, so a request that ends
 * without headers or a result still unblocks every waiting getter.
 */
package remote.call;

import android.os.RemoteException;

import anet.channel.util.ErrorConstant;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import request.RequestConfig;

public class RemoteFutureResponse extends connection.RemoteConnection.Stub implements callback.FinishListener, callback.ResultListener, callback.HeadersListener {
    public RequestConfig config;
    public int statusCode;
    public String statusMessage;
    public Map<String, List<String>> headers;
    public ParcelableInputStreamImpl value;
    public CountDownLatch headersLatch = new CountDownLatch(1);
    public CountDownLatch resultLatch = new CountDownLatch(1);
    public Future<?> cancellable;
    public statistics.StatisticData statisticData;

    public RemoteFutureResponse(RequestConfig config) {
        this.config = config;
    }

    /**
     * Blocks until the latch opens or the wait expires. On expiry it cancels any registered future
     * before throwing, and an interrupt becomes the same exception type. Example: a 5000 ms
     * configured timeout waits at most 6000 ms.
     */
    public final void awaitLatch(CountDownLatch latch) throws RemoteException{
        try {
            if(!latch.await(config.getTimeout() + 1000, TimeUnit.MILLISECONDS)) { // one second beyond the configured timeout
                if(cancellable != null) {
                    cancellable.cancel(true);
                }
                throw createException("wait time out");
            }
        } catch (InterruptedException e) {
            throw createException("thread interrupt");
        }
    }

    public final RemoteException createException(String msg) {
        return new RemoteException(msg);
    }

    @Override
    public int getStatusCode() throws RemoteException {
        awaitLatch(headersLatch);
        return statusCode;
    }

    @Override
    public String getStatusMessage() throws RemoteException {
        awaitLatch(headersLatch);
        return statusMessage;
    }

    @Override
    public Map<String, List<String>> getHeaders() throws RemoteException {
        awaitLatch(headersLatch);
        return headers;
    }

    @Override
    public anetwork.channel.aidl.ParcelableInputStream getResult() throws RemoteException {
        awaitLatch(resultLatch);
        return value;
    }

    @Override
    public void cancel() throws RemoteException {
        if(cancellable != null) {
            cancellable.cancel(true);
        }
    }

    @Override
    public boolean onHeaders(int statusCode, Map<String, List<String>> rspHeaders, Object context) {
        this.statusCode = statusCode;
        this.statusMessage = anet.channel.util.ErrorConstant.getErrMsg(statusCode);
        this.headers = rspHeaders;
        // Released only after all three header fields are assigned, so readers woken here see them
        // set.
        headersLatch.countDown();
        return false;
    }

    @Override
    public void onFinished(callback.FinishEvent status, Object context) {
        statusCode = status.getCode();
        // A null description falls back to the message mapped from the final code, overwriting any
        // status recorded by onHeaders.
        statusMessage = status.getDesc() != null ? status.getDesc() : anet.channel.util.ErrorConstant.getErrMsg(statusCode);
        statisticData = status.getStatisticData();
        // Calls finish on the body stream only if onResult has already supplied one.
        if(value != null) {
            value.finish();
        }
        resultLatch.countDown();
        headersLatch.countDown();
    }

    public void setCancellable(Future<?> future) {
        this.cancellable = future;
    }

    @Override
    public void onResult(anetwork.channel.aidl.ParcelableInputStream callback, Object context) {
        // The cast requires the callback to be a ParcelableInputStreamImpl; any other
        // implementation throws ClassCastException here.
        value = (ParcelableInputStreamImpl) callback;
        resultLatch.countDown();
    }

    @Override
    public statistics.StatisticData getStatisticData() {
        return statisticData;
    }
}
