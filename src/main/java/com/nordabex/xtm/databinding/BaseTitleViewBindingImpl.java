/*
 * Keeps a title bar layout in sync with a TitleViewModel. The title and subtitle LiveData strings
 * are shown in titleText and actionText, actionText is hidden when its text is empty, and a click
 * command is attached to it. Each change only sets a bit in mDirtyFlags and requests a rebind:
 * setViewModel, invalidateAll and the LiveData callbacks routed through onFieldChange all work
 * this way. executeBindings later reads and clears the bits and refreshes just the views whose
 * bits are set. The two inverse listeners carry user edits in the text views back into the same
 * LiveData, so data flows both ways.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import title.TitleViewModel;

import command.BindingCommand;

public class BaseTitleViewBindingImpl extends BaseTitleViewBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the toolbar's view id to slot 4, so mapBindings places the toolbar at that index of
        // the five-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        // toolbar
        sViewsWithIds.put(com.nordabex.xtm.R.id.toolbar, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Null when slot 3 of the bindings array is empty; otherwise it wraps that view with
     * ViewLine2Binding.bind.
     */
    @Nullable
    public final ViewLine2Binding viewLine2;
    // listeners
    public InverseBindingListener titleChangeListener = new InverseBindingListener() {
        // Runs from the watcher that executeBindings puts on titleText and writes the new text
        // into viewModel.title. mViewModel is copied to a local once, so the whole method sees one
        // model. If the model or its title LiveData is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.title.getValue()
            //         is viewModel.title.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(titleText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TitleViewModel viewModel = mViewModel;
            // viewModel.title
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTitle = viewModel.getTitle();

                viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                if (viewModelTitleJavaLangObjectNull) {




                    viewModelTitle.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    public InverseBindingListener subtitleChangeListener = new InverseBindingListener() {
        // Same pattern as the title listener, but it reads actionText and writes
        // viewModel.subtitle; a null model or null subtitle LiveData drops the edit.
        @Override
        public void onChange() {
            // Inverse of viewModel.subtitle.getValue()
            //         is viewModel.subtitle.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(actionText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            TitleViewModel viewModel = mViewModel;
            // viewModel.subtitle
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
            // viewModel.subtitle != null
            boolean viewModelSubtitleJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSubtitle = viewModel.getSubtitle();

                viewModelSubtitleJavaLangObjectNull = (viewModelSubtitle) != (null);
                if (viewModelSubtitleJavaLangObjectNull) {




                    viewModelSubtitle.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public BaseTitleViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array (indices 0 to 4) from root, and the other
        // constructor reads each slot by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BaseTitleViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves registration ids 0 (subtitle) and 1 (title), which
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewLine2 = bindings[3] != null ? ViewLine2Binding.bind((android.view.View) bindings[3]) : null;
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Must come after the fields are set: it leaves flag 0x8, which lies in every mask (0xc,
        // 0xd, 0xe), so the first pass reads every property and installs both watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any earlier bits are replaced by 0x8 alone.
                // 0x8 still triggers every read and setter in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one left by invalidateAll, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the titleViewModel id is accepted; any other id changes nothing and returns false.
        if (BR.titleViewModel == variableId) {
            setViewModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x4 is inside 0xc, 0xd and 0xe, so the next pass re-reads the click command, subtitle
     * and title from the new model. It also moves both LiveData registrations to the new model's
     * LiveData, or drops them when the model is null.
     */
    public void setViewModel(@Nullable TitleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.titleViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls in executeBindings: 0 is the subtitle
        // and 1 is the title. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onSubtitleChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only a BR._all notification sets flag 0x2; any other field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
        // Same rule as onTitleChange, but it sets flag 0x1.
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
        // Snapshot and clear under the lock, so bits set by callbacks during this pass stay in
        // mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGetValue = null;
        BindingCommand viewModelClickCommand = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        int viewModelSubtitleViewVISIBLEViewGONE = 0;
        TitleViewModel viewModel = mViewModel;
        boolean viewModelSubtitleNotEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xc means the model changed (0x4) or a full invalidate ran (0x8); only then is
            // clickCommand re-read.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.getClickCommand();
                    }
            }
            // Example: a subtitle-only change gives dirtyFlags 0x1. That hits 0xd but not 0xc or
            // 0xe, so only the subtitle is re-read and only actionText is touched below.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    // Points id 0 at the current subtitle LiveData, replacing any earlier one;
                    // null leaves id 0 unregistered.
                    updateLiveDataRegistration(0, viewModelSubtitle);


                    // With a null LiveData the value stays null, and TextUtils.isEmpty treats null
                    // like "". Either way actionText becomes GONE, while a value such as "Edit"
                    // gives VISIBLE.
                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }


                    // read !TextUtils.isEmpty(viewModel.subtitle.getValue())
                    viewModelSubtitleNotEmpty = !android.text.TextUtils.isEmpty(viewModelSubtitleGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSubtitleNotEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read !TextUtils.isEmpty(viewModel.subtitle.getValue()) ? View.VISIBLE : View.GONE
                    viewModelSubtitleViewVISIBLEViewGONE = ((viewModelSubtitleNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Id 1 tracks the title LiveData, so its changes arrive at onTitleChange.
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        // The title text is written on bit 0x2, 0x4 or 0x8, and a null value is passed straight to
        // setText.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        // Watchers are attached only on the invalidate bit, not on every model or LiveData change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.actionText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subtitleChangeListener);
        }
        // Text and visibility share the 0xd mask, so a subtitle that becomes empty is hidden in
        // the same pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelSubtitleGetValue);
            this.actionText.setVisibility(viewModelSubtitleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Rebound only on the model or invalidate bit; a null model passes a null command to
            // bindClick.
            ViewBindingAdapters.bindClick(this.actionText, viewModelClickCommand, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subtitle
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): !TextUtils.isEmpty(viewModel.subtitle.getValue()) ? View.VISIBLE : View.GONE, false branch
        flag 5 (0x20L): !TextUtils.isEmpty(viewModel.subtitle.getValue()) ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
