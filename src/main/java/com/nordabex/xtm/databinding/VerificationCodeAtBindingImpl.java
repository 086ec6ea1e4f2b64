/*
 * Concrete binding for the verification code screen that pushes VerificationCodeVM values into its
 * views. A 64-bit dirty-flag word records what changed: setViewModel sets bit 0x1 and
 * invalidateAll sets 0x2, and both then call requestRebind. executeBindings later reads the flags
 * and clears them under the lock. If either bit was set, it wires the send-code command to the
 * countdown view and hands the code button state to the included title binding. The included title
 * binding is invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import title.TitleViewModel;

import com.nordabex.xtm.login.vm.VerificationCodeVM;

import command.BindingCommand;

import kotlin.Unit;

public class VerificationCodeAtBindingImpl extends VerificationCodeAtBinding {

  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Five slots: 0 root LinearLayout, 1 countdown view, 2 included title binding, 3 title text, 4
    // PIN entry. mapBindings fills an array of this size.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    // The root, slot 0, includes the transparent title layout, and that layout's binding goes into
    // slot 2.
    sIncludes.setIncludes(0, 
        new String[] {"base_title_view_transparent"},
        new int[] {2},
        new int[] {com.nordabex.xtm.R.layout.base_title_view_transparent});
    // These views are found by resource ID rather than by binding tag: title goes to slot 3, and
    // tv_verification_code to slot 4, which becomes pinEntry.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.nordabex.xtm.R.id.title, 3);
    sViewsWithIds.put(com.nordabex.xtm.R.id.tv_verification_code, 4);
  }
  // views
  @Nullable
  public final com.nordabex.xtm.databinding.BaseTitleViewTransparentBinding titleBinding;
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public VerificationCodeAtBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public VerificationCodeAtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.nordabex.xtm.weight.CountdownTextView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (com.weltatra.www.baselibrary.weight.verification.PinEntryEditText) bindings[4]
      );
    // Clears the tag that mapping used to find the view, so the tag is not left on the view.
    this.countdownView.setTag(null);
    this.titleBinding = (com.nordabex.xtm.databinding.BaseTitleViewTransparentBinding) bindings[2];
    // Registers the included binding as a child so that it is rebound along with this one.
    setContainedBinding(this.titleBinding);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any pending 0x1 is replaced by 0x2. executeBindings
        // still runs its full block because 0x2 lies inside the 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    titleBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included title binding also counts as pending here.
    if (titleBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is recognised; any other ID returns false to report that nothing was set.
    // A value of the wrong type throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((VerificationCodeVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VerificationCodeVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings instead of running it now, so several setter calls made before it
    // runs collapse into one pass.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields and a field change never
    // triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so flags set by another thread after this
    // point schedule a new pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    VerificationCodeVM viewModel = mViewModel;
    TitleViewModel viewModelCodeButtonState = null;
    BindingCommand<Unit> viewModelSendCodeCommand = null;

    // Example: after setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 1, so both getters run.
    // With a null view model both values stay null, and null is passed to the click binding and to
    // the title.
    if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.codeButtonState
                    viewModelCodeButtonState = viewModel.getCodeButtonState();
                    // read viewModel.sendCodeCommand
                    viewModelSendCodeCommand = viewModel.getSendCodeCommand();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.bindClick(this.countdownView, viewModelSendCodeCommand, false);
            this.titleBinding.setViewModel(viewModelCodeButtonState);
    }
    // Runs the included title's pending bindings now, after it has received its new view model.
    executeBindingsOn(titleBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
