/*
 * Implements the square_history_at binding: it keeps two title texts in step with LiveData fields
 * of SquareHistoryVM and wires two click commands. The constructor maps nine slots. Four are bound
 * views (0 the root, 1 tvAtTitle, 2 the day line, 3 the search icon), and five are id-only views
 * from sViewsWithIds. It then invalidates everything. setViewModel and LiveData changes set dirty
 * bits. executeBindings then clears them, re-registers the two LiveData observers and updates only
 * the views whose masks match.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import command.BindingCommand;

import kotlin.Unit;

/**
 * Binds SquareHistoryVM: yearMonthTitle to the title, dayTitle to the day line (tap =
 * refreshCommand), the search icon to searchCommand. Dirty bits: 0x1 yearMonthTitle, 0x2 dayTitle,
 * 0x4 view model, 0x8 full rebind.
 */
public class SquareHistoryAtBindingImpl extends SquareHistoryAtBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions. Their slots 4 to 8 follow the bound
        // slots 0 to 3, and the superclass constructor picks them out by these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nordabex.xtm.R.id.title_bar, 4);
        sViewsWithIds.put(com.nordabex.xtm.R.id.ivBack, 5);
        sViewsWithIds.put(com.nordabex.xtm.R.id.iv_title, 6);
        sViewsWithIds.put(com.nordabex.xtm.R.id.calendarView, 7);
        sViewsWithIds.put(com.nordabex.xtm.R.id.recyclerView, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.ImageView mboundView3;

    public SquareHistoryAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SquareHistoryAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches yearMonthTitle and slot 1 watches dayTitle, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.haibin.calendarview.CalendarView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAtTitle.setTag(null);
        setRootTag(root);
        // Starts with 0x8, which is part of every mask, so the first pass fills all views, with
        // null values while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setViewModel((com.nordabex.xtm.home.vm.SquareHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.home.vm.SquareHistoryVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in masks 0xc, 0xd and 0xe, so a new model refreshes both titles, both
            // commands and both LiveData registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because updateLiveDataRegistration registers only these two
                // LiveData fields, under slots 0 and 1.
                return onChangeViewModelYearMonthTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDayTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelYearMonthTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelYearMonthTitle, int fieldId) {
        // LiveData changes arrive as BR._all. Returning true lets the base binding schedule a
        // rebind, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDayTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDayTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 alone matches only mask 0xe, so a new day text updates the day line
                    // and leaves the month title and clicks untouched.
                    mDirtyFlags |= 0x2L;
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
            // Copy and clear happen in one locked step, so a value posted during this pass marks a
            // new bit and gets its own pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelYearMonthTitle = null;
        java.lang.String viewModelYearMonthTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDayTitle = null;
        java.lang.String viewModelDayTitleGetValue = null;
        BindingCommand<Unit> viewModelRefreshCommand = null;
        BindingCommand<Unit> viewModelSearchCommand = null;
        com.nordabex.xtm.home.vm.SquareHistoryVM viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                // The commands depend only on the model, so they are read just when 0x4 or 0x8 is
                // set, never on title changes alone.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.getRefreshCommand();
                    // read viewModel.searchCommand
                    viewModelSearchCommand = viewModel.getSearchCommand();
                }

                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.yearMonthTitle
                            viewModelYearMonthTitle = viewModel.getYearMonthTitle();
                        }
                        // This runs even when the field is null, so an observer on a previous
                        // model's LiveData is dropped; slot 0 is the id onFieldChange later
                        // receives.
                        updateLiveDataRegistration(0, viewModelYearMonthTitle);

                        if (viewModelYearMonthTitle != null) {
                            // Worked case: yearMonthTitle posts a value, onFieldChange sets 0x1,
                            // and 0x1 & 0xd is nonzero while 0x1 & 0xe and 0x1 & 0xc are zero. So
                            // only this block and the tvAtTitle update run.
                            viewModelYearMonthTitleGetValue = viewModelYearMonthTitle.getValue();
                        }
                }

                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dayTitle
                            viewModelDayTitle = viewModel.getDayTitle();
                        }
                        // Slot 1 pairs with the case 1 branch of onFieldChange.
                        updateLiveDataRegistration(1, viewModelDayTitle);

                        if (viewModelDayTitle != null) {
                            viewModelDayTitleGetValue = viewModelDayTitle.getValue();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // The value is null when the model or its LiveData is missing, and the text view is
            // then given null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAtTitle, viewModelYearMonthTitleGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDayTitleGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.bindClick(this.mboundView2, viewModelRefreshCommand, false);
            ViewBindingAdapters.bindClick(this.mboundView3, viewModelSearchCommand, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.yearMonthTitle
        flag 1 (0x2L): viewModel.dayTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
