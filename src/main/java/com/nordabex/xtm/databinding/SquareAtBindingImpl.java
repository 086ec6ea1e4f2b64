/*
 * Concrete binding for square_at that connects SquareVM to the views: two click commands, a
 * ViewPager2 adapter, and hintView's visibility driven by a LiveData of Boolean. mapBindings fills
 * six slots, and slot 5, found through the icon_return ID, becomes titleView. Three dirty bits
 * separate a LiveData update (0x1), a new view model (0x2) and a full refresh (0x4), so
 * executeBindings can redo only the visibility when just the LiveData changed. The LiveData is
 * observed as local field 0: it is registered in executeBindings and reported back through
 * onFieldChange.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;
import app.binding.ViewPagerBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.nordabex.xtm.home.ap.SquareAp;
import com.nordabex.xtm.home.vm.SquareVM;

import command.BindingCommand;

import kotlin.Unit;

public class SquareAtBindingImpl extends SquareAtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordabex.xtm.R.id.icon_return, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;

    public SquareAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SquareAtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves the one observable slot. Slots map as titleView 5, iconView
        // 2, hintView 3 and viewPager 4.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (ViewPager2) bindings[4]
            , (TextView) bindings[3]
            );
        // Tags are cleared on every view except titleView, which was found by ID rather than from
        // a slot tag.
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.viewPager.setTag(null);
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sets a bit that both the 0x6 and 0x7 masks in executeBindings match, so the
                // first pass binds everything.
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
        if (BR.viewModel == variableId) {
            setViewModel((SquareVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SquareVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read the commands and adapter as well as the LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only slot, holding the LiveData registered in
                // executeBindings.
                return onChangeViewModelHasMessage((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelHasMessage(MutableLiveData<Boolean> ViewModelHasMessage, int fieldId) {
        // LiveData changes arrive with BR._all, so only that ID sets bit 0x1; returning true tells
        // the library to schedule a rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMessageShrinkViewValue = false;
        SquareVM viewModel = mViewModel;
        BindingCommand<Unit> viewModelTitleViewClick = null;
        SquareAp viewModelVpAdapter = null;
        BindingCommand<Unit> viewModelTimeMachineClick = null;
        MutableLiveData<Boolean> viewModelHasMessage = null;

        // Any bit enters this branch. Example: the message LiveData posts true and the flags
        // become 0x1. Then 0x1 & 0x6 = 0 skips the command and adapter lookups, while 0x1 & 0x7
        // re-reads the LiveData and its value.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        viewModelTitleViewClick = viewModel.getMessageClick();
                        viewModelTimeMachineClick = viewModel.getTimeMachineClick();
                        viewModelVpAdapter = viewModel.getSquareAdapter();
                    }
                }
                if (viewModel != null) {
                    viewModelHasMessage = viewModel.getMessageFlag();
                }
                // Re-registering on each pass moves observation to whichever LiveData the current
                // view model returns, and passing null drops the old one. Updates arrive only
                // while a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, viewModelHasMessage);

                // safeUnbox turns a missing LiveData or a null value into false.
                viewModelMessageShrinkViewValue = ViewDataBinding.safeUnbox(viewModelHasMessage != null ? viewModelHasMessage.getValue() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only for a new view model or a full refresh; with a null view model, the
            // commands and adapter passed here are null.
            ViewBindingAdapters.bindClick(this.iconView, viewModelTitleViewClick, false);
            ViewBindingAdapters.bindClick(this.mboundView1, viewModelTimeMachineClick, false);
            ViewPagerBindingAdapters.bindViewPager2Adapter(this.viewPager, viewModelVpAdapter, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass, since any of the three bits matches 0x7.
            ViewBindingAdapters.bindVisibility(this.hintView, viewModelMessageShrinkViewValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasMessage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
