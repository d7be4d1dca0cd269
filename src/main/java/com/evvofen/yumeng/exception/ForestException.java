/*
 * Exception that carries an integer error code alongside its message. When no usable message is
 * supplied, the message is looked up from string resources by code through getApiExceptionMessage,
 * which needs the App instance. Codes without a mapping fall back to the unknown-error resource.
 */
package com.evvofen.yumeng.exception;

import android.text.TextUtils;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultArray;
import com.evvofen.yumeng.bean.ResultObject;

public class ForestException extends Exception {
    /**
     * Set by every constructor; the message-only constructor stores 45499.
     */
    private int errorCode;
    public ForestException(String message) {
        super(message);
        //未知错误
        setErrorCode(45499);
    }

    public ForestException(int errorCode, String message) {
        super(message);
        setErrorCode(errorCode);
    }

    public ForestException(int errorCode) {
        // Delegating here first stores 45499, which the next line overwrites with the given code.
        this(getApiExceptionMessage(errorCode));
        setErrorCode(errorCode);
    }

    public ForestException(ResultObject result) {
        // A non-empty server msg is used only when ret is not 1. For ret 1 or an empty msg, the
        // resource text for ret is used; for example, ret 1 yields request_error_interface_error.
        this((!TextUtils.isEmpty(result.getMsg()) && result.getRet()!=1) ? result.getMsg() : getApiExceptionMessage(result.getRet()));
        setErrorCode(result.getRet());
    }

    public ForestException(ResultArray result) {
        this((!TextUtils.isEmpty(result.getMsg()) && result.getRet()!=1) ? result.getMsg() : getApiExceptionMessage(result.getRet()));
        setErrorCode(result.getRet());
    }

    /**
     * Unmatched codes, such as 0, get request_error_unknown_error.
     */
    private static String getApiExceptionMessage(int statusCode) {
        int resId;
        switch (statusCode) {
            case 10000:
                resId = R.string.request_error_login_invalid;
                break;
            case 45401:
                resId = R.string.request_error_time_out;
                break;
            case 45402:
                resId = R.string.request_error_connect_fail;
                break;
            case 45403:
                resId = R.string.request_error_sever_error;
                break;
            case 45404:
                resId = R.string.request_error_http_error;
                break;
            case 45405:
                resId = R.string.request_error_parse_error;
                break;
            case 45406:
                resId = R.string.request_error_security_error;
                break;
            case 1:
                resId = R.string.request_error_interface_error;
                break;
            default:
                //未知错误
                resId = R.string.request_error_unknown_error;
                break;
        }
        return App.getInstance().getString(resId);
    }

    private void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    public int getErrorCode() {
        return this.errorCode;
    }
}
