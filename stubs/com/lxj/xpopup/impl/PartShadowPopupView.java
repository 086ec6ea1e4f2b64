// Stand-in for XPopup 2.x's part-shadow popup; not served by any registry.
// Shows its content below the anchor view, over a shadow that closes it when tapped.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

public abstract class PartShadowPopupView extends AttachPopupView {
    public PartShadowPopupView(Context context) {
        super(context);
        // Unlike the library, this shadow also covers the area above the anchor.
        setBackgroundColor(0x7f000000);
    }
}
