/*
 * Checked audio exception whose getType always returns RECORDER_INIT_EXCEPTION.
 */
package com.evvofen.yumeng.audio.exception;

public class RecorderInitException extends AppException {
    @Override
    public int getType() {
        return RECORDER_INIT_EXCEPTION;
    }
}
