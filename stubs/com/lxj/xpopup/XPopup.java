// Stand-in for XPopup 2.x's builder; not served by any registry.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Setters write into one PopupInfo that asCustom then assigns to the given view; the context is
 * stored but never read here.
 */
public class XPopup {
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) { popupInfo.atView = view; return this; }

        public Builder isLightStatusBar(boolean light) { popupInfo.isLightStatusBar = light; return this; }

        public Builder isLightNavigationBar(boolean light) { popupInfo.isLightNavigationBar = light; return this; }

        public Builder setPopupCallback(XPopupCallback callback) { popupInfo.xPopupCallback = callback; return this; }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
