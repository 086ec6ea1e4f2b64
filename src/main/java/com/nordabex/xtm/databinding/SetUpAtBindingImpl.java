/*
 * Concrete binding for set_up_at that wires six menu rows to click commands taken from SetUpVM.
 * mapBindings collects the views once into a nine-slot array: slots 0 to 6 become mboundView0 to
 * mboundView6, and slots 7 and 8 are found through the icon_return and menu_item IDs. setViewModel
 * and invalidateAll set bits in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings later snapshots and clears those bits and, when either bit is set, re-reads the
 * commands and hands them to ViewBindingAdapters.bindClick. No observable fields are tracked, so
 * commands replaced inside the view model are picked up only when setViewModel or invalidateAll
 * runs again.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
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

import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.SetUpVM;
import com.nordabex.xtm.weight.SetMenuItemView;

import command.BindingCommand;

import kotlin.Unit;

public class SetUpAtBindingImpl extends SetUpAtBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7 and 8 are located by ID; the constructor reads them as menuIcon (icon_return)
        // and menuItem (menu_item).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_return, 7);
        sViewsWithIds.put(R.id.menu_item, 8);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final SetMenuItemView mboundView1;
    @NonNull
    public final SetMenuItemView mboundView2;
    @NonNull
    public final SetMenuItemView mboundView3;
    @NonNull
    public final SetMenuItemView mboundView4;
    @NonNull
    public final SetMenuItemView mboundView5;
    @NonNull
    public final TextView mboundView6;

    public SetUpAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the slot array size: the seven views stored as mboundView0 to mboundView6 plus
        // the two ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SetUpAtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 matches onFieldChange, which ignores every field.
        super(bindingComponent, root, 0
            , (SetMenuItemView) bindings[8]
            , (ImageView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SetMenuItemView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SetMenuItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SetMenuItemView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (SetMenuItemView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SetMenuItemView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        // setRootTag ties this binding to root. invalidateAll queues the first full bind, so each
        // new instance applies commands once even before a view model is set; with no view model,
        // all six are null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; assigning instead of OR-ing discards older bits
                // because this bit already covers them.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel variable is handled, and any other ID returns false. A value that is
        // not a SetUpVM throws ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((SetUpVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetUpVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a view-model change. notifyPropertyChanged then informs listeners of
            // the viewModel property, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means any bit set while bindings
            // run leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetUpVM viewModel = mViewModel;
        BindingCommand<Unit> viewModelMClickNavigation = null;
        BindingCommand<Unit> viewModelDClickNavigation = null;
        BindingCommand<Unit> viewModelBClickNavigation = null;
        BindingCommand<Unit> viewModelBClickLogout = null;
        BindingCommand<Unit> viewModelHClickNavigation = null;
        BindingCommand<Unit> viewModelDClickLogout = null;

        // Mask 0x3 covers both bits. Example: after setViewModel alone the flags are 0x1, and 0x1
        // & 0x3 = 1, so all six commands are re-read. With a null view model every command stays
        // null and is passed to bindClick as null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelMClickNavigation = viewModel.getUserInfoCommand();
                    viewModelDClickNavigation = viewModel.getAboutCommand();
                    viewModelBClickNavigation = viewModel.getWxAction();
                    viewModelBClickLogout = viewModel.getExitCommand();
                    viewModelHClickNavigation = viewModel.getSystemSetCommand();
                    viewModelDClickLogout = viewModel.getLogoutCommand();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The local names do not match the getters. The pairing applied is row 1
            // getUserInfoCommand, row 2 getLogoutCommand, row 3 getWxAction, row 4
            // getAboutCommand, row 5 getSystemSetCommand, and the TextView getExitCommand.
            ViewBindingAdapters.bindClick(this.mboundView1, viewModelMClickNavigation, false);
            ViewBindingAdapters.bindClick(this.mboundView2, viewModelDClickLogout, false);
            ViewBindingAdapters.bindClick(this.mboundView3, viewModelBClickNavigation, false);
            ViewBindingAdapters.bindClick(this.mboundView4, viewModelDClickNavigation, false);
            ViewBindingAdapters.bindClick(this.mboundView5, viewModelHClickNavigation, false);
            ViewBindingAdapters.bindClick(this.mboundView6, viewModelBClickLogout, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
