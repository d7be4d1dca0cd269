// Stand-in for ByteDance APM Insight (com.apm.insight.ICommonParams): not served; plain, no network.
package com.apm.insight;

/** The app's common fields sent with each crash report. */
public interface ICommonParams {
}
