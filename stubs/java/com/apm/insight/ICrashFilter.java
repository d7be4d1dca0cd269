// Stand-in for ByteDance APM Insight (com.apm.insight.ICrashFilter): not served; plain, no network.
package com.apm.insight;

/** Decides whether a crash is reported. */
public interface ICrashFilter {
}
