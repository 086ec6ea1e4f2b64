// Stand-in for the Pangle (CSJ) ad SDK's TTAdConfig; not served by any registry.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private final String appId;
    private final TTCustomController customController;

    private TTAdConfig(Builder b) {
        // Only appId and the controller are kept; debug, mediation, multi-process and the other
        // builder settings are dropped.
        appId = b.appId;
        customController = b.customController;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean allowShowNotify;
        private boolean useMediation;
        private TTCustomController customController;
        private int themeStatus;
        private boolean debug;
        private int[] directDownloadNetworkType;
        private boolean supportMultiProcess;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder allowShowNotify(boolean allow) { this.allowShowNotify = allow; return this; }

        public Builder useMediation(boolean use) { this.useMediation = use; return this; }

        public Builder customController(TTCustomController controller) { this.customController = controller; return this; }

        public Builder themeStatus(int status) { this.themeStatus = status; return this; }

        public Builder debug(boolean debug) { this.debug = debug; return this; }

        public Builder directDownloadNetworkType(int... types) { this.directDownloadNetworkType = types; return this; }

        public Builder supportMultiProcess(boolean support) { this.supportMultiProcess = support; return this; }

        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
