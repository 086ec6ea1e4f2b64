/*
 * Keeps the privacy_pass_at screen in step with a PrivacyPassVM. Its label LiveData fills
 * valueText, and its pin LiveData fills pinEntry. Its pin-entered command is wired to pinEntry,
 * and its title view model goes to the included title binding. The two LiveData slots and the view
 * model each own one bit in mDirtyFlags, with a fourth bit for full invalidation. Setters and
 * callbacks only set bits; executeBindings clears them and reapplies the blocks whose masks match.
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

public class PrivacyPassAtBindingImpl extends PrivacyPassAtBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 4-slot bindings array holds the root at 0, valueText at 1, pinEntry at 2 and the
        // included base_title_view_transparent_img binding at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_view_transparent_img"},
            new int[] {3},
            new int[] {R.layout.base_title_view_transparent_img});
        // No views are bound by ID alone, so mapBindings only fills the tagged and included slots.
        sViewsWithIds = null;
    }
    @Nullable
    public final com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding title;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView valueText;

    /**
     * Bit 0x1 is the label LiveData, 0x2 the pin LiveData, 0x4 a new view model and 0x8 a full
     * invalidation; -1 keeps every bit set until the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public PrivacyPassAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PrivacyPassAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for the label LiveData and slot 1 for the pin
        // LiveData.
        super(bindingComponent, root, 2
            , (com.weltatra.www.baselibrary.weight.verification.PinEntryEditText) bindings[2]
            );
        this.title = (com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding) bindings[3];
        setContainedBinding(this.title);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        this.pinEntry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough for a full pass because every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x8L;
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
        // A pending change in the included title also counts as pending here.
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.nordabex.xtm.setup.vm.PrivacyPassVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.setup.vm.PrivacyPassVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in every mask (0xc, 0xd, 0xe), so a new view model refreshes all bound
            // values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included title observe its LiveData under the same
        // lifecycle.
        title.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the indices passed to updateLiveDataRegistration in
        // executeBindings: 0 for the label and 1 for the pin.
        switch (localFieldId) {
            case 0 :
                return onLabelTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onPinTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onLabelTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> LabelText, int fieldId) {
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
    public final boolean onPinTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> PinText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step lets changes arriving mid-bind set fresh
            // bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String labelTextGetValue = null;
        java.lang.String pinTextGetValue = null;
        com.nordabex.xtm.setup.vm.PrivacyPassVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> labelText = null;
        BindingCommand<java.lang.CharSequence> pinEnteredCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> pinText = null;
        TitleViewModel titleViewModel = null;

        // Mask 0xc (new view model or full invalidation) covers values read straight off the view
        // model, so a LiveData change alone does not refetch the command or title model.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPinEnteredCommand()
                    pinEnteredCommand = viewModel.getPinEnteredCommand();
                }
        }
        // For example, a pin LiveData change sets 0x2. Since 0x2 & 0xe is non-zero while 0x2 & 0xd
        // and 0x2 & 0xc are zero, only the pin text is reread and set.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPinText()
                    pinText = viewModel.getPinText();
                }
                // Passing null when there is no view model detaches the observer from any earlier
                // pin LiveData.
                updateLiveDataRegistration(1, pinText);


                if (pinText != null) {
                    // read viewModel.getPinText().getValue()
                    pinTextGetValue = pinText.getValue();
                }
        }
        // Mask 0xd reacts to the label LiveData (0x1) plus the view model and full-invalidation
        // bits.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLabelText()
                    labelText = viewModel.getLabelText();
                }
                updateLiveDataRegistration(0, labelText);


                if (labelText != null) {
                    // read viewModel.getLabelText().getValue()
                    labelTextGetValue = labelText.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTitleViewModel()
                    titleViewModel = viewModel.getTitleViewModel();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.title.setViewModel(titleViewModel);
            // The listener is rebound only with the view model; a null view model passes a null
            // command to bindPinEnteredListener.
            ViewBindingAdapters.bindPinEnteredListener(this.pinEntry, pinEnteredCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, labelTextGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A one-way write only: edits typed into pinEntry are not copied back into
            // getPinText().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinEntry, pinTextGetValue);
        }
        // Runs the included title's pending bindings after its view model was set in this same
        // pass.
        executeBindingsOn(title);
    }
}
