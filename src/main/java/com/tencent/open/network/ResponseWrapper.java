/*
 * Adapts an OkHttp Response to the NetworkResponse interface. It captures the status code, the
 * body content length and the caller-supplied request size when it is built, and reads the body
 * text lazily on the first request.
 */
package com.tencent.open.network;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

class ResponseWrapper implements NetworkResponse {
    private String body = null;
    private Response response;

    private int contentLength;

    private int statusCode;

    private int requestSize;

    public ResponseWrapper(Response response, int requestSize) {
        this.response = response;
        this.requestSize = requestSize;
        this.statusCode = response.code();
        ResponseBody responseBody = this.response.body();
        // A missing body gives 0. An unknown length comes back from OkHttp as -1 and is stored as
        // is, after the long is narrowed to int.
        this.contentLength = responseBody != null ? (int) responseBody.contentLength() : 0;
    }

    @Override
    public String getBody() throws IOException {
        // The text is cached because an OkHttp body can be read only once. A missing body is
        // stored as an empty string, so later calls skip the read.
        if (this.body == null) {
            ResponseBody responseBody = this.response.body();
            if (responseBody != null) {
                this.body = responseBody.string();
            }
            if (this.body == null) {
                this.body = "";
            }
        }
        return this.body;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getSimpleName());
        stringBuilder.append('@');
        stringBuilder.append(hashCode());
        // This prints null until getBody has been called.
        stringBuilder.append(this.body);
        stringBuilder.append(this.statusCode);
        stringBuilder.append(this.requestSize);
        stringBuilder.append(this.contentLength);
        return stringBuilder.toString();
    }

    @Override
    public int getContentLength() {
        return this.contentLength;
    }

    @Override
    public int getRequestSize() {
        return this.requestSize;
    }

    @Override
    public int getStatusCode() {
        return this.statusCode;
    }
}
