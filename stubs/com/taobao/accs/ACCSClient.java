// Stand-in for the ACCS client shipped inside the Umeng push SDK; not served by any registry. Keeps configs by tag.
package com.taobao.accs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ACCSClient {
    private static final Map<String, AccsClientConfig> CONFIGS = new HashMap<>();

    public static synchronized boolean init(Context context, AccsClientConfig config) {
        CONFIGS.put(config.getTag(), config);
        return true;
    }
}
