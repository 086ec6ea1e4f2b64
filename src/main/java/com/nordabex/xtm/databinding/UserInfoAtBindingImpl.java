/*
 * Keeps the user_info_at views in step with a UserInfoVM. The nickname LiveData is bound in both
 * directions through etInput and nameListener, while four command objects become the click actions
 * of the four item rows, and the toolbar model goes to the included title binding. Changes set
 * bits in mDirtyFlags (0x1 nickname, 0x2 view model, 0x4 full refresh), and executeBindings
 * consumes those bits to decide which views to update.
 */
package com.nordabex.xtm.databinding;

import app.binding.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import title.TitleViewModel;

import com.nordabex.xtm.BR;
import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.UserInfoVM;
import com.nordabex.xtm.weight.UserInfoItemView;

import command.BindingCommand;

import kotlin.Unit;

public class UserInfoAtBindingImpl extends UserInfoAtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots; the root includes base_title_view_transparent, whose binding takes slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_view_transparent"},
            new int[] {6},
            new int[] {R.layout.base_title_view_transparent});
        // Views with an ID but no expression get slots 7 to 9, so the constructor can cast them by
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
    }
    @Nullable
    public final BaseTitleViewTransparentBinding mboundView6;
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Carries edits from etInput back into the view model's nickName.
     */
    public InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mViewModel.nickName
            //         is mViewModel.nickName.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etInput);
            // mViewModel.nickName != null
            boolean mViewModelNickNameJavaLangObjectNull = false;
            // mViewModel != null
            boolean mViewModelJavaLangObjectNull = false;
            // mViewModel.nickName
            MutableLiveData<String> mViewModelNickName = null;
            // mViewModel
            UserInfoVM mViewModel = UserInfoAtBindingImpl.this.mViewModel;

            mViewModelJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelJavaLangObjectNull) {

                // read mViewModel.nickName
                mViewModelNickName = mViewModel.getNickName();

                mViewModelNickNameJavaLangObjectNull = (mViewModelNickName) != (null);
                if (mViewModelNickNameJavaLangObjectNull) {
                    // Skipped when there is no view model or no nickName LiveData; otherwise the
                    // change returns as flag 0x1 and rebinds etInput.
                    mViewModelNickName.setValue(((String) callbackArg_0));
                }
            }
        }
    };

    public UserInfoAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public UserInfoAtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed LiveData slot (nickName). The rows are not in slot order: itemFirst comes
        // from slot 3, itemSecond from 4, itemThird from 1 and itemFourth from 5.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (UserInfoItemView) bindings[3]
            , (UserInfoItemView) bindings[4]
            , (UserInfoItemView) bindings[1]
            , (UserInfoItemView) bindings[5]
            , (View) bindings[9]
            );
        this.etInput.setTag(null);
        this.mboundView6 = (BaseTitleViewTransparentBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemFirst.setTag(null);
        this.itemSecond.setTag(null);
        this.itemThird.setTag(null);
        this.itemFourth.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first pass finds all views present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks 0x7 and 0x6 and is the only flag that installs
                // the text watcher, so it alone triggers a full refresh.
                mDirtyFlags = 0x4L;
        }
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported if either this binding or the included title still has flags
        // set.
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserInfoVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserInfoVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: 0x2 matches 0x6, so the toolbar and all four click commands are re-read,
            // and 0x7, so the nickname is re-read.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, for nickName; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNickName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelNickName(MutableLiveData<String> ViewModelNickName, int fieldId) {
        // Only BR._all marks the binding dirty; any other field ID is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes its LiveData with the same
        // lifecycle.
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive during this pass set bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<String> viewModelNickName = null;
        BindingCommand<Unit> viewModelLocationCommand = null;
        UserInfoVM viewModel = mViewModel;
        BindingCommand<Unit> viewModelPhoneCommand = null;
        BindingCommand<Unit> viewModelWxUnbindCommand = null;
        String viewModelNickNameGetValue = null;
        TitleViewModel viewModelToolbar = null;
        BindingCommand<Unit> viewModelSexCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The five view model reads happen only for a view model change or a full refresh; a
            // nickname change alone (0x1) skips them.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbar
                        viewModelToolbar = viewModel.getToolbar();
                        // read viewModel.phoneCommand
                        viewModelPhoneCommand = viewModel.getPhoneCommand();
                        // read viewModel.wxUnbindCommand
                        viewModelWxUnbindCommand = viewModel.getWxUnbindCommand();
                        // read viewModel.sexCommand
                        viewModelSexCommand = viewModel.getSexCommand();
                        // read viewModel.locationCommand
                        viewModelLocationCommand = viewModel.getLocationCommand();
                    }
            }

                    // Not guarded by a narrower mask, so every pass that reaches here re-reads
                    // nickName.
                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.getNickName();
                    }

                    // Runs before the null check, so slot 0 is updated even when there is no view
                    // model.
                    updateLiveDataRegistration(0, viewModelNickName);

                    if (viewModelNickName != null) {
                        // read viewModel.nickName.getValue()
                        viewModelNickNameGetValue = viewModelNickName.getValue();
                    }
        }
        // Any set bit rewrites etInput, including a view model change with an unchanged nickname.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.etInput, viewModelNickNameGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on a full refresh (0x4), not each time the view model
            // changes.
            TextViewBindingAdapter.setTextWatcher(this.etInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView6.setViewModel(viewModelToolbar);
            // The row order is fixed: first runs locationCommand, second phoneCommand, third
            // sexCommand and fourth wxUnbindCommand.
            ViewBindingAdapters.bindClick(this.itemFirst, viewModelLocationCommand, false);
            ViewBindingAdapters.bindClick(this.itemSecond, viewModelPhoneCommand, false);
            ViewBindingAdapters.bindClick(this.itemThird, viewModelSexCommand, false);
            ViewBindingAdapters.bindClick(this.itemFourth, viewModelWxUnbindCommand, false);
        }
        // Runs after the title binding has received its toolbar model, so the title updates in the
        // same pass.
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
