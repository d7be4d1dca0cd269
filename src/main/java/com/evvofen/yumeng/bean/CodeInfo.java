package com.evvofen.yumeng.bean;

/**
 * Invite-code details inside CheckInviteCodeBean; nothing reads its fields.
 */
public class CodeInfo {
}
