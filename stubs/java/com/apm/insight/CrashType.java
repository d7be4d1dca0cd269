// Stand-in for ByteDance APM Insight (com.apm.insight.CrashType): not served; plain, no network.
package com.apm.insight;

public enum CrashType {
    LAUNCH("launch"),
    JAVA("java"),
    CUSTOM_JAVA("custom_java"),
    NATIVE("native"),
    ANR("anr"),
    DART("dart"),
    ALL("all");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
