// Stand-in for ByteDance APM Insight (com.bytedance.apm.insight.ApmInsightInitConfig): not served; plain, no network.
package com.bytedance.apm.insight;

public final class ApmInsightInitConfig {
    final String aid;
    final boolean debugMode;
    final String channel;

    ApmInsightInitConfig(Builder b) {
        aid = b.aid;
        debugMode = b.debugMode;
        channel = b.channel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        String aid;
        boolean debugMode;
        String channel;

        public Builder aid(String aid) {
            this.aid = aid;
            return this;
        }

        /**
         * This and the other monitor switches below ignore their argument in this stub; in APM
         * Insight each one turns its monitor on or off.
         */
        public Builder blockDetect(boolean on) {
            return this;
        }

        public Builder seriousBlockDetect(boolean on) {
            return this;
        }

        public Builder fpsMonitor(boolean on) {
            return this;
        }

        public Builder enableWebViewMonitor(boolean on) {
            return this;
        }

        public Builder memoryMonitor(boolean on) {
            return this;
        }

        public Builder batteryMonitor(boolean on) {
            return this;
        }

        public Builder cpuMonitor(boolean on) {
            return this;
        }

        public Builder debugMode(boolean on) {
            this.debugMode = on;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder enableLogRecovery(boolean on) {
            return this;
        }

        public ApmInsightInitConfig build() {
            return new ApmInsightInitConfig(this);
        }
    }
}
