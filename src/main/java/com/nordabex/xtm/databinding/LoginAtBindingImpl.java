/*
 * Two-way binding between the login_at views and a LoginVM. The input field shows the value of
 * viewModel.getPhone(), and user edits travel back through inputandroidTextAttrChanged into that
 * MediatorLiveData. firstHint and secondHint get the view model's next and close commands as click
 * handlers. mDirtyFlags uses bit 0x1 for a change in the phone LiveData, 0x2 for a new view model
 * and 0x4 for a full rebind. executeBindings takes and clears those bits, re-reads only the
 * getters whose bits are set, re-registers the phone observer in slot 0, then applies the text,
 * watcher and click bindings.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;

import command.BindingCommand;

import kotlin.Unit;

public class LoginAtBindingImpl extends LoginAtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray sparseIds;

    static {
        includedLayouts = null;
        // Views without binding tags are mapped by id into slots 4 to 8. Slots 0 to 3 (root,
        // input, firstHint, secondHint) come from tags, which is why only those four have their
        // tags cleared in the constructor.
        sparseIds = new android.util.SparseIntArray();
        sparseIds.put(R.id.title, 4);
        sparseIds.put(R.id.AreaCode, 5);
        sparseIds.put(R.id.line1, 6);
        sparseIds.put(R.id.line2, 7);
        sparseIds.put(R.id.loginHint, 8);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs whenever the input text changes. The edit is written into the phone LiveData only if
     * both the view model and getPhone() are non-null; otherwise it is dropped.
     */
    public InverseBindingListener inputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone().getValue()
            //         is viewModel.getPhone().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // viewModel.getPhone()
            androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelMPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhone() != null
            boolean viewModelMPhoneJavaLangObjectNull = false;
            // viewModel
            com.nordabex.xtm.login.vm.LoginVM viewModel = LoginAtBindingImpl.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPhone = viewModel.getPhone();

                viewModelMPhoneJavaLangObjectNull = (viewModelMPhone) != (null);
                if (viewModelMPhoneJavaLangObjectNull) {




                    // setValue on the LiveData fires onChangeViewModelMPhone and then a rebind
                    // that calls setText with the same string. TextViewBindingAdapter.setText
                    // skips unchanged text, so the cycle stops there.
                    viewModelMPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    public LoginAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all: four tagged views plus the five sparse ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts,
                sparseIds));
    }

    public LoginAtBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the phone LiveData.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (com.weltatra.www.baselibrary.weight.ContentWithSpaceEditText) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.input.setTag(null);
        this.firstHint.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full-rebind bit. It alone installs the text watcher, and mask 0x7
            // makes it refresh every other binding too.
            mDirtyFlags = 0x4L;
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
            setViewModel((com.nordabex.xtm.login.vm.LoginVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.login.vm.LoginVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMPhone((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelMPhone(androidx.lifecycle.MediatorLiveData<java.lang.String> ViewModelMPhone, int fieldId) {
        // Only BR._all, which LiveData changes report, sets the phone bit. Returning true tells
        // the caller that the change needs a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMPhoneGetValue = null;
        BindingCommand<Unit> viewModelCloseCommand = null;
        androidx.lifecycle.MediatorLiveData<java.lang.String> viewModelMPhone = null;
        com.nordabex.xtm.login.vm.LoginVM viewModel = this.viewModel;
        BindingCommand<Unit> viewModelNextCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // The commands depend only on which view model is set, so a plain phone change (bit
            // 0x1) skips re-reading them.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getNextCommand()
                    viewModelNextCommand = viewModel.getNextCommand();
                    // read viewModel.getCloseCommand()
                    viewModelCloseCommand = viewModel.getCloseCommand();
                }
            }

            if (viewModel != null) {
                // read viewModel.getPhone()
                viewModelMPhone = viewModel.getPhone();
            }

            // Runs on every dirty pass, so replacing the view model moves the observer to the new
            // phone LiveData. For example, with bit 0x2 set and a null view model, null is
            // registered and the old observer is dropped.
            updateLiveDataRegistration(0, viewModelMPhone);


            if (viewModelMPhone != null) {
                // read viewModel.getPhone().getValue()
                viewModelMPhoneGetValue = viewModelMPhone.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelMPhoneGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The watcher's listener reads the view model at callback time, so it only needs
            // installing on a full rebind, not on every view model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, inputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapters.bindClick(this.firstHint, viewModelNextCommand, false);
            // With no view model both commands are null, so both clicks are bound to null.
            ViewBindingAdapters.bindClick(this.secondHint, viewModelCloseCommand, false);
        }
    }

}
