// Stands in for the NetEase NIM SDK; the IM server is replaced in-process (see NimServer).
package com.netease.nimlib.sdk.msg.attachment;

/** Turns the wire form of a custom attachment back into an attachment. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
