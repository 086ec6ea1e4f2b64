/*
 * Data-binding implementation that pushes a MessageVM's refresh and load-more commands, its list
 * adapter and its title-bar model onto the views. The title bar is an included layout with its own
 * binding, emptyLayout. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to that binding, so parent and child stay in step. Only setViewModel and
 * invalidateAll set bits in mDirtyFlags, because no observable fields are registered.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.RecyclerViewBindingAdapters;
import app.binding.SmartRefreshBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import title.TitleViewModel;

import command.BindingCommand;

import kotlin.Unit;

public class MessageAtBindingImpl extends MessageAtBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 includes one layout, whose binding goes to slot 3 of the four-slot
        // bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_view_transparent_img"},
            new int[] {3},
            new int[] {com.nordabex.xtm.R.layout.base_title_view_transparent_img});
        // There are no id-only views, so every view is found through binding tags or through the
        // include.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding emptyLayout;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView mboundView2;

    public MessageAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public MessageAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots are reserved, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            );
        this.emptyLayout = (com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding) bindings[3];
        setContainedBinding(this.emptyLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; together with the view-model bit 0x1 it makes up
                // the mask 0x3 checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so both rebind everything on the next pass.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending work here.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.nordabex.xtm.home.vm.MessageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.home.vm.MessageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included binding observes LiveData with the same owner.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nordabex.xtm.home.vm.MessageVM viewModel = mViewModel;
        BindingCommand<Unit> viewModelRefreshCommand = null;
        TitleViewModel viewModelTitleBar = null;
        com.nordabex.xtm.home.ap.MessageAp viewModelAdapter = null;
        BindingCommand<Unit> viewModelLoadMoreCommand = null;

        // Either bit, a view model set (0x1) or a full invalidation (0x2), re-reads all four
        // values; a null view model leaves them all null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.getRefreshCommand();
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.getTitleBar();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model, nulls are passed to the title binding and to both adapters.
            this.emptyLayout.setViewModel(viewModelTitleBar);
            RecyclerViewBindingAdapters.bindAdapterWithListeners(this.mboundView2, viewModelAdapter, null, null);
            SmartRefreshBindingAdapters.bindRefreshLoadMore(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
        }
        // Runs after setViewModel above, so the included binding applies the title model given in
        // this same pass.
        executeBindingsOn(emptyLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
