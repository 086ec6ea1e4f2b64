/*
 * Keeps the activity_main views in step with a MainVM. It watches eleven LiveData values and
 * pushes their contents into texts, visibilities, an image, a pager adapter and click and refresh
 * commands. Three text views also write user edits back into their LiveData. State lives in one
 * 64-bit mask, mDirtyFlags, and all access to it is locked. Registration callbacks, setViewModel
 * and invalidateAll set bits in the mask and request a rebind. executeBindings then takes and
 * clears the mask, reads only the values whose bits are set, and updates only the views that
 * depend on them.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ImageBindingAdapters;
import app.binding.SmartRefreshBindingAdapters;
import app.binding.ViewBindingAdapters;
import app.binding.ViewPagerBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.weltatra.www.baselibrary.weight.flyco.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.nordabex.xtm.R;
import com.nordabex.xtm.home.ap.HomeViewPagerAp;
import com.nordabex.xtm.home.vm.MainVM;
import com.nordabex.xtm.weight.CustomRefreshHeader;

import command.BindingCommand;

import kotlin.Unit;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Null because the layout pulls in no included layouts that need separate bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // views with ids but without bindings, mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 15 to 21 follow the bound views in slots 0 to 14. Together they fill the 22-slot
        // array that mapBindings builds.
        sViewsWithIds.put(R.id.top_bg, 15);
        sViewsWithIds.put(R.id.tabLayout, 16);
        sViewsWithIds.put(R.id.image, 17);
        sViewsWithIds.put(R.id.cl_info, 18);
        sViewsWithIds.put(R.id.uploadProgressImageView, 19);
        sViewsWithIds.put(R.id.header, 20);
        sViewsWithIds.put(R.id.classics, 21);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Despite its name, this field is filled from bindings[4]. It is the view whose visibility
     * follows getUploading.
     */
    @NonNull
    public final ConstraintLayout mboundView11;
    @NonNull
    public final ImageView mboundView10;
    @NonNull
    public final TextView mboundView6;
    // Inverse Binding Event Handlers
    public InverseBindingListener firstInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of firstInput back into viewModel.getHomeText()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(firstInput);
            // The model is read into a local so it cannot change halfway through. If the model or
            // its LiveData is null, the edited text is simply not stored.
            MainVM viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSubtitle = viewModel.getHomeText();
                if (viewModelSubtitle != null) {
                    viewModelSubtitle.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs with tvAbout. tvAbout also displays getLastLoginDate, so edits round-trip into the
     * same LiveData.
     */
    public InverseBindingListener secondInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of tvAbout back into viewModel.getLastLoginDate()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvAbout);
            MainVM viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelTitle = viewModel.getLastLoginDate();
                if (viewModelTitle != null) {
                    viewModelTitle.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pairs with tvEdit. tvEdit displays getMessageCountText, so the text it shows and the text it
     * stores use one LiveData.
     */
    public InverseBindingListener thirdInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of tvEdit back into viewModel.getMessageCountText()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvEdit);
            MainVM viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelLabel = viewModel.getMessageCountText();
                if (viewModelLabel != null) {
                    viewModelLabel.setValue(callbackArg_0);
                }
            }
        }
    };
    // General
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 22-element array. Bound views land at their
     * layout index and id-only views land at the index from sViewsWithIds.
     */
    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 reserves LiveData slots 0 to 10, matching the ids passed to
        // updateLiveDataRegistration. Each cast must match the view type at that array index.
        super(bindingComponent, root, 11
                , (ConstraintLayout) bindings[18]
                , (CustomRefreshHeader) bindings[21]
                , (ViewPager) bindings[12]
                , (TextView) bindings[3]
                , (TwoLevelHeader) bindings[20]
                , (ImageView) bindings[17]
                , (ImageView) bindings[9]
                , (ImageView) bindings[5]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[14]
                , (SmartRefreshLayout) bindings[11]
                , (CommonTabLayout) bindings[16]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[15]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (ImageView) bindings[19]
                );
        // Each mapped view carried a tag from the layout for lookup. Once the view is in a field,
        // the tag is cleared.
        this.container.setTag(null);
        this.firstInput.setTag(null);
        this.incTitleLeftImg.setTag(null);
        this.incTitleRigthImg.setTag(null);
        this.actionImg.setTag(null);
        this.llBottom.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ConstraintLayout) bindings[4];
        this.mboundView11.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.refresh.setTag(null);
        this.tvAbout.setTag(null);
        this.tvCount.setTag(null);
        this.tvEdit.setTag(null);
        this.tvSecondFlag.setTag(null);
        // Attaches this binding to the root so a later bind(root) finds it instead of mapping
        // again.
        setRootTag(root);
        // Schedules the first full bind. Without it, views keep their layout defaults until
        // something changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned rather than OR-ed. Bits 0x1 through 0x400 belong to LiveData
            // slots 0 to 10, 0x800 marks a new view model, and 0x1000 means everything. Each test
            // in executeBindings includes 0x1000, so this one bit redraws every view.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A non-zero mask means some change has not yet been consumed by executeBindings. The
            // initial -1L is replaced in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is known here. For any other id, the method returns false so
        // the caller can tell the variable was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((MainVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MainVM ViewModel) {
        // The field is set before the 0x800 bit. That way the rebind that follows reads the new
        // model, including its commands and pager adapter.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n sets bit 1<<n.
        // For example, slot 7 (getCoverPath) sets 0x80. Unknown ids return false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSecondFlag((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFirstText((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelSubtitle((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelHeading((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelNote((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelLabel((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelCaption((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeViewModelThirdFlag((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        // LiveData changes arrive with BR._all. Only that id marks bit 0x1 and returns true, which
        // makes the base binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        // Slot 1 sets 0x2. That bit, together with 0x1800, controls reading getLastLoginDate into
        // tvAbout.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCount(MutableLiveData<Integer> ViewModelCount, int fieldId) {
        // Slot 2 sets 0x4. It shares the image binding with slot 7, so either one re-reads both
        // values.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSecondFlag(MutableLiveData<Boolean> ViewModelSecondFlag, int fieldId) {
        // Slot 3 sets 0x8, which drives three visibilities: two from the negated flag and tvCount
        // from the flag itself.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFirstText(MutableLiveData<String> ViewModelFirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHeading(MutableLiveData<String> ViewModelHeading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNote(MutableLiveData<String> ViewModelNote, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLabel(MutableLiveData<String> ViewModelLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCaption(MutableLiveData<String> ViewModelCaption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelThirdFlag(MutableLiveData<Boolean> ViewModelThirdFlag, int fieldId) {
        // Slot 10 sets 0x400, the highest LiveData bit. Only tvEdit visibility depends on it.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a change arriving during this pass
        // sets fresh bits. Those bits trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainVM viewModel = mViewModel;
        String subtitleValue;
        BindingCommand<Unit> refreshCommand;
        String firstTextValue;
        boolean notSecondFlag;
        BindingCommand<Unit> leftImgClick;
        int countValue;
        BindingCommand<Unit> editClick;
        String titleValue;
        BindingCommand<Unit> actionImgClick;
        HomeViewPagerAp pagerAdapter;
        boolean loadingValue;
        BindingCommand<Unit> bottomLongClick;
        String labelValue;
        BindingCommand<Unit> loadMoreCommand;
        String captionValue;
        BindingCommand<Unit> imageClick;
        String headingValue;
        boolean thirdFlagValue;
        BindingCommand<Unit> bottomClick;
        String noteValue;
        boolean secondFlagValue;

        // 0x1fff covers all thirteen bits. If the mask is zero, the else branch below supplies
        // empty values and no view is touched.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each test joins one LiveData bit with 0x1800, the bits for new model and full
            // refresh. Replacing the model therefore re-reads every value and re-registers every
            // slot against the new LiveData.
            if ((dirtyFlags & 0x1801L) != 0) {
                // read viewModel.getUploading()
                LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getUploading() : null;
                // Points slot 0 at this LiveData, replacing any earlier one. Future changes to it
                // come back through onFieldChange with id 0. A null value leaves the slot
                // observing nothing.
                updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox turns a missing LiveData or a null value into false.
                loadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            } else {
                loadingValue = false;
            }
            // Commands and the pager adapter are plain getters, not LiveData. They are refreshed
            // only when the model changes or on a full refresh, and stay null when the model is
            // null.
            if ((dirtyFlags & 0x1800L) != 0 && viewModel != null) {
                // commands and adapter only change with the view model itself
                actionImgClick = viewModel.getSetUpCommand();
                refreshCommand = viewModel.getLikeCommand();
                bottomLongClick = viewModel.getHistoryCommand();
                bottomClick = viewModel.getPublishCommand();
                loadMoreCommand = viewModel.getUnlikeCommand();
                editClick = viewModel.getMessageCommand();
                imageClick = viewModel.getResetCommand();
                pagerAdapter = viewModel.getPagerAdapter();
                leftImgClick = viewModel.getRetryUploadCommand();
            } else {
                actionImgClick = null;
                refreshCommand = null;
                bottomLongClick = null;
                bottomClick = null;
                loadMoreCommand = null;
                editClick = null;
                imageClick = null;
                pagerAdapter = null;
                leftImgClick = null;
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                // read viewModel.getLastLoginDate()
                LiveData<String> viewModelTitle = viewModel != null ? viewModel.getLastLoginDate() : null;
                updateLiveDataRegistration(1, viewModelTitle);
                titleValue = viewModelTitle != null ? viewModelTitle.getValue() : null;
            } else {
                titleValue = null;
            }
            // 0x1884 joins slots 2 and 7 because radius and cover path feed one image call. For
            // example, a new cover path sets 0x80, which matches 0x1884, so both values are read
            // again and passed together.
            if ((dirtyFlags & 0x1884L) != 0) {
                // read viewModel.getCornerRadius() and viewModel.getCoverPath()
                LiveData<Integer> viewModelCount;
                LiveData<String> viewModelNote;
                if (viewModel != null) {
                    viewModelCount = viewModel.getCornerRadius();
                    viewModelNote = viewModel.getCoverPath();
                } else {
                    viewModelCount = null;
                    viewModelNote = null;
                }
                updateLiveDataRegistration(2, viewModelCount);
                updateLiveDataRegistration(7, viewModelNote);
                Integer viewModelCountGetValue = viewModelCount != null ? viewModelCount.getValue() : null;
                noteValue = viewModelNote != null ? viewModelNote.getValue() : null;
                // A null radius becomes 0.
                countValue = ViewDataBinding.safeUnbox(viewModelCountGetValue);
            } else {
                countValue = 0;
                noteValue = null;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read viewModel.getPublishEnabled()
                LiveData<Boolean> viewModelSecondFlag = viewModel != null ? viewModel.getPublishEnabled() : null;
                updateLiveDataRegistration(3, viewModelSecondFlag);
                secondFlagValue = ViewDataBinding.safeUnbox(viewModelSecondFlag != null ? viewModelSecondFlag.getValue() : null);
                // For example, when getPublishEnabled holds null, secondFlagValue is false and
                // notSecondFlag is true.
                notSecondFlag = ViewDataBinding.safeUnbox(Boolean.valueOf(!secondFlagValue));
            } else {
                secondFlagValue = false;
                notSecondFlag = false;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read viewModel.getForumContent()
                LiveData<String> viewModelFirstText = viewModel != null ? viewModel.getForumContent() : null;
                updateLiveDataRegistration(4, viewModelFirstText);
                firstTextValue = viewModelFirstText != null ? viewModelFirstText.getValue() : null;
            } else {
                firstTextValue = null;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // read viewModel.getHomeText()
                LiveData<String> viewModelSubtitle = viewModel != null ? viewModel.getHomeText() : null;
                updateLiveDataRegistration(5, viewModelSubtitle);
                subtitleValue = viewModelSubtitle != null ? viewModelSubtitle.getValue() : null;
            } else {
                subtitleValue = null;
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                // read viewModel.getPublishStatus()
                LiveData<String> viewModelHeading = viewModel != null ? viewModel.getPublishStatus() : null;
                updateLiveDataRegistration(6, viewModelHeading);
                headingValue = viewModelHeading != null ? viewModelHeading.getValue() : null;
            } else {
                headingValue = null;
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                // read viewModel.getMessageCountText()
                LiveData<String> viewModelLabel = viewModel != null ? viewModel.getMessageCountText() : null;
                updateLiveDataRegistration(8, viewModelLabel);
                labelValue = viewModelLabel != null ? viewModelLabel.getValue() : null;
            } else {
                labelValue = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                // read viewModel.getProgressText()
                LiveData<String> viewModelCaption = viewModel != null ? viewModel.getProgressText() : null;
                updateLiveDataRegistration(9, viewModelCaption);
                captionValue = viewModelCaption != null ? viewModelCaption.getValue() : null;
            } else {
                captionValue = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                // read viewModel.getHasMessages()
                LiveData<Boolean> viewModelThirdFlag = viewModel != null ? viewModel.getHasMessages() : null;
                updateLiveDataRegistration(10, viewModelThirdFlag);
                thirdFlagValue = ViewDataBinding.safeUnbox(viewModelThirdFlag != null ? viewModelThirdFlag.getValue() : null);
            } else {
                thirdFlagValue = false;
            }
        } else {
            // Nothing is dirty, so every value falls back to null, false or 0. No view update
            // below will run with these values.
            bottomClick = null;
            imageClick = null;
            loadMoreCommand = null;
            bottomLongClick = null;
            pagerAdapter = null;
            actionImgClick = null;
            editClick = null;
            leftImgClick = null;
            secondFlagValue = false;
            notSecondFlag = false;
            noteValue = null;
            refreshCommand = null;
            subtitleValue = null;
            firstTextValue = null;
            labelValue = null;
            thirdFlagValue = false;
            captionValue = null;
            titleValue = null;
            headingValue = null;
            loadingValue = false;
            countValue = 0;
        }

        // The commands are rebound under 0x1800 alone. A null model passes null to every adapter
        // and command.
        if ((dirtyFlags & 0x1800L) != 0) {
            ViewPagerBindingAdapters.bindPagerAdapter(this.container, pagerAdapter, null, null);
            ViewBindingAdapters.bindClick(this.incTitleLeftImg, leftImgClick, false);
            ViewBindingAdapters.bindClick(this.actionImg, actionImgClick, false);
            ViewBindingAdapters.bindClick(this.llBottom, bottomClick, false);
            ViewBindingAdapters.bindLongClick(this.llBottom, bottomLongClick, false);
            ViewBindingAdapters.bindClick(this.mboundView10, imageClick, false);
            // Pull-to-refresh uses getLikeCommand and load-more uses getUnlikeCommand.
            SmartRefreshBindingAdapters.bindRefreshLoadMore(this.refresh, refreshCommand, loadMoreCommand);
            ViewBindingAdapters.bindClick(this.tvEdit, editClick, false);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // On a full refresh the text is set here, before the watcher is installed below. This
            // keeps the first value from flowing back through the inverse listener.
            TextViewBindingAdapter.setText(this.firstInput, subtitleValue);
        }
        // Watchers are installed only on a full refresh. Setting a new model alone does not
        // reinstall them, but each listener reads mViewModel when it fires, so it follows the
        // current model.
        if ((dirtyFlags & 0x1000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvAbout, null, null, null, secondInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvEdit, null, null, null, thirdInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            // The left title image and mboundView10 get the opposite of tvCount. When publishing
            // is enabled, tvCount is shown and the other two are passed false.
            ViewBindingAdapters.bindVisibility(this.incTitleLeftImg, notSecondFlag);
            ViewBindingAdapters.bindVisibility(this.mboundView10, notSecondFlag);
            ViewBindingAdapters.bindVisibility(this.tvCount, secondFlagValue);
        }
        if ((dirtyFlags & 0x1884L) != 0) {
            // Loads the URL from getCoverPath into incTitleRigthImg with the corner radius from
            // getCornerRadius. A missing radius arrives as 0.
            ImageBindingAdapters.bindImageUrlWithRadius(this.incTitleRigthImg, noteValue, countValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            ViewBindingAdapters.bindVisibility(this.mboundView11, loadingValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, headingValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.tvAbout, titleValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // tvCount shows getProgressText, while its visibility follows getPublishEnabled.
            TextViewBindingAdapter.setText(this.tvCount, captionValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // tvEdit is affected by four masks: click under 0x1800, visibility here, text under
            // 0x1900, and its inverse watcher under 0x1000.
            ViewBindingAdapters.bindVisibility(this.tvEdit, thirdFlagValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.tvEdit, labelValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // tvSecondFlag shows getForumContent, slot 4, bit 0x10.
            TextViewBindingAdapter.setText(this.tvSecondFlag, firstTextValue);
        }
    }
}
