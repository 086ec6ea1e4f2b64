/*
 * Binds a transparent title bar to a TitleViewModel. Title and subtitle LiveData strings go to
 * titleText and subtitleText, an Integer titleTextColor to titleText, an Integer navigationIcon to
 * the toolbar, and the click command to subtitleText, which is hidden when empty. Four LiveData
 * properties, the model itself and a full invalidate each own one bit of mDirtyFlags;
 * setViewModel, invalidateAll and the callbacks reached through onFieldChange only set bits and
 * request a rebind. executeBindings then snapshots the bits and re-reads and re-applies only the
 * bindings whose mask matches. Two inverse listeners write user edits back into the title and
 * subtitle LiveData.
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

public class BaseTitleViewTransparentBindingImpl extends BaseTitleViewTransparentBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, none of the three slots is filled by view id.
        sViewsWithIds = null;
    }
    // listeners
    public InverseBindingListener titleChangeListener = new InverseBindingListener() {
        // Fired by the watcher on titleText. It copies mViewModel to a local once and writes the
        // text into viewModel.title, dropping the edit when the model or its title LiveData is
        // null.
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
        // Same pattern for subtitleText and viewModel.subtitle.
        @Override
        public void onChange() {
            // Inverse of viewModel.subtitle.getValue()
            //         is viewModel.subtitle.setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(subtitleText);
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

    public BaseTitleViewTransparentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, cast in the next constructor as slot 0 the toolbar and slots 1 and 2 the
        // two text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BaseTitleViewTransparentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 covers registration ids 0 to 3: subtitle, titleTextColor,
        // navigationIcon and title.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Called last, so the first pass sees flag 0x20, which forces every read, setter and
        // watcher install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops earlier bits, including the all-ones field initialiser, and
                // leaves 0x20. That bit lies inside 0x30, 0x31, 0x32, 0x34 and 0x38, so no binding
                // is skipped.
                mDirtyFlags = 0x20L;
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
        // Only titleViewModel is accepted; other ids return false and change nothing.
        if (BR.titleViewModel == variableId) {
            setViewModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x10 is in every per-property mask. A new model, or null, therefore moves or drops
     * every LiveData registration and refreshes every view on the next pass.
     */
    public void setViewModel(@Nullable TitleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.titleViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids follow the updateLiveDataRegistration calls: 0 subtitle, 1 titleTextColor, 2
        // navigationIcon, 3 title. The casts match the LiveData type registered under each id.
        switch (localFieldId) {
            case 0 :
                return onSubtitleChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleTextColorChange((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onNavigationIconChange((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onTitleChange((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // As in the other three handlers, only BR._all sets a bit (0x8 here); other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleTextColorChange(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelTitleTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNavigationIconChange(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelNavigationIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSubtitleChange(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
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
        // Read and zero under the lock, so callbacks arriving mid-pass set bits for the following
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        java.lang.Integer viewModelTitleTextColorGetValue = null;
        boolean viewModelSubtitleNotEmpty = false;
        java.lang.Integer viewModelNavigationIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSubtitle = null;
        BindingCommand viewModelClickCommand = null;
        java.lang.String viewModelSubtitleGetValue = null;
        int viewModelSubtitleViewVISIBLEViewGONE = 0;
        int viewModelTitleTextColorSafeUnbox = 0;
        int viewModelNavigationIconSafeUnbox = 0;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelTitleTextColor = null;
        TitleViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelNavigationIcon = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 is the model or invalidate bit; nothing else re-reads the click command.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.getClickCommand();
                    }
            }
            // 0x31 is the subtitle, model or invalidate bit. A null LiveData or a null or empty
            // value leaves the subtitle GONE, while "Help" would give VISIBLE.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateLiveDataRegistration(0, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.getValue()
                        viewModelSubtitleGetValue = viewModelSubtitle.getValue();
                    }


                    // read !TextUtils.isEmpty(viewModel.subtitle.getValue())
                    viewModelSubtitleNotEmpty = !android.text.TextUtils.isEmpty(viewModelSubtitleGetValue);
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelSubtitleNotEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read !TextUtils.isEmpty(viewModel.subtitle.getValue()) ? View.VISIBLE : View.GONE
                    viewModelSubtitleViewVISIBLEViewGONE = ((viewModelSubtitleNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: only titleTextColor changes, so dirtyFlags is 0x2. 0x2 & 0x32 is nonzero,
            // but its AND with 0x31, 0x34 and 0x38 is zero, so only the colour is re-read and only
            // bindTextColor runs below.
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.titleTextColor
                        viewModelTitleTextColor = viewModel.getTitleTextColor();
                    }
                    updateLiveDataRegistration(1, viewModelTitleTextColor);


                    // safeUnbox turns a null Integer, from a null LiveData or an unset value, into
                    // 0 before it reaches bindTextColor.
                    if (viewModelTitleTextColor != null) {
                        // read viewModel.titleTextColor.getValue()
                        viewModelTitleTextColorGetValue = viewModelTitleTextColor.getValue();
                    }


                    // read viewModel.titleTextColor.getValue().intValue()
                    viewModelTitleTextColorSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleTextColorGetValue);
            }
            // The same null-to-0 rule applies to navigationIcon before bindNavigationIcon.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.navigationIcon
                        viewModelNavigationIcon = viewModel.getNavigationIcon();
                    }
                    updateLiveDataRegistration(2, viewModelNavigationIcon);


                    if (viewModelNavigationIcon != null) {
                        // read viewModel.navigationIcon.getValue()
                        viewModelNavigationIconGetValue = viewModelNavigationIcon.getValue();
                    }


                    // read viewModel.navigationIcon.getValue().intValue()
                    viewModelNavigationIconSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNavigationIconGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Id 3 watches the title LiveData, so its changes arrive at onTitleChange.
                    updateLiveDataRegistration(3, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        // Each setter is guarded by the same mask as the read that produced its value, so a
        // skipped read never pushes a default value into a view.
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindingAdapters.bindNavigationIcon(this.toolbar, viewModelNavigationIconSafeUnbox);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapters.bindTextColor(this.titleText, viewModelTitleTextColorSafeUnbox);
        }
        // Text watchers are added only on a full invalidate, not on each model change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleChangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subtitleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, subtitleChangeListener);
        }
        // Text and visibility update together, so an emptied subtitle is hidden in the same pass.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleGetValue);
            this.subtitleText.setVisibility(viewModelSubtitleViewVISIBLEViewGONE);
        }
        // A null model yields a null command for bindClick.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindingAdapters.bindClick(this.subtitleText, viewModelClickCommand, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subtitle
        flag 1 (0x2L): viewModel.titleTextColor
        flag 2 (0x4L): viewModel.navigationIcon
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): !TextUtils.isEmpty(viewModel.subtitle.getValue()) ? View.VISIBLE : View.GONE, false branch
        flag 7 (0x80L): !TextUtils.isEmpty(viewModel.subtitle.getValue()) ? View.VISIBLE : View.GONE, true branch
    flag mapping end*/
}
