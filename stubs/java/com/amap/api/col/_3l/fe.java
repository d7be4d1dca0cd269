// Stand-in for the AMap SDK (com.amap.api.col._3l.fe, its SDK-setup error): not served.
package com.amap.api.col._3l;

public class fe extends Exception {
    public fe(String message) {
        super(message);
    }
}
