/*
 * Binds the privacy_pass_login_at screen to a PrivacyLoginVM. The view model's error-message
 * LiveData is written into pinEntry, and its password command is attached as the pin-entered
 * listener. Three dirty bits drive executeBindings: 0x1 for the LiveData, 0x2 for a new view model
 * and 0x4 for full invalidation. With no included layouts, pending checks and lifecycle handling
 * stay on this binding alone.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import command.BindingCommand;

public class PrivacyPassLoginAtBindingImpl extends PrivacyPassLoginAtBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no ID-only views, so mapBindings fills just two slots: the root
        // at 0 and pinEntry at 1.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public PrivacyPassLoginAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PrivacyPassLoginAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0. It is handled by onTextDataChanged but holds getErrorMessage().
        super(bindingComponent, root, 1
            , (com.weltatra.www.baselibrary.weight.verification.PinEntryEditText) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pinEntry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks in executeBindings (0x7 and 0x6), so it alone forces a
                // full pass.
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
    public void setViewModel(@Nullable com.nordabex.xtm.splash.vm.PrivacyLoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls in both masks, so a new view model rereads the error text and the
            // password command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.nordabex.xtm.splash.vm.PrivacyLoginVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onTextDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field ID 0 is the LiveData's value; returning true lets the base class schedule the rebind
     * for bit 0x1.
     */
    public final boolean onTextDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> TextData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock lets changes arriving mid-bind set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textDataGetValue = null;
        com.nordabex.xtm.splash.vm.PrivacyLoginVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> textData = null;
        BindingCommand<java.lang.CharSequence> pinEnteredCommand = null;

        // For example, an error-message change alone sets 0x1. Since 0x1 & 0x7 is non-zero, this
        // read and the setText run, while 0x1 & 0x6 is zero and skips the command block.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getErrorMessage()
                    textData = viewModel.getErrorMessage();
                }
                // The value is null when there is no view model, which detaches the observer from
                // any previous error LiveData.
                updateLiveDataRegistration(0, textData);


                if (textData != null) {
                    // read viewModel.getErrorMessage().getValue()
                    textDataGetValue = textData.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPasswordCommand()
                    pinEnteredCommand = viewModel.getPasswordCommand();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Text flows one way, from getErrorMessage() into the field; no inverse listener is
            // attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinEntry, textDataGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model hands a null command to bindPinEnteredListener.
            ViewBindingAdapters.bindPinEnteredListener(this.pinEntry, pinEnteredCommand);
        }
    }
}
