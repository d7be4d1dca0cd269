// Stand-in for the AMap SDK (com.amap.api.col._3l, a log-upload request: body and label): not served.
package com.amap.api.col._3l;

public class OoO08o_2 {
    public final byte[] body;
    public final String label;

    public OoO08o_2(byte[] body, String label) {
        this.body = body;
        this.label = label;
    }
}
