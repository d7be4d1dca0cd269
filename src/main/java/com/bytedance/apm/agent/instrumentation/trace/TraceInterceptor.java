/*
 * Adds trace headers to outgoing OkHttp requests when trace headers are enabled in ApmContext, and
 * keeps any header the caller already set. The traceparent value is built from the device id, the
 * app id and the current time, each turned into fixed-width hex by toPaddedHex. Random hex from
 * randomHex and a sampling flag from TraceSamplingConfig complete it. Errors while building the
 * headers are caught, and the request is sent anyway.
 */
package com.bytedance.apm.agent.instrumentation.trace;

import android.text.TextUtils;

import com.bytedance.apm.ApmContext;
import com.bytedance.apm.config.trace.TraceSamplingConfig;
import com.bytedance.apm.insight.ApmInsightAgent;
import com.bytedance.apm.log.ApmClientDepend;

import java.io.IOException;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class TraceInterceptor implements Interceptor {
    // Maps each character to the hex form of its numeric value, then cuts or zero-pads to the given length.
    private static String toPaddedHex(String digits, int length) {
        StringBuilder paddedHex = new StringBuilder();
        if (!TextUtils.isEmpty(digits)) {
            for (char ch : digits.toCharArray()) {
                // Digit characters map to themselves, so toPaddedHex("12", 6) gives "120000"; a
                // character with no numeric value gives -1, which appends "ffffffff".
                paddedHex.append(Integer.toHexString(Character.getNumericValue(ch)));
                // Stopping once past the limit avoids converting the rest of a long input; the
                // excess is trimmed below.
                if (paddedHex.length() > length) break;
            }
        }
        if (paddedHex.length() > length) {
            return paddedHex.substring(0, length);
        } else {
            while (paddedHex.length() < length) {
                paddedHex.append("0");
            }
        }
        return paddedHex.toString();
    }

    /**
     * Each nextInt(16) result is 0-15, so every loop step appends exactly one hex digit.
     */
    private static String randomHex(int length) {
        StringBuilder stringBuilder = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            stringBuilder.append(Integer.toHexString(random.nextInt(16)));
        }
        if (stringBuilder.length() > length) {
            return stringBuilder.substring(0, length);
        }
        return stringBuilder.toString();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException{
        if (ApmContext.isDebugMode()) {
            ApmClientDepend.e("ApmInsight", "intercept");
        }
        // When trace headers are disabled, the original request passes through unchanged.
        if (ApmContext.isTraceHeaderEnabled()) {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            try {
                // A traceparent header already set by the caller is kept rather than overwritten.
                if (TextUtils.isEmpty(request.header("x-rum-traceparent"))) {
                    long time1 = System.currentTimeMillis();
                    StringBuilder traceParent = new StringBuilder();
                    // Produces "00-", then a 32-character id (8 device, 6 app, 13 time, 5 random),
                    // "-", 16 random hex characters, "-" and the sampling flag; a 13-digit
                    // timestamp string is copied as it is, since decimal digits map to themselves.
                    traceParent.append("00").append("-")
                            .append(toPaddedHex(ApmInsightAgent.getDid(), 8))
                            .append(toPaddedHex(ApmContext.getAppId(), 6))
                            .append(toPaddedHex(Long.toString(System.currentTimeMillis()), 13))
                            .append(randomHex(5)).append("-")
                            .append(randomHex(16)).append("-");

                    if (TraceSamplingConfig.getInstance().sampled) {
                        traceParent.append("01");
                    } else {
                        traceParent.append("00");
                    }

                    if (ApmContext.isDebugMode()) {
                        ApmClientDepend.e("ApmInsight", "x-rum-traceparent time:" + (System.currentTimeMillis() - time1));
                    }

                    String traceParentStr = traceParent.toString();
                    builder.header("x-rum-traceparent", traceParentStr);

                    if (ApmContext.isDebugMode()) {
                        ApmClientDepend.e("ApmInsight", "x-rum-traceparent:" + traceParentStr);
                    }
                }

                // Only added when an app id exists; app id "1234" gives "app_id=1234,origin=rum".
                if (TextUtils.isEmpty(request.header("x-rum-tracestate")) && !TextUtils.isEmpty(ApmContext.getAppId())) {
                    String traceStateStr = "app_id=" + ApmContext.getAppId() + "," + "origin=rum";
                    builder.header("x-rum-tracestate", traceStateStr);
                    if (ApmContext.isDebugMode()) {
                        ApmClientDepend.e("ApmInsight", "x-rum-tracestate:" + traceStateStr);
                    }
                }

            } catch (Throwable throwable) {
                if (ApmContext.isDebugMode()) {
                    throwable.printStackTrace();
                }
            }
            request = builder.build();

            return chain.proceed(request);
        } else {
            return chain.proceed(chain.request());
        }
    }
}
