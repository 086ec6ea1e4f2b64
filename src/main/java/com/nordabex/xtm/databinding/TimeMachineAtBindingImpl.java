/*
 * Connects the time machine screen to a TimeMachineVM whose only bound value is the TitleViewModel
 * for the included title bar. setViewModel sets a dirty bit and requests a rebind. executeBindings
 * clears the bits, reads getTitleBar from the model, passes the result to the included binding,
 * and then runs that binding. onFieldChange always returns false, so this binding reacts to
 * nothing in the model except a new setViewModel call.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import title.TitleViewModel;

public class TimeMachineAtBindingImpl extends TimeMachineAtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots are used: the title layout is included under slot 1 and its binding is stored
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[]{"base_title_view_transparent_img"},
                new int[]{2},
                new int[]{com.nordabex.xtm.R.layout.base_title_view_transparent_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordabex.xtm.R.id.root_layout, 3);
        sViewsWithIds.put(com.nordabex.xtm.R.id.iv_cover, 4);
    }

    public TimeMachineAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public TimeMachineAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding observes no LiveData or observable values.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        // Clearing the tags on bound views keeps them from being treated as binding markers later.
        this.container.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleViewBinding = (com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding) bindings[2];
        setContainedBinding(this.titleViewBinding);
        setRootTag(root);
        // Runs last so that the first pass applies the title model even before setViewModel is
        // called.
        invalidateAll();
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding titleViewBinding;
    // dirty bits: 0x1 view model, 0x2 full rebind
    public long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit. Since 2 & 0x3 is nonzero, the next executeBindings
            // pass refreshes the title.
            mDirtyFlags = 2L;
        }
        titleViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding also counts as pending here.
        if (titleViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.nordabex.xtm.home.vm.TimeMachineVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.home.vm.TimeMachineVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The field is stored before the bit is set, so the scheduled rebind reads the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nordabex.xtm.home.vm.TimeMachineVM viewModel = mViewModel;
        TitleViewModel titleViewModel = null;

        // Both bits are handled alike. A null model passes a null title model to the included
        // binding.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    titleViewModel = viewModel.getTitleBar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleViewBinding.setViewModel(titleViewModel);
        }
        // Runs the title binding after it has received its model.
        executeBindingsOn(titleViewBinding);
    }
}
