/*
 * Connects an AllIdeaVM to the all_idea_at views. Setting the view model marks a dirty bit and
 * schedules a rebind. executeBindings then reads the retry, refresh and load-more commands and the
 * adapter from the model and hands them to the click, RecyclerView and SmartRefresh binding
 * adapters. The dirty bits live in mDirtyFlags and are guarded by synchronizing on this: bit 0x1
 * means the view model changed, and 0x2 means everything must be rebound.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.RecyclerViewBindingAdapters;
import app.binding.SmartRefreshBindingAdapters;
import app.binding.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordabex.xtm.R;
import com.nordabex.xtm.home.ap.AllIdeaAp;
import com.nordabex.xtm.home.vm.AllIdeaVM;

import command.BindingCommand;

import kotlin.Unit;

public class AllIdeaAtBindingImpl extends AllIdeaAtBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.idea_recycler_view, 4);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  @NonNull
  public final TextView mboundView1;

  @NonNull
  public final RecyclerView mboundView3;

  /**
   * Starts at -1, so every bit reads as dirty until the constructor's invalidateAll narrows it to
   * 0x2.
   */
  public long mDirtyFlags = -1;

  public AllIdeaAtBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of five slots, indexes 0 to 4, which the other constructor casts
    // into the view fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public AllIdeaAtBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (SmartRefreshLayout) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clearing the tags used during binding lookup leaves these views with no tag once they are
    // bound.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (RecyclerView) bindings[3];
    this.mboundView3.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // Requests a first full binding so the views reflect whatever model is present when the pass
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so any pending bits are replaced by the single full-rebind
        // bit.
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
    // Only the viewModel variable is recognised. Any other id returns false and leaves the
    // binding's state untouched.
    if (BR.viewModel == variableId) {
      setViewModel((AllIdeaVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AllIdeaVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // This OR keeps a pending full-rebind bit: after construction the flags become 0x2 | 0x1 =
      // 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear that viewModel changed before executeBindings is scheduled.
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
      // The flags are copied and cleared under the lock, so a setViewModel arriving during this
      // pass sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AllIdeaVM viewModel = mViewModel;
    BindingCommand<Unit> viewModelRefreshCommand = null;
    BindingCommand<Unit> viewModelRetryCommand = null;
    AllIdeaAp viewModelAdapter = null;
    BindingCommand<Unit> viewModelLoadMoreCommand = null;

    // The mask 0x3 covers both the view-model bit and the full-rebind bit, so either one leads to
    // reading the model.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, all four locals stay null, and those nulls are still passed
                // to the adapters below.
                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.getRefreshCommand();
                    // read viewModel.retryCommand
                    viewModelRetryCommand = viewModel.getRetryCommand();
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ViewBindingAdapters.bindClick(this.mboundView1, viewModelRetryCommand, false);
        RecyclerViewBindingAdapters.bindAdapterWithListeners(this.mboundView3, viewModelAdapter, null, null);
        SmartRefreshBindingAdapters.bindRefreshLoadMore(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand);
    }
  }
}
