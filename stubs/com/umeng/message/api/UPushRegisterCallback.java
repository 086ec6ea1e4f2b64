// Stand-in for the Umeng push SDK's registration callback; not served by any registry.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
