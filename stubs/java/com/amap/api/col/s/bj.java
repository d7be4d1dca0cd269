// Stand-in for the AMap SDK (com.amap.api.col.s.bj, its search part's SDK-setup error): not served.
package com.amap.api.col.s;

public class bj extends Exception {
    public bj(String message) {
        super(message);
    }
}
