/*
 * Keeps a title bar layout (toolbar, title text, icon image) in step with a TitleViewModel.
 * LiveData changes and view-model swaps set bits in mDirtyFlags and request a rebind, and
 * executeBindings then reads only the values whose bits are set and pushes them to the views. Text
 * typed into titleText flows back the other way, through titleTextandroidTextAttrChanged into
 * viewModel.title. Each observed LiveData owns a numbered slot (0 textColor, 1 navigationIcon, 2
 * iconVisible, 3 title) that onFieldChange maps to one dirty bit, while bit 0x10 marks a new view
 * model and 0x20 a full invalidation. Flag reads and writes happen under the instance lock.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ImageBindingAdapters;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import title.TitleViewModel;

import command.BindingCommand;

public class BaseTitleViewTransparentImgBindingImpl extends BaseTitleViewTransparentImgBinding  {

    /**
     * Both tables are null here: the layout maps no included layouts and no views by id alone, so
     * mapBindings has only tagged views to fill its three slots.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
        /**
         * Reverse path of the two-way title binding: once executeBindings registers it, it runs on
         * each text change in titleText and copies the current text into viewModel.title. With no
         * view model, or a view model whose title LiveData is null, the typed text is dropped and
         * nothing is stored. If the title LiveData is observed in slot 3, the setValue comes back
         * through onChangeViewModelTitle as bit 0x8.
         */
        public androidx.databinding.InverseBindingListener titleTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.title.getValue()
                //         is viewModel.title.setValue((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleText);
                // localize variables for thread safety
                // viewModel
                TitleViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.title
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
                // viewModel.title != null
                boolean viewModelTitleJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelTitle = viewModel.getTitle();

                    viewModelTitleJavaLangObjectNull = (viewModelTitle) != (null);
                    if (viewModelTitleJavaLangObjectNull) {

                        viewModelTitle.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    /**
     * Bit set of pending updates: 0x1 textColor, 0x2 navigationIcon, 0x4 iconVisible, 0x8 title,
     * 0x10 view model replaced, 0x20 everything. The starting -1 is overwritten with 0x20 when the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills a three-slot array from the root (slot 0 toolbar, slot 1 titleText, slot 2
     * iconImage), which the second constructor hands to the base class.
     */
    public BaseTitleViewTransparentImgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BaseTitleViewTransparentImgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The views' tags are cleared once captured, and setRootTag then ties the root view to
        // this binding.
        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Marks every group dirty so the first rebind fills all views and registers the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x20 alone falls inside every mask tested in executeBindings,
        // so one bit stands for all groups; for example, 0x20 & 0x31 = 0x20, which is non-zero.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one from an observer callback not yet rebound, means the views
        // lag behind the model.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the titleViewModel variable id is accepted. Any other id leaves state untouched and
        // returns false, so the caller learns the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.titleViewModel == variableId) {
            setViewModel((TitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TitleViewModel ViewModel) {
        // The field is written outside the lock, then bit 0x10 is set. In executeBindings 0x10
        // lies inside every group mask (0x30, 0x31, 0x32, 0x34, 0x38), so a new view model
        // refreshes every view and moves all four observer slots onto its LiveData objects.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.titleViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by slot number to the matching handler; an unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextColor((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelNavigationIcon((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIconVisible((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTextColor(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelTextColor, int fieldId) {
        // Only a whole-object change (the _all field id) marks bit 0x1. Returning true lets the
        // base class schedule a rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNavigationIcon(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelNavigationIcon, int fieldId) {
        // Same rule as the text color handler, for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIconVisible(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIconVisible, int fieldId) {
        // Same rule, for bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Same rule, for bit 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A change that lands while views are
        // being updated then sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGet = null;
        int viewModelIconVisibleJavaLangIntegerUnboxvViewModelIconVisibleGetViewModelIconVisibleValueViewModelIconVisibleGetValueUnbox = 0;
        BindingCommand viewModelBackCommand = null;
        int viewModelIconVisibleViewVISIBLEViewGONE = 0;
        int viewModelTextColorJavaLangIntegerUnboxvViewModelTextColorGetViewModelTextColorValueViewModelTextColorGetValueUnbox = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelTextColor = null;
        int viewModelNavigationIconJavaLangIntegerUnboxvViewModelNavigationIconGetViewModelNavigationIconValueViewModelNavigationIconGetValueUnbox = 0;
        TitleViewModel viewModel = mViewModel;
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelNavigationIcon = null;
        java.lang.Integer viewModelIconVisibleViewModelIconVisibleGetValue = null;
        java.lang.Integer viewModelTextColorViewModelTextColorGetValue = null;
        java.lang.Integer viewModelNavigationIconViewModelNavigationIconGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIconVisible = null;

        // 0x3f is the union of all six bits. With none set, the read phase is skipped and none of
        // the adapters below run either.
        if ((dirtyFlags & 0x3fL) != 0) {

                // The back command is not observed, so it is re-read only when the view model
                // changes (0x10) or everything is invalidated (0x20).
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel.backCommand
                    viewModelBackCommand = viewModel.getBackCommand();
                }

                // Mask 0x31 means textColor changed, view model replaced, or full refresh. For
                // example, after setViewModel alone dirtyFlags is 0x10, and 0x10 & 0x31 is
                // non-zero, so the color is re-read from the new view model.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.textColor
                            viewModelTextColor = viewModel.getTextColor();
                        }
                        // Re-points observer slot 0 at the current textColor LiveData, or clears
                        // it when the view model or LiveData is null, so later color changes
                        // arrive in onFieldChange as case 0.
                        updateLiveDataRegistration(0, viewModelTextColor);

                        if (viewModelTextColor != null) {
                            // read viewModel.textColor.getValue()
                            viewModelTextColorViewModelTextColorGetValue = viewModelTextColor.getValue();
                        }

                        // safeUnbox turns a null Integer into 0, so a missing view model or unset
                        // color still yields a usable int.
                        viewModelTextColorJavaLangIntegerUnboxvViewModelTextColorGetViewModelTextColorValueViewModelTextColorGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTextColorViewModelTextColorGetValue);
                }

                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.navigationIcon
                            viewModelNavigationIcon = viewModel.getNavigationIcon();
                        }
                        // Same registration pattern as slot 0, for navigationIcon in slot 1.
                        updateLiveDataRegistration(1, viewModelNavigationIcon);

                        if (viewModelNavigationIcon != null) {
                            // read viewModel.navigationIcon.getValue()
                            viewModelNavigationIconViewModelNavigationIconGetValue = viewModelNavigationIcon.getValue();
                        }

                        viewModelNavigationIconJavaLangIntegerUnboxvViewModelNavigationIconGetViewModelNavigationIconValueViewModelNavigationIconGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNavigationIconViewModelNavigationIconGetValue);
                }

                // The iconVisible value drives both the image resource and the visibility computed
                // below, so both are recomputed together under mask 0x34.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.iconVisible
                            viewModelIconVisible = viewModel.getIconVisible();
                        }
                        updateLiveDataRegistration(2, viewModelIconVisible);

                        if (viewModelIconVisible != null) {
                            // read viewModel.iconVisible.getValue()
                            viewModelIconVisibleViewModelIconVisibleGetValue = viewModelIconVisible.getValue();
                        }

                        viewModelIconVisibleJavaLangIntegerUnboxvViewModelIconVisibleGetViewModelIconVisibleValueViewModelIconVisibleGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIconVisibleViewModelIconVisibleGetValue);

                    if((dirtyFlags & 0x34L) != 0) {
                        if(viewModelIconVisibleJavaLangIntegerUnboxvViewModelIconVisibleGetViewModelIconVisibleValueViewModelIconVisibleGetValueUnbox != 0) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // a non-zero icon is shown, otherwise the icon view is hidden
                    viewModelIconVisibleViewVISIBLEViewGONE = ((viewModelIconVisibleJavaLangIntegerUnboxvViewModelIconVisibleGetViewModelIconVisibleValueViewModelIconVisibleGetValueUnbox != 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // The title stays a String with no unboxing. With no view model, viewModelTitleGet
                // stays null and the text view receives null.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(3, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGet = viewModelTitle.getValue();
                        }
                }
        }
        // The apply phase reuses the read phase's masks, so each view is touched only when the
        // value it shows was recomputed above.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.bindNavigationIcon(this.toolbar, viewModelNavigationIconJavaLangIntegerUnboxvViewModelNavigationIconGetViewModelNavigationIconValueViewModelNavigationIconGetValueUnbox);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ViewBindingAdapters.bindTextColor(this.titleText, viewModelTextColorJavaLangIntegerUnboxvViewModelTextColorGetViewModelTextColorValueViewModelTextColorGetValueUnbox);
        }
        // Only bit 0x20 installs the watcher, so it is registered once per full invalidation and
        // not on every view-model or title change.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleTextandroidTextAttrChanged);
        }
        // The image resource and the visibility are both applied from the one unboxed iconVisible
        // value computed above.
        if ((dirtyFlags & 0x34L) != 0) {
            ImageBindingAdapters.bindImageRes(this.iconImage, viewModelIconVisibleJavaLangIntegerUnboxvViewModelIconVisibleGetViewModelIconVisibleValueViewModelIconVisibleGetValueUnbox);
            this.iconImage.setVisibility(viewModelIconVisibleViewVISIBLEViewGONE);
        }
        // Runs under 0x30, the same condition as the back command read, so the command bound to
        // the icon always comes from the current view model.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindingAdapters.bindClick(this.iconImage, viewModelBackCommand, false);
        }
    }
}
