/*
 * Binds a BootPageVM to the boot screen's views. A long bit mask records which inputs changed, so
 * executeBindings redoes only the work that depends on them. Setting the view model sets bit 0x2.
 * A change to its pageIndex LiveData sets bit 0x1 through onFieldChange and onDataChange, and
 * invalidateAll sets bit 0x4. executeBindings takes and clears the mask under the instance lock,
 * then reads the command, adapter, listener and page index from the view model. It wires the
 * title-text click and pushes the pager settings.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;
import app.binding.ViewPagerBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BootPageAtBindingImpl extends BootPageAtBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 hold views with no binding expressions, found by id. The constructor
        // passes slot 4 to the base as the ImageView and slot 3 as the LinearLayout.
        sViewsWithIds.put(com.nordabex.xtm.R.id.fl_viewpager, 3);
        sViewsWithIds.put(com.nordabex.xtm.R.id.lin_title, 4);
    }
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public BootPageAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root frame, 1 the pager, 2 the title text, and 3 and 4 the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BootPageAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0, which executeBindings fills with
        // viewModel.pageIndex.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags on the three expression-bound views removes the markers that were used
        // to find them during mapping. setRootTag then links this binding to the root view.
        this.rootFrame.setTag(null);
        this.titleText.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Starts with all work pending, so the first executeBindings binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x4 alone passes both the 0x6 and the 0x7 checks
                // in executeBindings, so every binding step runs.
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
            // A value of another type makes this cast throw ClassCastException. Any other variable
            // id leaves the binding untouched and returns false.
            setViewModel((com.nordabex.xtm.splash.vm.BootPageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.splash.vm.BootPageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns both the click binding and the pager binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the pageIndex LiveData registered by updateLiveDataRegistration in
                // executeBindings.
                return onDataChange((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onDataChange(androidx.lifecycle.MutableLiveData<java.lang.Integer> Index, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the page index dirty; every other id reports no change.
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
        // Taking and clearing the mask under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nordabex.xtm.splash.vm.BootPageVM viewModel = mViewModel;
        command.BindingCommand viewModelLoginCommand = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPageIndexGetValue = 0;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener viewModelPageChangeListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPageIndex = null;
        com.nordabex.xtm.splash.ap.GuideAdapter viewModelAdapter = null;

        // Any of the three bits forces a fresh read of the view model. The login command is read
        // only when bit 0x2 or 0x4 is set, because a page-index change alone does not touch the
        // click binding.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.loginCommand
                    viewModelLoginCommand = ((dirtyFlags & 0x6L) != 0 && viewModel != null) ? viewModel.getLoginCommand() : null;
                    if (viewModel != null) {
                        // read viewModel.pageChangeListener
                        viewModelPageChangeListener = viewModel.getPageChangeListener();
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                        // read viewModel.pageIndex
                        viewModelPageIndex = viewModel.getPageIndex();
                    }

                    // Re-points the observation at the current pageIndex LiveData, or drops it
                    // when the view model is null. Later value changes then reach onFieldChange as
                    // local field 0. A null LiveData or null value unboxes to 0.
                    updateLiveDataRegistration(0, viewModelPageIndex);

                    // read viewModel.pageIndex.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelPageIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPageIndex != null ? viewModelPageIndex.getValue() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapters.bindClick(this.titleText, viewModelLoginCommand, false);
        }
        // Example: pageIndex changes to 2, so dirtyFlags is 0x1. The click step is skipped, and
        // the pager is rebound with the adapter, the listener and index 2.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewPagerBindingAdapters.bindPagerAdapter3(this.viewPager, viewModelAdapter, viewModelPageChangeListener, null, androidxDatabindingViewDataBindingSafeUnboxViewModelPageIndexGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pageIndex
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
