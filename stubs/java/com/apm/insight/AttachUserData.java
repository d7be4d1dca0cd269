// Stand-in for ByteDance APM Insight (com.apm.insight.AttachUserData): not served; plain, no network.
package com.apm.insight;

/** Extra user data attached to a crash report. */
public interface AttachUserData {
}
