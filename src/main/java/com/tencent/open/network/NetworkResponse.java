package com.tencent.open.network;

import java.io.IOException;

/**
 * The answer to one request: status, body text and the sizes sent and received.
 */
public interface NetworkResponse {
    String getBody() throws IOException;

    int getContentLength();

    int getRequestSize();

    int getStatusCode();
}
