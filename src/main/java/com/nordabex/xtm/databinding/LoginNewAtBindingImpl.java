/*
 * Data-binding implementation that keeps an icon image and three click handlers in step with a
 * LoginNewVM view model. Changes arrive through setViewModel, through invalidateAll, or from the
 * observed protocolIcon LiveData through onFieldChange. Each of these only sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes those bits, clears them under the
 * lock and pushes values through ViewBindingAdapters. A LiveData change alone refreshes only the
 * image, while a new view model or a full invalidation also rebinds the clicks.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;

import command.BindingCommand;

import kotlin.Unit;

public class LoginNewAtBindingImpl extends LoginNewAtBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are found by id and put at fixed slots 4
        // and 5, which the constructor passes on as the title and agreement text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tv_agreement, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;

    public LoginNewAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: the tagged bound views land in slots 0 to 3 and the
        // id-mapped views in slots 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LoginNewAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and executeBindings uses slot 0 to observe the
        // protocolIcon LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the initial all-ones value. 0x4 lies inside both masks
                // 0x7 and 0x6, so the next pass rebinds the image and every click handler.
                mDirtyFlags = 0x4L;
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
        // Only the viewModel id is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.nordabex.xtm.login.vm.LoginNewVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.login.vm.LoginNewVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in both masks, so a new or null view model makes the next pass re-read
            // the icon LiveData and all three commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case 0 matches the slot given to updateLiveDataRegistration; a true result marks
                // this binding as needing a rebind.
                return onChangeViewModelProtocolIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelProtocolIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProtocolIcon, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock, so a change that arrives while views are
            // being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nordabex.xtm.login.vm.LoginNewVM viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProtocolIcon = null;
        int viewModelProtocolIconGetValue = 0;
        BindingCommand<Unit> viewModelPhoneLoginCommand = null;
        BindingCommand<Unit> viewModelLoginCommand = null;
        BindingCommand<Unit> viewModelProtocolCommand = null;

        // Example: if only the icon LiveData changed, dirtyFlags is 0x1. Then 0x1 & 0x7 is
        // nonzero, so this block runs, while 0x1 & 0x6 is 0, so the command block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.protocolIcon
                viewModelProtocolIcon = viewModel.getProtocolIcon();
            }
            // Registering on every pass ties slot 0 to the current view model's LiveData; with no
            // view model a null is registered and no icon is observed.
            updateLiveDataRegistration(0, viewModelProtocolIcon);


            if (viewModelProtocolIcon != null) {
                // read viewModel.protocolIcon.getValue()
                viewModelProtocolIconGetValue = ViewDataBinding.safeUnbox(viewModelProtocolIcon.getValue());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.phoneLoginCommand
                    viewModelPhoneLoginCommand = viewModel.getPhoneLoginCommand();
                    // read viewModel.loginCommand
                    viewModelLoginCommand = viewModel.getLoginCommand();
                    // read viewModel.protocolCommand
                    viewModelProtocolCommand = viewModel.getProtocolCommand();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.bindImageResource(this.icon, viewModelProtocolIconGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With no view model, null commands are passed for all three views.
            ViewBindingAdapters.bindClick(this.icon, viewModelProtocolCommand, false);
            ViewBindingAdapters.bindClick(this.mboundView1, viewModelLoginCommand, false);
            ViewBindingAdapters.bindClick(this.actionText, viewModelPhoneLoginCommand, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.protocolIcon
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
