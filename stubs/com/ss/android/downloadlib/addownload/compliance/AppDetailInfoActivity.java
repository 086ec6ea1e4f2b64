// Stand-in for an activity of the download library bundled with the Pangle (CSJ) ad SDK; not served by any registry.
// Shows nothing and closes.
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.os.Bundle;

public class AppDetailInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
