/*
 * Concrete splash binding in which no layout expression reads the view model. mapBindings collects
 * seven views: the root at index 0 and six views located by the ids registered in sViewsWithIds.
 * The constructor casts these into the parent's fields. Dirty flags pass through the same
 * lock-guarded cycle as in other bindings, but executeBindings only clears them, and setViewModel
 * only stores the model.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;
import com.nordabex.xtm.splash.vm.SplashViewModel;

public class AtSplashBindingImpl extends AtSplashBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to the slot of the bindings array that the constructor casts. For example,
    // ll_layout in slot 1 becomes llLayout, and tv_title in slot 5 becomes titleText.
    sViewsWithIds.put(R.id.ll_layout, 1);
    sViewsWithIds.put(R.id.splash_half_size_layout, 2);
    sViewsWithIds.put(R.id.splash_container_half_size, 3);
    sViewsWithIds.put(R.id.iv_logo, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.tv_content, 6);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1;

  public AtSplashBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The seven slots are index 0 for the root plus indexes 1 to 6 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public AtSplashBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[1]
        , (FrameLayout) bindings[3]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Only the root is tagged among the bound views here, so only its tag is cleared.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-rebind bit, so hasPendingBindings reports true until executeBindings runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SplashViewModel ViewModel) {
    // Storing the model marks nothing dirty and requests no rebind, since executeBindings reads
    // nothing from it.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears every pending bit; no view is touched in this pass.
      mDirtyFlags = 0;
    }
  }
}
