/*
 * Checked audio exception whose getType always returns INVALID_OUTPUT_FILE.
 */
package com.evvofen.yumeng.audio.exception;

public class InvalidOutputFile extends AppException {
    @Override
    public int getType() {
        return INVALID_OUTPUT_FILE;
    }
}
