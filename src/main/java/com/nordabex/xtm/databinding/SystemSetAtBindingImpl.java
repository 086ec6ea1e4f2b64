/*
 * Binds the system settings screen to a SystemSetVM. setViewModel and LiveData updates set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * only the views each bit covers. The model supplies a TitleViewModel for the included title bar,
 * click commands for the menu icon, the menu title and both menu items, and a LiveData string that
 * is shown in tvMenuItemTwo. The included title binding is invalidated, given the lifecycle owner,
 * and executed alongside this one.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import title.TitleViewModel;

import command.BindingCommand;

import kotlin.Unit;

public class SystemSetAtBindingImpl extends SystemSetAtBinding {

    /**
     * Records that base_title_view_transparent_img is included under the root (slot 0) and that
     * its binding is stored in slot 5 of the bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 6 through 23 of the bindings array. Slots 0 to 4 are filled without
     * an id entry here.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @Nullable
    public final com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding titleViewBinding;
    // dirty bits: 0x1 display text, 0x2 view model, 0x4 full rebind
    public long mDirtyFlags = -1L;

    static {
        // 24 is the bindings array size, and it must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0,
                new String[]{"base_title_view_transparent_img"},
                new int[]{5},
                new int[]{com.nordabex.xtm.R.layout.base_title_view_transparent_img});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordabex.xtm.R.id.tv_system_config, 6);
        sViewsWithIds.put(com.nordabex.xtm.R.id.tv_menu_name, 7);
        sViewsWithIds.put(com.nordabex.xtm.R.id.switchVibrate, 8);
        sViewsWithIds.put(com.nordabex.xtm.R.id.view2, 9);
        sViewsWithIds.put(com.nordabex.xtm.R.id.tv_menu_password, 10);
        sViewsWithIds.put(com.nordabex.xtm.R.id.switchPrivacy, 11);
        sViewsWithIds.put(com.nordabex.xtm.R.id.view_line2, 12);
        sViewsWithIds.put(com.nordabex.xtm.R.id.ll_open_screen_ad, 13);
        sViewsWithIds.put(com.nordabex.xtm.R.id.tv_open_screen_ad, 14);
        sViewsWithIds.put(com.nordabex.xtm.R.id.tv_ad_close_end_time, 15);
        sViewsWithIds.put(com.nordabex.xtm.R.id.iv_close_ad_tip, 16);
        sViewsWithIds.put(com.nordabex.xtm.R.id.switchAd, 17);
        sViewsWithIds.put(com.nordabex.xtm.R.id.v_switch_ad_cover, 18);
        sViewsWithIds.put(com.nordabex.xtm.R.id.view_line5, 19);
        sViewsWithIds.put(com.nordabex.xtm.R.id.view_line3, 20);
        sViewsWithIds.put(com.nordabex.xtm.R.id.tv_clear_cache, 21);
        sViewsWithIds.put(com.nordabex.xtm.R.id.tv_cache_date, 22);
        sViewsWithIds.put(com.nordabex.xtm.R.id.view_line4, 23);
    }

    public SystemSetAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an Object[24] that the other constructor reads
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public SystemSetAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the mode-text LiveData, which executeBindings registers as
        // local field 0.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[17]
                , (androidx.appcompat.widget.SwitchCompat) bindings[11]
                , (androidx.appcompat.widget.SwitchCompat) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[20]
                , (android.view.View) bindings[23]
                , (android.view.View) bindings[19]
        );
        // Clearing the tags left on bound views keeps them from being treated as binding markers
        // later.
        this.ivMenuIcon.setTag(null);
        this.titleViewBinding = (com.nordabex.xtm.databinding.BaseTitleViewTransparentImgBinding) bindings[5];
        // Registers the title binding as a child so that the base class tracks it with this
        // binding.
        setContainedBinding(this.titleViewBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMenuTitle.setTag(null);
        this.tvMenuItemOne.setTag(null);
        this.tvMenuItemTwo.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings pass sees the full-rebind bit and sets every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with exactly 4, the full-rebind bit. Because 4 & 0x6 and 4 & 0x7
            // are both nonzero, every block in executeBindings runs.
            mDirtyFlags = 4L;
        }
        titleViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if this binding has dirty bits or the included title binding
            // does.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false. A value of the
        // wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.nordabex.xtm.setup.vm.SystemSetVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nordabex.xtm.setup.vm.SystemSetVM ViewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies observers of the @Bindable viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleViewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeDisplayText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDisplayText(androidx.lifecycle.MutableLiveData<java.lang.String> displayText, int fieldId) {
        // Only the all-fields id marks bit 0x1 and returns true; any other field id leaves the
        // flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears the flags under the lock, so changes that arrive during this
        // pass set fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nordabex.xtm.setup.vm.SystemSetVM viewModel = mViewModel;
        java.lang.String displayText = null;
        BindingCommand<Unit> menuTitleClickCommand = null;
        BindingCommand<Unit> clickCommand = null;
        TitleViewModel titleViewModel = null;

        // 0x7 covers all three bits. For example, flags of 0x1 from a LiveData change enter this
        // block but skip the getter block below, so only the text is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {
                // The title model and commands are fetched only when the model changed (0x2) or a
                // full rebind was requested (0x4).
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    titleViewModel = viewModel.getThemeItem();
                    clickCommand = viewModel.getThemeClick();
                    menuTitleClickCommand = viewModel.getCancelAccountClick();
                }

                LiveData<String> displayTextData = null;
                if (viewModel != null) {
                    displayTextData = viewModel.getModeText();
                }
                // The registration is refreshed on every pass through this block, so a replaced
                // view model's LiveData is swapped for the new one's, or cleared when the model is
                // null.
                updateLiveDataRegistration(0, displayTextData);

                if (displayTextData != null) {
                    // getValue may return null before the LiveData holds a value, and that null
                    // goes to setText.
                    displayText = displayTextData.getValue();
                }
        }
        // With flags of 0x1 only, 0x1 & 0x6 is 0, so the click bindings and the title model are
        // left as they were.
        if ((dirtyFlags & 0x6L) != 0) {
            // The same theme click command is bound to the menu icon and to both menu items.
            ViewBindingAdapters.bindClick(this.ivMenuIcon, clickCommand, false);
            this.titleViewBinding.setViewModel(titleViewModel);
            ViewBindingAdapters.bindClick(this.tvMenuTitle, menuTitleClickCommand, false);
            ViewBindingAdapters.bindClick(this.tvMenuItemOne, clickCommand, false);
            ViewBindingAdapters.bindClick(this.tvMenuItemTwo, clickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same 0x7 mask as the block that computed displayText, so the text is set
            // whenever that value was recomputed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuItemTwo, displayText);
        }
        // Runs the included binding's pending work after this pass has handed it the title model.
        executeBindingsOn(titleViewBinding);
    }
}
