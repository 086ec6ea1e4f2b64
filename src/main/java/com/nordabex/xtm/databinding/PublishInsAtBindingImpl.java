/*
 * Keeps the publish_ins_at views in step with a PublishInsVM. Each of seven LiveData values from
 * the view model gets a listener slot (0 to 6) and a dirty bit, and a change marks its bit so that
 * executeBindings reads only the affected values and writes them to the views. Replacing the view
 * model or invalidating everything marks every branch, including the click commands, the recycler
 * adapter and the nested title bar binding. Two inverse listeners carry edits the other way: the
 * EditText text goes into contentText and the TextView text into privacyLabel. All flag updates
 * happen under the object lock.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.RecyclerViewBindingAdapters;
import app.binding.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import title.TitleViewModel;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.ap.PicturesSelectAp;
import com.nordabex.xtm.home.vm.PublishInsVM;

import command.BindingCommand;

import kotlin.Unit;

public class PublishInsAtBindingImpl extends PublishInsAtBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Runs when the EditText text changes, once setTextWatcher has attached it. It writes the
     * current text into contentText and does nothing when there is no view model or no LiveData.
     */
    public InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.contentText.get()
            //         is viewModel.contentText.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            PublishInsVM viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelContentText = viewModel.getContentText();
                boolean viewModelContentTextJavaLangObjectNull = (viewModelContentText) != (null);
                if (viewModelContentTextJavaLangObjectNull) {
                    viewModelContentText.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for textView: whenever the watcher attached in executeBindings reports a
     * change, its text is pushed into privacyLabel.
     */
    public InverseBindingListener textViewListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.privacyLabel.get()
            //         is viewModel.privacyLabel.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textView);
            PublishInsVM viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                MutableLiveData<String> viewModelPrivacyLabel = viewModel.getPrivacyLabel();
                boolean viewModelPrivacyLabelJavaLangObjectNull = (viewModelPrivacyLabel) != (null);
                if (viewModelPrivacyLabelJavaLangObjectNull) {
                    viewModelPrivacyLabel.setValue(callbackArg_0);
                }
            }
        }
    };
    static {
        // mapBindings collects nine entries, and root entry 0 includes
        // base_title_view_transparent, whose binding lands in slot 8. sViewsWithIds is null, so
        // every mapped view is found through its binding tag rather than its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"base_title_view_transparent"},
            new int[] {8},
            new int[] {R.layout.base_title_view_transparent});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final BaseTitleViewTransparentBinding mboundView8;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout mboundView7;

    public PublishInsAtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array that the second constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PublishInsAtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData listener slots used by onFieldChange and
        // updateLiveDataRegistration. Index mapping: 0 layoutBottom (root), 1 textTitle, 2
        // editText, 3 recyclerPictures, 4 layoutHint, 5 imageView, 6 textView, 7 gallery row, 8
        // the included title binding.
        super(bindingComponent, root, 7
            , (EditText) bindings[2]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            );
        // Drops the lookup tags that mapBindings matched on, now that each view is held in a
        // field.
        this.editText.setTag(null);
        this.layoutBottom.setTag(null);
        this.mboundView8 = (BaseTitleViewTransparentBinding) bindings[8];
        // Links the included title binding to this one as its container.
        setContainedBinding(this.mboundView8);
        this.imageView = (ImageView) bindings[5];
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[6];
        this.textView.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.layoutHint.setTag(null);
        this.recyclerPictures.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit, so the first executeBindings takes every branch and
        // attaches the two text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x100 alone is enough: every mask
                // tested in executeBindings contains it, for example 0x1a0 & 0x100 is non-zero.
                mDirtyFlags = 0x100L;
        }
        // The included title binding keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the nested title binding also counts as pending here.
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the title binding observes its own LiveData with the same owner.
        mboundView8.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known. Any other id returns false, so the caller can tell
        // the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((PublishInsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PublishInsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every read mask, so a new view model rereads all seven LiveData
            // sources and rebinds the commands and the adapter.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; for example,
        // slot 5 holds contentText, so its change sets bit 0x20. Unknown slots return false and
        // trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleBarState((MutableLiveData<TitleViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelCanEdit((MediatorLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelDateText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelHasImages((MediatorLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelPrivacyLabel((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelContentText((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelPrivacyIcon((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelTitleBarState(MutableLiveData<TitleViewModel> ViewModelTitleBarState, int fieldId) {
        // Only whole-value notifications (BR._all) mark the bit, and returning true asks the base
        // class to schedule a rebind. Each handler below has the same shape with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCanEdit(MediatorLiveData<Boolean> ViewModelCanEdit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDateText(MutableLiveData<String> ViewModelDateText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHasImages(MediatorLiveData<Boolean> ViewModelHasImages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPrivacyLabel(MutableLiveData<String> ViewModelPrivacyLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelContentText(MutableLiveData<String> ViewModelContentText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPrivacyIcon(MutableLiveData<Integer> ViewModelPrivacyIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock. A change that arrives during binding
        // therefore sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            PublishInsVM viewModel = mViewModel;
            TitleViewModel viewModelTitleBarStateGet = null;
            PicturesSelectAp viewModelPicturesAdapterGet = null;
            BindingCommand<String> viewModelTextChangeCommand = null;
            BindingCommand<Unit> viewModelGalleryCommand = null;
            BindingCommand<Unit> viewModelConfirmCommand = null;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditGet = false;
            String viewModelDateTextGet = null;
            boolean viewModelHasImagesGet = false;
            String viewModelPrivacyLabelGet = null;
            String viewModelContentTextGet = null;
            int viewModelPrivacyIconGet = 0;

        // 0x1ff is the union of all nine bits; nothing is read when none of them is set.
        if ((dirtyFlags & 0x1ffL) != 0) {
                // Each read block tests its own bit together with 0x180 (view model or full
                // rebind). Example: if only privacyLabel changed, dirtyFlags is 0x10, so 0x10 &
                // 0x190 passes while 0x181, 0x1a0 and the other masks give zero.
                if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<TitleViewModel> viewModelTitleBarState = null;
                    if (viewModel != null) {
                        // read viewModel.titleBarState
                        viewModelTitleBarState = viewModel.getTitleBarState();
                    }
                    // Called even with null: re-registering slot 0 moves the listener to the
                    // current view model's LiveData and drops the old registration.
                    updateLiveDataRegistration(0, viewModelTitleBarState);
                    if (viewModelTitleBarState != null) {
                        viewModelTitleBarStateGet = viewModelTitleBarState.getValue();
                    }
                }
                // Commands and adapter are plain getters with no listener slot, so they are
                // refreshed only when the view model changes or on a full rebind.
                if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                    // read viewModel.picturesAdapter
                    viewModelPicturesAdapterGet = viewModel.getPicturesAdapter();
                    viewModelTextChangeCommand = viewModel.getTextChangeCommand();
                    viewModelGalleryCommand = viewModel.getGalleryCommand();
                    viewModelConfirmCommand = viewModel.getConfirmCommand();
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    LiveData<Boolean> viewModelCanEdit = null;
                    if (viewModel != null) {
                        viewModelCanEdit = viewModel.getCanEdit();
                    }
                    updateLiveDataRegistration(1, viewModelCanEdit);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.canEdit.get())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditGet = ViewDataBinding.safeUnbox(viewModelCanEdit != null ? viewModelCanEdit.getValue() : null);
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    LiveData<String> viewModelDateText = null;
                    if (viewModel != null) {
                        viewModelDateText = viewModel.getDateText();
                    }
                    updateLiveDataRegistration(2, viewModelDateText);
                    if (viewModelDateText != null) {
                        // read viewModel.dateText.get()
                        viewModelDateTextGet = viewModelDateText.getValue();
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    LiveData<Boolean> viewModelHasImages = null;
                    if (viewModel != null) {
                        viewModelHasImages = viewModel.getHasImages();
                    }
                    updateLiveDataRegistration(3, viewModelHasImages);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasImages.get())
                    viewModelHasImagesGet = ViewDataBinding.safeUnbox(viewModelHasImages != null ? viewModelHasImages.getValue() : null);
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    LiveData<String> viewModelPrivacyLabel = null;
                    if (viewModel != null) {
                        viewModelPrivacyLabel = viewModel.getPrivacyLabel();
                    }
                    updateLiveDataRegistration(4, viewModelPrivacyLabel);
                    if (viewModelPrivacyLabel != null) {
                        // read viewModel.privacyLabel.get()
                        viewModelPrivacyLabelGet = viewModelPrivacyLabel.getValue();
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                    LiveData<String> viewModelContentText = null;
                    if (viewModel != null) {
                        viewModelContentText = viewModel.getContentText();
                    }
                    updateLiveDataRegistration(5, viewModelContentText);
                    if (viewModelContentText != null) {
                        // read viewModel.contentText.get()
                        viewModelContentTextGet = viewModelContentText.getValue();
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    LiveData<Integer> viewModelPrivacyIcon = null;
                    if (viewModel != null) {
                        viewModelPrivacyIcon = viewModel.getPrivacyIcon();
                    }
                    updateLiveDataRegistration(6, viewModelPrivacyIcon);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.privacyIcon.get())
                    viewModelPrivacyIconGet = ViewDataBinding.safeUnbox(viewModelPrivacyIcon != null ? viewModelPrivacyIcon.getValue() : null);
                }
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Pushes contentText into the EditText; the value stays null when no view model is
            // set.
            TextViewBindingAdapter.setText(this.editText, viewModelContentTextGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingAdapters.bindAfterContent(this.editText, viewModelTextChangeCommand);
            ViewBindingAdapters.bindClick(this.mboundView7, viewModelGalleryCommand, false);
            ViewBindingAdapters.bindClick(this.layoutHint, viewModelConfirmCommand, false);
            RecyclerViewBindingAdapters.bindAdapterWithListeners(this.recyclerPictures, viewModelPicturesAdapterGet, null, null);
        }
        // Text watchers are attached only on a full rebind, which the constructor requests through
        // invalidateAll, rather than on every pass.
        if ((dirtyFlags & 0x100L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextListener);
            TextViewBindingAdapter.setTextWatcher(this.textView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textViewListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The included title bar gets titleBarState's value, or null when the view model or
            // its LiveData is absent.
            this.mboundView8.setViewModel(viewModelTitleBarStateGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewBindingAdapters.bindImageResource(this.imageView, viewModelPrivacyIconGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelPrivacyLabelGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The gallery row, which also carries the gallery click bound above, is shown
            // according to canEdit.
            ViewBindingAdapters.bindVisibility(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxViewModelCanEditGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdapters.bindVisibility(this.recyclerPictures, viewModelHasImagesGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, viewModelDateTextGet);
        }
        // Runs the included title binding's pending work after this binding's own writes, so the
        // title state just set on it is applied in the same pass.
        executeBindingsOn(mboundView8);
    }
    // dirty flag: bits 0x1-0x40 track the view model's live data, 0x80 the view model, 0x100 a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
