// Stand-in for PictureSelector v3's key/value result callback; not served by any registry.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
