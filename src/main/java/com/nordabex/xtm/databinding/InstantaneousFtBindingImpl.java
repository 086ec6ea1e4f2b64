/*
 * Binds the RecyclerView inside a FrameLayout root to the adapter that an InstantaneousVM exposes.
 * setViewModel and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads
 * getInstantaneousAp() when a view model is set, and passes the result to
 * RecyclerViewBindingAdapters.bindAdapterWithListeners. Nothing inside the view model is observed,
 * so the adapter is rebound only after setViewModel or invalidateAll.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.RecyclerViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InstantaneousFtBindingImpl extends InstantaneousFtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sparseIds;

    static {
        includedLayouts = null;
        sparseIds = null;
    }

    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public InstantaneousFtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are mapped: index 0 is the root FrameLayout and index 1 the
        // RecyclerView. sparseIds is null, so no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts,
                sparseIds));
    }

    public InstantaneousFtBindingImpl(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // A local field count of 0 means no LiveData or observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings binds the RecyclerView even if setViewModel is
        // never called; in that case the adapter passed is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.nordabex.xtm.home.vm.InstantaneousVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.home.vm.InstantaneousVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock means a setViewModel that arrives
            // mid-bind sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nordabex.xtm.home.vm.InstantaneousVM viewModel = mViewModel;
        com.nordabex.xtm.home.ap.InstantaneousAp androidxRecyclerviewAdapterViewModel = null;

        // Mask 0x3 covers bit 0x1 (view model replaced) and bit 0x2 (full rebind), so either one
        // rebinds the adapter.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.getInstantaneousAp()
                androidxRecyclerviewAdapterViewModel = viewModel.getInstantaneousAp();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            RecyclerViewBindingAdapters.bindAdapterWithListeners(this.recyclerView, androidxRecyclerviewAdapterViewModel, null, null);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
