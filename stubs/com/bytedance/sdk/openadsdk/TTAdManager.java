// Stand-in for the Pangle (CSJ) ad SDK's ad manager; not served by any registry.
// Ads fail to load here: every load reports an error on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    static final int ERROR_NO_AD = 20001;
    static final String NO_AD = "no ad available";

    public TTAdNative createAdNative(Context context) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
                main.post(() -> listener.onError(ERROR_NO_AD, NO_AD));
            }

            @Override
            public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
                // The timeout argument is ignored; failure is queued at once.
                main.post(() -> listener.onSplashLoadFail(new CSJAdError(ERROR_NO_AD, NO_AD)));
            }
        };
    }
}
