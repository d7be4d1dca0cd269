// Stand-in for Umeng common SDK (com.umeng.commonsdk.statistics.common.DataHelper): not served.
package com.umeng.commonsdk.statistics.common;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DataHelper {
    /** The throwable's stack trace, with its causes, as text. */
    public static String convertExceptionToString(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter out = new StringWriter();
        throwable.printStackTrace(new PrintWriter(out));
        return out.toString();
    }
}
