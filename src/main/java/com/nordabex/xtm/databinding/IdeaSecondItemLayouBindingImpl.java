/*
 * Binds one idea page to its IdeaSecondFtVM. On rebind it reads the view model's adapter, its
 * load-more command and its add-comment command, and wires them to the reply list, the refresh
 * layout and the add-comment text view. Changes are tracked in mDirtyFlags: 0x1 for a new view
 * model and 0x2 for a full invalidation. executeBindings copies and clears the flags under the
 * lock before acting on them. No field inside the view model is observed, so later changes there
 * show only after setViewModel or invalidateAll.
 */
package com.nordabex.xtm.databinding;

import com.nordabex.xtm.BR;
import app.binding.RecyclerViewBindingAdapters;
import app.binding.SmartRefreshBindingAdapters;
import app.binding.ViewBindingAdapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordabex.xtm.home.ap.IdeaSecond3Ap;
import com.nordabex.xtm.home.vm.IdeaSecondFtVM;

import command.BindingCommand;

import kotlin.Unit;

public class IdeaSecondItemLayouBindingImpl extends IdeaSecondItemLayouBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No view here needs an id lookup, because all four are found by their binding tags.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final TextView mboundView3;

  public long mDirtyFlags = -1;

  public IdeaSecondItemLayouBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 is the root, 1 the refresh layout, 2 the reply list, 3 the "添加评论" button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public IdeaSecondItemLayouBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        );
    // The root frame and the add-comment text view are kept in this subclass, while the parent
    // exposes only the list and the refresh layout.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.recyclerView.setTag(null);
    this.refreshLayout.setTag(null);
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
      setViewModel((IdeaSecondFtVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the view model, sets bit 0x1 and sends the notification before asking for a rebind. The
   * bindings themselves run later, in executeBindings.
   */
  @Override
  public void setViewModel(@Nullable IdeaSecondFtVM ViewModel) {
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
    IdeaSecondFtVM viewModel = mViewModel;
    IdeaSecond3Ap viewModelAdapter = null;
    BindingCommand<Unit> viewModelLoadMoreCommand = null;
    BindingCommand<Unit> viewModelAddCommentCommand = null;

    if ((dirtyFlags & 0x3L) != 0) {
                // If the view model is null, all three values stay null. The adapters then receive
                // null for the load-more command, the list adapter and the click command.
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                    // read viewModel.loadMoreCommand
                    viewModelLoadMoreCommand = viewModel.getLoadMoreCommand();
                    // read viewModel.addCommentCommand
                    viewModelAddCommentCommand = viewModel.getAddCommentCommand();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The refresh slot is given null, so only loading more is wired here. The list also gets
        // no extra listeners.
        SmartRefreshBindingAdapters.bindRefreshLoadMore(this.refreshLayout, null, viewModelLoadMoreCommand);
        RecyclerViewBindingAdapters.bindAdapterWithListeners(this.recyclerView, viewModelAdapter, null, null);
        ViewBindingAdapters.bindClick(this.mboundView3, viewModelAddCommentCommand, false);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
