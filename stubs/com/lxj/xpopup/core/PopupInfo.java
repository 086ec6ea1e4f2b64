// Stand-in for XPopup 2.x's popup settings; not served by any registry.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public Boolean isLightStatusBar = false;
    public Boolean isLightNavigationBar = false;
    public XPopupCallback xPopupCallback;
}
