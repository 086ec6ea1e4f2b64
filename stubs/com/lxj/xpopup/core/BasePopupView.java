// Stand-in for XPopup 2.x's popup base; not served by any registry.
// show() lays the popup over the activity's content (below the anchor view, if any); dismiss() takes it away.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * This stub has no back-key handling, so onBackPressed is never called; the library closes the
 * popup on back by default.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onClickOutside(this);
            dismiss();
        });
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where the impl layout goes; subclasses may wrap it. */
    protected ViewGroup getImplContainer() {
        return this;
    }

    public boolean isShow() {
        return showing;
    }

    protected Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    /**
     * Here show() and dismiss() act at once with no animation, unlike the library, which animates
     * the popup in and out.
     */
    public BasePopupView show() {
        if (showing) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), getImplContainer(), false);
            impl.setClickable(true);
            getImplContainer().addView(impl);
            created = true;
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        ViewGroup content = activity().findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeBelowAnchor(content);
        showing = true;
        onShow();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        return this;
    }

    /** Moves the popup's content just below the anchor view, when there is one. */
    protected void placeBelowAnchor(ViewGroup content) {
        if (popupInfo.atView == null) return;
        int[] anchor = new int[2], parent = new int[2];
        popupInfo.atView.getLocationInWindow(anchor);
        content.getLocationInWindow(parent);
        setPadding(0, anchor[1] - parent[1] + popupInfo.atView.getHeight(), 0, 0);
    }

    public void dismiss() {
        if (!showing) return;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        showing = false;
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }
}
