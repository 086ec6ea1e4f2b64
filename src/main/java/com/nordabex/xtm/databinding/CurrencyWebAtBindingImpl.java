/*
 * Concrete binding for currency_web_at that has no variables or expressions; it only captures
 * views and keeps the dirty-flag contract. The constructor maps three slots, binds an included
 * header when its view is present, and invalidates. executeBindings just clears the single flag.
 */
package com.nordabex.xtm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CurrencyWebAtBindingImpl extends CurrencyWebAtBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // fl_webView has no expressions, so it is found by id into slot 2. The constructor passes
        // slot 2 to the base as the FrameLayout.
        sViewsWithIds.put(com.nordabex.xtm.R.id.fl_webView, 2);
    }
    @NonNull
    public final android.widget.LinearLayout webContainer;
    @Nullable
    public final com.nordabex.xtm.databinding.BasePageWithHeaderBinding headerBinding;

    public CurrencyWebAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the LinearLayout root, slot 1 the included header view, and slot 2 the frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CurrencyWebAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        // The include slot can be null, in which case headerBinding stays null; only a present
        // view is bound through BasePageWithHeaderBinding.bind.
        this.headerBinding = bindings[1] != null ? com.nordabex.xtm.databinding.BasePageWithHeaderBinding.bind((android.view.View) bindings[1]) : null;
        this.webContainer = (android.widget.LinearLayout) bindings[0];
        this.webContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Consumes the flag set by invalidateAll so hasPendingBindings becomes false; there
            // are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
