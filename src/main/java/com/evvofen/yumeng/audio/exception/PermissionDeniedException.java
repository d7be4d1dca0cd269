/*
 * Checked audio exception whose getType always returns READ_PERMISSION_DENIED.
 */
package com.evvofen.yumeng.audio.exception;

public class PermissionDeniedException extends AppException {
    @Override
    public int getType() {
        return READ_PERMISSION_DENIED;
    }
}
