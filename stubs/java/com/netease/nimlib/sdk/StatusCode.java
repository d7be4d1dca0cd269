// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, LOGINING, LOGINED, KICKOUT;

    /** True when the client is shut out and only a new manual login helps (kicked by another device). */
    public boolean wontAutoLoginForever() {
        return this == KICKOUT;
    }
}
