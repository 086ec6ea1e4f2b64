// Stand-in for the Pangle (CSJ) ad SDK's entry point; not served by any registry.
// Ads fail here: start() reports failure unless init() was called, and every ad load fails (see TTAdManager).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // The context is ignored; only the config is kept.
        config = adConfig;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "sdk not initialized");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
