/*
 * Binds a single value of SearchHistoryVM to the search_history_at views: its adapter is set on
 * the result list whenever the view model is replaced or everything is invalidated. The other
 * views are only collected into the base class fields. No LiveData is observed, so there are zero
 * listener slots and onFieldChange never requests a rebind. Two dirty bits drive executeBindings.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.RecyclerViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.ap.InstantaneousAp;
import com.nordabex.xtm.home.vm.SearchHistoryVM;

public class SearchHistoryAtBindingImpl extends SearchHistoryAtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Five views are located by id into slots 2 to 6, while
        // slots 0 and 1, the root and the result list, are found by binding tag.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_search_record, 4);
        sViewsWithIds.put(R.id.tv_clear_record, 5);
        sViewsWithIds.put(R.id.rv_record, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public SearchHistoryAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SearchHistoryAtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. bindings[1] is the result list and
        // bindings[6] is the record list.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (RecyclerView) bindings[1]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the two views located by binding tag get their tag cleared.
        this.mboundView0.setTag(null);
        this.resultRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; together with 0x1 it forms the 0x3 mask tested in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((SearchHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchHistoryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after invalidateAll the flags are 0x2; setting a view model ORs in 0x1 to
            // give 0x3, and either bit makes the next pass reload the adapter.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            SearchHistoryVM viewModel = mViewModel;
            InstantaneousAp viewModelAdapter = null;

        // With a null view model the adapter stays null, and null is still handed to the result
        // list.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            RecyclerViewBindingAdapters.bindAdapterWithListeners(this.resultRecycler, viewModelAdapter, null, null);
        }
    }
    // dirty flag: 0x1 the view model, 0x2 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
