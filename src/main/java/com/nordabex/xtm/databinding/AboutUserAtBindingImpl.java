/*
 * Connects an AboutUserVM to the about_user_at views. The nickname follows the model's text
 * LiveData, six text views receive click commands, and an included title bar receives the model's
 * TitleViewModel. Changes set bits in mDirtyFlags under the object lock. executeBindings later
 * snapshots and clears those bits and refreshes only the views whose inputs changed. The included
 * title binding shares the lifecycle owner and is invalidated, checked and executed together with
 * this one.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import kotlin.Unit;

import app.binding.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.AboutUserVM;

import command.BindingCommand;

import title.TitleViewModel;

public class AboutUserAtBindingImpl extends AboutUserAtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 includes base_title_view_transparent, and that included binding
        // lands at index 8 of an 18-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0,
            new String[] {"base_title_view_transparent"},
            new int[] {8},
            new int[] {R.layout.base_title_view_transparent});
        // Views that have an id but no binding expression take indices 9 to 17, so the constructor
        // can read them from the same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo, 9);
        sViewsWithIds.put(R.id.encourage, 10);
        sViewsWithIds.put(R.id.line1, 11);
        sViewsWithIds.put(R.id.weChat, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.mailbox, 14);
        sViewsWithIds.put(R.id.line2, 15);
        sViewsWithIds.put(R.id.line3, 16);
        sViewsWithIds.put(R.id.line4, 17);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView7;
    @Nullable
    public final BaseTitleViewTransparentBinding mboundView8;

    public AboutUserAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public AboutUserAtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, slot 0, for the text LiveData observer. The views are taken
        // from the array in the parent constructor's parameter order, so index 4 becomes
        // nicknameText and index 12 becomes weChatText.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (ImageView) bindings[9]
            , (View) bindings[13]
            , (View) bindings[11]
            , (View) bindings[15]
            , (View) bindings[16]
            , (View) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[12]
            );
        this.addressText.setTag(null);
        this.nicknameText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (BaseTitleViewTransparentBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.qqText.setTag(null);
        this.wechatLabelText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit, and replaces them with the
        // everything bit, so the first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only 0x4 is set here. executeBindings still treats it as both a text change and a model
        // change, because its masks 0x7 and 0x6 both contain that bit.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still queued in the included title binding also counts as pending.
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves the state untouched and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((AboutUserVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AboutUserVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read the title model and every click command as well
            // as the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData inside the included title binding is observed with the same
        // owner.
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the text LiveData registered in executeBindings; it is the only slot,
                // since one local field was reserved.
                return onLiveDataChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onLiveDataChanged(
        MutableLiveData<String> LiveData, int fieldId) {
        switch (fieldId) {
            // 0 stands for "all properties changed"
            case 0: {
                synchronized(this) {
                        // Marks only the text bit, so the next pass rewrites the nickname without
                        // rebinding the click handlers.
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AboutUserVM viewModel = mViewModel;
        LiveData<String> viewModelText = null;
        String viewModelTextGet = null;
        TitleViewModel viewModelTitleViewModel = null;
        BindingCommand<Unit> viewModelEmailClick = null;
        BindingCommand<Unit> viewModelAddressClick = null;
        BindingCommand<Unit> viewModelWechatClick = null;
        BindingCommand<Unit> viewModelQqClick = null;
        BindingCommand<Unit> viewModelPhoneClick = null;
        BindingCommand<Unit> viewModelMailBoxClick = null;

        // Example: a LiveData update leaves dirtyFlags at 0x1. Since 0x1 & 0x7 is nonzero, the
        // text is re-read and the nickname rewritten. Since 0x1 & 0x6 is zero, the title model and
        // the click commands are skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelText = viewModel.getText();
                }
                // Registering again on every text or model change makes the observer follow the
                // current model's LiveData; with no model, null is passed.
                updateLiveDataRegistration(0, viewModelText);

                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelTitleViewModel = viewModel.getTitleViewModel();
                    viewModelEmailClick = viewModel.getEmailClick();
                    viewModelAddressClick = viewModel.getAddressClick();
                    viewModelWechatClick = viewModel.getWechatClick();
                    viewModelQqClick = viewModel.getQqClick();
                    viewModelPhoneClick = viewModel.getPhoneClick();
                    viewModelMailBoxClick = viewModel.getMailBoxClick();
                }

                // With no model, or no value in the LiveData, the nickname is set to null.
                if (viewModelText != null) {
                    viewModelTextGet = viewModelText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, viewModelTextGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView8.setViewModel(viewModelTitleViewModel);
            // The mail-box command goes to the text view at index 7, which has no field of its own
            // in the parent class.
            ViewBindingAdapters.bindClick(this.mboundView7, viewModelMailBoxClick, false);
            ViewBindingAdapters.bindClick(this.phoneText, viewModelPhoneClick, false);
            ViewBindingAdapters.bindClick(this.emailText, viewModelEmailClick, false);
            ViewBindingAdapters.bindClick(this.qqText, viewModelQqClick, false);
            ViewBindingAdapters.bindClick(this.wechatLabelText, viewModelWechatClick, false);
            ViewBindingAdapters.bindClick(this.addressText, viewModelAddressClick, false);
        }
        // Runs after the title model has been handed over, so the included views show it in the
        // same pass.
        executeBindingsOn(mboundView8);
    }
    // dirty flags: 0x1L text, 0x2L view model, 0x4L everything
    public long mDirtyFlags = 0xffffffffffffffffL;
}
