/*
 * Checked audio exception whose getType always returns PLAYER_DATA_SOURCE_EXCEPTION.
 */
package com.evvofen.yumeng.audio.exception;

public class PlayerDataSourceException extends AppException {
    @Override
    public int getType() {
        return PLAYER_DATA_SOURCE_EXCEPTION;
    }
}
