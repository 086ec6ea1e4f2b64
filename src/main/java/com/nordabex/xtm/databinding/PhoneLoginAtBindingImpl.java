/*
 * Keeps a phone-login screen's views in step with a PhoneLoginVM. The phone LiveData is shown in
 * phoneInput, and edits flow back into it. The view model's title model goes to the included title
 * binding, and its submit command goes to agreementText. Setters and LiveData callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and reapplies just the parts whose mask matches. The included title binding
 * shares this binding's invalidation, pending check, lifecycle owner and execution pass.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import title.TitleViewModel;

import com.nordabex.xtm.R;

import command.BindingCommand;

import kotlin.Unit;

public class PhoneLoginAtBindingImpl extends PhoneLoginAtBinding  {

    /**
     * Tells mapBindings that slot 0 (the root) holds one included base_title_view_transparent
     * layout, stored at index 3 of the 8-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_view_transparent"},
            new int[] {3},
            new int[] { R.layout.base_title_view_transparent});
        // Views that carry an ID but no binding expression, mapped to bindings indices 4 to 7 so
        // they can be handed to the base constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.AreaCode, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.line2, 7);
    }
    @Nullable
    public final com.nordabex.xtm.databinding.BaseTitleViewTransparentBinding title;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * Two-way half of the phone text: on each edit the field's current text is written into
     * viewModel.getPhone(). If the view model or its LiveData is null, the edit is dropped. The
     * setValue call raises bit 0x1 through onTextDataChanged. The follow-up setText from
     * TextViewBindingAdapter leaves the view alone when the text is already equal, so the round
     * trip ends there.
     */
    public androidx.databinding.InverseBindingListener editTextInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhone().getValue(): writes the edited text back with setValue
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.nordabex.xtm.login.vm.PhoneLoginVM viewModel = mViewModel;
            // viewModel.getPhone() != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.getPhone()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bit 0x1 means the phone LiveData changed, 0x2 that a new view model was set, and 0x4 a full
     * invalidation. Starting at -1 (every bit set) marks everything pending until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public PhoneLoginAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 8-entry array using the include
        // table and the ID map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PhoneLoginAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the phone LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.weltatra.www.baselibrary.weight.ContentWithSpaceEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags the layout put on these views so they carry no leftover tag
        // values.
        this.phoneInput.setTag(null);
        this.agreementText.setTag(null);
        this.title = (com.nordabex.xtm.databinding.BaseTitleViewTransparentBinding) bindings[3];
        // Registers the included title binding as a child so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.title);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, including attaching the inverse text listener, which only
        // happens when bit 0x4 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any narrower pending bits, since 0x4 alone
                // already triggers every block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included title also counts, so a caller waiting for the
        // layout to settle sees the child's state too.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.nordabex.xtm.login.vm.PhoneLoginVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.login.vm.PhoneLoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the phone text, title model and submit command on the next
            // executeBindings, but does not reattach the text watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included title observe its own LiveData under the same
        // lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (the phone LiveData) is observed; any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onTextDataChanged((androidx.lifecycle.MediatorLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field ID 0 is the LiveData value itself; returning true tells the base class to schedule a
     * rebind for the new bit 0x1.
     */
    public final boolean onTextDataChanged(androidx.lifecycle.MediatorLiveData<java.lang.String> TextData, int fieldId) {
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
        // Taking and clearing the flags in one locked step means a change arriving during the bind
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textDataGetValue = null;
        TitleViewModel vmPhoneInput = null;
        com.nordabex.xtm.login.vm.PhoneLoginVM viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.String> textData = null;
        BindingCommand<Unit> vmSubmitCommand = null;

        // Mask 0x7 covers all three bits. For example, a phone edit alone (0x1) runs only this
        // read and the setText below, skipping the 0x6 blocks.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPhone()
                    textData = viewModel.getPhone();
                }
                // Registering the current LiveData, or null when the view model is absent, moves
                // the observer off any earlier LiveData so old view models no longer trigger
                // rebinds.
                updateLiveDataRegistration(0, textData);


                if (textData != null) {
                    // read viewModel.getPhone().getValue()
                    textDataGetValue = textData.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPhoneInput()
                    vmPhoneInput = viewModel.getPhoneInput();
                    // read viewModel.getSubmitCommand()
                    vmSubmitCommand = viewModel.getSubmitCommand();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, textDataGetValue);
        }
        // The watcher and inverse listener are attached only on full invalidation, normally once
        // after construction, because the listener reads mViewModel at each edit and so never
        // needs rebinding.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextInverseListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model both values stay null, so bindClick receives a null command
            // and the title's view model is cleared.
            ViewBindingAdapters.bindClick(this.agreementText, vmSubmitCommand, false);
            this.title.setViewModel(vmPhoneInput);
        }
        // Runs the included title's pending bindings in the same pass, after its view model was
        // set just above.
        executeBindingsOn(title);
    }
}
