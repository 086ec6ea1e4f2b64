/*
 * Binds the basic_info_at screen to a BasicInfoVM. Nickname, sex and location LiveData fill an
 * edit field and two text views, user edits flow back through three inverse listeners, and three
 * command objects become click handlers. An included title bar layout sits in slot 9 as its own
 * binding, mboundView9, which this class invalidates, checks, hands a lifecycle owner to and
 * executes within its own pass. Dirty bits are 0x1 location, 0x2 sex, 0x4 nickname, 0x8 a new view
 * model and 0x10 full invalidation, and observer slots 0, 1 and 2 map onto the first three.
 * executeBindings reads only the groups whose bits are set, then applies them to the views.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import title.TitleViewModel;

import command.BindingCommand;

import kotlin.Unit;

public class BasicInfoAtBindingImpl extends BasicInfoAtBinding  {

    /**
     * sIncludes has 13 slots to match mapBindings. Its single entry says the view in slot 0
     * contains an include of base_title_view_transparent, whose binding lands in slot 9.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_view_transparent"},
            new int[] {9},
            new int[] {com.nordabex.xtm.R.layout.base_title_view_transparent});
        // Views reached by id alone, with the slot each fills: the three line views in 6 to 8, and
        // sex, nickname and address in 10, 11 and 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nordabex.xtm.R.id.line1, 6);
        sViewsWithIds.put(com.nordabex.xtm.R.id.line2, 7);
        sViewsWithIds.put(com.nordabex.xtm.R.id.line3, 8);
        sViewsWithIds.put(com.nordabex.xtm.R.id.sex, 10);
        sViewsWithIds.put(com.nordabex.xtm.R.id.nickname, 11);
        sViewsWithIds.put(com.nordabex.xtm.R.id.address, 12);
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener nicknameEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickname.getValue()
            //         is viewModel.nickname.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nicknameEdit);
            // localize variables for thread safety
            // viewModel.nickname
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname = null;
            // viewModel
            com.nordabex.xtm.login.vm.BasicInfoVM viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nickname != null
            boolean viewModelNicknameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNickname = viewModel.getNickname();

                viewModelNicknameJavaLangObjectNull = (viewModelNickname) != (null);
                if (viewModelNicknameJavaLangObjectNull) {

                    viewModelNickname.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads the text of mboundView2 and stores it in viewModel.sex; nothing is stored when the
     * view model or its sex LiveData is null.
     */
    public androidx.databinding.InverseBindingListener topTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sex.getValue()
            //         is viewModel.sex.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sex
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSex = null;
            // viewModel
            com.nordabex.xtm.login.vm.BasicInfoVM viewModel = mViewModel;
            // viewModel.sex != null
            boolean viewModelSexJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSex = viewModel.getSex();

                viewModelSexJavaLangObjectNull = (viewModelSex) != (null);
                if (viewModelSexJavaLangObjectNull) {

                    viewModelSex.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Reads the text of mboundView4 and stores it in viewModel.location, under the same null
     * checks.
     */
    public androidx.databinding.InverseBindingListener middleTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.location.getValue()
            //         is viewModel.location.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel.location != null
            boolean viewModelLocationJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.nordabex.xtm.login.vm.BasicInfoVM viewModel = mViewModel;
            // viewModel.location
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLocation = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelLocation = viewModel.getLocation();

                viewModelLocationJavaLangObjectNull = (viewModelLocation) != (null);
                if (viewModelLocationJavaLangObjectNull) {

                    viewModelLocation.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Pending-update bits for this class. The initial -1 is replaced by 0x10 when the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * The title bar's own binding, created by mapBindings from the include entry. It keeps its own
     * dirty flags and is driven from this binding.
     */
    @Nullable
    public final com.nordabex.xtm.databinding.BaseTitleViewTransparentBinding mboundView9;
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;

    /**
     * mapBindings walks the root into a 13-slot array using both tables above. The second
     * constructor then distributes the slots to fields and to the base class.
     */
    public BasicInfoAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public BasicInfoAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 observer slots match the three cases in onFieldChange. Slots 6 to 8 are wrapped
        // with BasicInfoLineBinding.bind, which throws if a line view lacks its left_line or
        // right_line child; a null slot gives a null field.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[3]
            , bindings[6] != null ? com.nordabex.xtm.databinding.BasicInfoLineBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? com.nordabex.xtm.databinding.BasicInfoLineBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? com.nordabex.xtm.databinding.BasicInfoLineBinding.bind((View) bindings[8]) : null
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Slots 0, 1, 2, 4 and 5 hold views with no named field in the base class, so they are
        // kept here as mboundView fields, each with its tag cleared once captured.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (com.nordabex.xtm.databinding.BaseTitleViewTransparentBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.nicknameEdit.setTag(null);
        setRootTag(root);
        // The full-invalidation pass also covers the include, so the first rebind fills both
        // layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, which lies inside every group mask in executeBindings. The
                // included binding is invalidated separately because its flags live in its own
                // object.
                mDirtyFlags = 0x10L;
        }
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding or the included title bar has any dirty bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel variable id; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.nordabex.xtm.login.vm.BasicInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.login.vm.BasicInfoVM ViewModel) {
        // Bit 0x8 lies in masks 0x18, 0x19, 0x1a and 0x1c. A new view model therefore re-reads all
        // three LiveData, moves the observers, and re-reads the title bar and commands. The text
        // watchers, tied to 0x10 only, stay as they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same owner, so its own LiveData observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is location, slot 1 sex and slot 2 nickname, the same order in which
        // executeBindings registers them.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSex((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNickname((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLocation(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLocation, int fieldId) {
        // Only a whole-object change marks the location bit; returning true asks the base class
        // for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNickname(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNickname, int fieldId) {
        // Same rule, for the nickname bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSex(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSex, int fieldId) {
        // Same rule, for the sex bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so changes arriving mid-pass are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNicknameGetValue = null;
        java.lang.String viewModelMiddleValueGetValue = null;
        TitleViewModel viewModelTitleBar = null;
        BindingCommand<Unit> viewModelLocationCommand = null;
        com.nordabex.xtm.login.vm.BasicInfoVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMiddleValue = null;
        BindingCommand<Unit> viewModelSubmitCommand = null;
        BindingCommand<Unit> viewModelSexCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBottomValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname = null;
        java.lang.String viewModelBottomValueGetValue1 = null;

        // 0x1f covers all five bits. With none set, no read and no view update below happens,
        // though the include still runs its own pending bindings at the end.
        if ((dirtyFlags & 0x1fL) != 0) {

                // The title bar and the three commands are not observed; they change only with a
                // new view model (0x8) or a full refresh (0x10).
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.titleBar
                    viewModelTitleBar = viewModel.getTitleBar();
                    // read viewModel.locationCommand
                    viewModelLocationCommand = viewModel.getLocationCommand();
                    // read viewModel.sexCommand
                    viewModelSexCommand = viewModel.getSexCommand();
                    // read viewModel.submitCommand
                    viewModelSubmitCommand = viewModel.getSubmitCommand();
                }

            // Example: a change to location sets only 0x1, so only this group runs (0x1 & 0x19 is
            // non-zero, while 0x1 & 0x1a and 0x1 & 0x1c are 0), and only mboundView4's text is
            // updated below.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.location
                        viewModelMiddleValue = viewModel.getLocation();
                    }
                    // Moves observer slot 0 to the current location LiveData, or clears it when
                    // that is null, so later changes arrive as onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelMiddleValue);

                    if (viewModelMiddleValue != null) {
                        // read viewModel.location.getValue()
                        viewModelMiddleValueGetValue = viewModelMiddleValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sex
                        viewModelBottomValue = viewModel.getSex();
                    }
                    // viewModelBottomValue holds the sex LiveData, and slot 1 follows it.
                    updateLiveDataRegistration(1, viewModelBottomValue);

                    if (viewModelBottomValue != null) {
                        // read viewModel.sex.getValue()
                        viewModelBottomValueGetValue1 = viewModelBottomValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    // Slot 2 follows the nickname LiveData in the same way.
                    updateLiveDataRegistration(2, viewModelNickname);

                    if (viewModelNickname != null) {
                        // read viewModel.nickname.getValue()
                        viewModelNicknameGetValue = viewModelNickname.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameEdit, viewModelNicknameGetValue);
        }
        // Watchers are installed only on full invalidation, tying each of the three text views to
        // its reverse listener.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nicknameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nicknameEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, topTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, middleTextandroidTextAttrChanged);
        }
        // The include receives the title bar view model here, before executeBindingsOn below runs
        // its pass, so it shows the new values in this same pass.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView9.setViewModel(viewModelTitleBar);
            ViewBindingAdapters.bindClick(this.mboundView2, viewModelSexCommand, false);
            ViewBindingAdapters.bindClick(this.mboundView4, viewModelLocationCommand, false);
            ViewBindingAdapters.bindClick(this.mboundView5, viewModelSubmitCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBottomValueGetValue1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMiddleValueGetValue);
        }
        // Runs the include's pending bindings as part of this pass, whether or not any of this
        // binding's bits were set.
        executeBindingsOn(mboundView9);
    }
}
