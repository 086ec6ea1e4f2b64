/*
 * Gives typed access to the views of one idea page and to its IdeaSecondFtVM, with static
 * factories that inflate or bind R.layout.idea_second_item_layou. Every inflate and bind overload
 * without a component falls through to the overload that takes DataBindingUtil's default
 * component. Those overloads call ViewDataBinding's inflateInternal or bind with this layout id.
 * The concrete subclass supplies setViewModel, which stores the value in mViewModel and requests a
 * rebind.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.IdeaSecondFtVM;

/**
 * Abstract data binding for R.layout.idea_second_item_layou (one page of the legacy idea pager).
 */
public abstract class IdeaSecondItemLayouBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  public IdeaSecondFtVM mViewModel;

  /**
   * The subclass finds the views and casts them from its bindings array before passing them in.
   * _localFieldCount is the number of observed fields, and the subclass passes 0 because it
   * observes none.
   */
  public IdeaSecondItemLayouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable IdeaSecondFtVM viewModel);

  @Nullable
  public IdeaSecondFtVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IdeaSecondItemLayouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IdeaSecondItemLayouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdeaSecondItemLayouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdeaSecondItemLayouBinding>inflateInternal(inflater, R.layout.idea_second_item_layou, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IdeaSecondItemLayouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdeaSecondItemLayouBinding>inflateInternal(inflater, R.layout.idea_second_item_layou, null, false, component);
  }

  /**
   * bind casts the returned binding to this type, so the view passed in must be the root of this
   * layout.
   */
  public static IdeaSecondItemLayouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdeaSecondItemLayouBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdeaSecondItemLayouBinding)bind(component, view, R.layout.idea_second_item_layou);
  }
}
