// Stand-in for the AMap SDK (com.amap.api.col._3l, its HTTP client to AMap's log server): not served, and no
// such server is reachable: plain, every request fails with an IOException.
package com.amap.api.col._3l;

import java.io.IOException;

public final class Ou30078O08OOo_2 {
    private Ou30078O08OOo_2() {
    }

    /** Prepares the client. */
    public static void 〇Ooo() {
    }

    /** Sends the request and returns the server's answer. */
    public static Response 〇o0〇o0(OoO08o_2 request) throws IOException {
        throw new IOException("AMap log server not reachable");
    }

    /** A server answer; O8〇oO8〇88 is its body. */
    public static final class Response {
        public byte[] O8〇oO8〇88;
    }
}
