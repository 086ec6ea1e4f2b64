/*
 * Keeps the update_phone_at views in step with an UpdatePhoneVM in both directions. Setting the
 * view model, or a change in its hintText or phoneText LiveData, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, reads only
 * the values the set bits call for, and pushes them into the views and the included title binding.
 * Text typed into etPhone flows back through phoneListener into phoneText.
 */
package com.nordabex.xtm.databinding;

import app.binding.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import title.TitleViewModel;

import com.weltatra.www.baselibrary.weight.ContentWithSpaceEditText;
import com.nordabex.xtm.BR;
import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.UpdatePhoneVM;

import command.BindingCommand;

import kotlin.Unit;

public class UpdatePhoneAtBindingImpl extends UpdatePhoneAtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots; slot 0, the root, includes base_title_view_transparent_img, whose
        // binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_view_transparent_img"},
            new int[] {4},
            new int[] {R.layout.base_title_view_transparent_img});
        // Views with an ID but no expression are given slots 5 to 8, so mapBindings can fill them
        // and the constructor can cast them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.AreaCode, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.line2, 8);
    }
    /**
     * Binding of the included title layout; it receives the view model's phoneInput value as its
     * own view model.
     */
    @Nullable
    public final BaseTitleViewTransparentImgBinding mboundView4;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Shows the view model's hintText.
     */
    @NonNull
    public final TextView mboundView1;
    /**
     * Carries edits back into the model: it reads etPhone's current text and writes it into
     * phoneText.
     */
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.phoneText
            //         is mViewModel.phoneText.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // mViewModel.phoneText != null
            boolean mViewModelPhoneTextJavaLangObjectNull = false;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.phoneText
            MutableLiveData<String> mViewModelPhoneText = null;
            // mViewModel
            UpdatePhoneVM mViewModel = UpdatePhoneAtBindingImpl.this.mViewModel;

            // Input is dropped when there is no view model or it has no phoneText LiveData.
            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {

                // read mViewModel.phoneText
                mViewModelPhoneText = mViewModel.getPhoneText();

                mViewModelPhoneTextJavaLangObjectNull = (mViewModelPhoneText) != (null);
                if (mViewModelPhoneTextJavaLangObjectNull) {
                    // setValue must run on the main thread; the change returns through
                    // onChangeViewModelPhoneText as flag 0x2, so the next rebind writes phoneText
                    // back into etPhone.
                    mViewModelPhoneText.setValue(callbackArg_0);
                }
            }
        }
    };

    public UpdatePhoneAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the nine-slot array that the other
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public UpdatePhoneAtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: hintText in slot 0 and phoneText in slot 1,
        // matching the cases in onFieldChange. AreaCode comes from slot 6, etPhone from 2,
        // tvGetCode from 3, the dividers from 7 and 8, and viewTitle from 5.
        super(bindingComponent, root, 2
            , (TextView) bindings[6]
            , (ContentWithSpaceEditText) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views.
        this.etPhone.setTag(null);
        this.tvGetCode.setTag(null);
        this.mboundView4 = (BaseTitleViewTransparentImgBinding) bindings[4];
        // Links the included title binding to this one, so it is handled as part of this binding.
        setContainedBinding(this.mboundView4);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, once every field is assigned, so the first pass can reach every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x8 is enough, because each mask in executeBindings (0xc,
                // 0xd, 0xe) includes 0x8, and 0x8 alone also installs the text watcher, so every
                // section runs.
                mDirtyFlags = 0x8L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding's own flags are non-zero, otherwise defers to
            // the included title binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable ID, so the caller can tell that the variable was
        // not used here.
        if (BR.viewModel == variableId) {
            setViewModel((UpdatePhoneVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UpdatePhoneVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: a new view model sets 0x4, and 0x4 matches masks 0xc, 0xd and 0xe, so
            // commands, toolbar, hint and phone text are all re-read; the text watcher, which
            // needs 0x8, is not reinstalled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot is ignored
        // and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHintText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelHintText(MutableLiveData<String> ViewModelHintText, int fieldId) {
        // Only BR._all marks the binding dirty; other field IDs return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhoneText(MutableLiveData<String> ViewModelPhoneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the included binding the same owner, so its LiveData values are observed too.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a change that arrives while
            // the views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> viewModelHintText = null;
        String viewModelHintTextGetValue = null;
        BindingCommand<Unit> viewModelVerificationCodeCommand = null;
        TitleViewModel viewModelToolbar = null;
        MutableLiveData<String> viewModelPhoneText = null;
        String viewModelPhoneTextGetValue = null;
        UpdatePhoneVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                    // phoneInput is passed on as the title binding's view model, and nextCommand
                    // becomes the click action of tvGetCode.
                    if (viewModel != null) {
                        // read viewModel.phoneInput
                        viewModelToolbar = viewModel.getPhoneInput();
                        // read viewModel.nextCommand
                        viewModelVerificationCodeCommand = viewModel.getNextCommand();
                    }
            }

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hintText
                        viewModelHintText = viewModel.getHintText();
                    }

                    // Runs before the null check, so slot 0 is updated even when there is no view
                    // model.
                    updateLiveDataRegistration(0, viewModelHintText);

                    if (viewModelHintText != null) {
                        // read viewModel.hintText.getValue()
                        viewModelHintTextGetValue = viewModelHintText.getValue();
                    }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneText
                        viewModelPhoneText = viewModel.getPhoneText();
                    }

                    updateLiveDataRegistration(1, viewModelPhoneText);

                    if (viewModelPhoneText != null) {
                        // read viewModel.phoneText.getValue()
                        viewModelPhoneTextGetValue = viewModelPhoneText.getValue();
                    }
            }
        }
        // Example: typing sets 0x2; 0x2 & 0xe is non-zero, so etPhone is refreshed, while 0x2 &
        // 0xc is zero, so the click binding and the title stay as they are.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneTextGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full invalidation (0x8), so the listener is attached once per
            // invalidateAll rather than on every change.
            TextViewBindingAdapter.setTextWatcher(this.etPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.bindClick(this.tvGetCode, viewModelVerificationCodeCommand, false);
            this.mboundView4.setViewModel(viewModelToolbar);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelHintTextGetValue);
        }
        // Runs after the included binding has received its new view model, so it applies the new
        // values in the same pass.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hintText
        flag 1 (0x2L): viewModel.phoneText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
