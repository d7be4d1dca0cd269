// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Incoming messages it ignores are neither stored nor reported. */
public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
