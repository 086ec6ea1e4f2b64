// Stand-in for an activity of the Pangle (CSJ) ad SDK; not served by any registry. Shows nothing and closes.
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;
import android.os.Bundle;

public class Stub_SingleTask_Activity_T extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
