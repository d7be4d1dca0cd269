/*
 * Abstract base for the audio checked exceptions. Each subclass reports one of the integer type
 * codes declared here through getType.
 */
package com.evvofen.yumeng.audio.exception;

public abstract class AppException extends Exception {

    public static final int INVALID_OUTPUT_FILE = 1;
    public static final int RECORDER_INIT_EXCEPTION = 2;
    public static final int PLAYER_DATA_SOURCE_EXCEPTION = 3;
    public static final int READ_PERMISSION_DENIED = 4;

    public abstract int getType();
}
