/*
 * Binds the idea pager screen to its IdeaSecondVM. When a view model is set, the next rebind reads
 * its adapter and passes it to the ViewPager through ViewPagerBindingAdapters. mDirtyFlags records
 * what changed: bit 0x1 for the view model and bit 0x2 for a full invalidation. executeBindings
 * copies and clears the flags under the object's lock, then acts when either bit is set. The back
 * icon is only looked up by its id and is never bound.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.ViewPagerBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.nordabex.xtm.R;
import com.nordabex.xtm.home.ap.IdeaSecondFragmentAp;
import com.nordabex.xtm.home.vm.IdeaSecondVM;

public class IdeaSecondAtBindingImpl extends IdeaSecondAtBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon_return, 2);
  }

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll replaces the value with 0x2.
   */
  public long mDirtyFlags = -1;

  public IdeaSecondAtBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root, 1 the tagged ViewPager, 2 the back icon from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public IdeaSecondAtBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (ViewPager) bindings[1]
        );
    // Clearing the tags removes the markers that mapBindings used to find these views.
    this.rootLayout.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      setViewModel((IdeaSecondVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable IdeaSecondVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    IdeaSecondVM viewModel = mViewModel;
    IdeaSecondFragmentAp viewModelAdapter = null;

    // Mask 0x3 covers both bits, so either a new view model or a full invalidation rereads the
    // adapter. If the view model is null, the adapter stays null and null is passed to the pager.
    if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewPagerBindingAdapters.bindPagerAdapter2(this.viewPager, viewModelAdapter, null, null);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
