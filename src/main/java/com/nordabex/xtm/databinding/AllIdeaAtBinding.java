/*
 * Declares the abstract binding for the all_idea_at layout, exposing a header text view, a
 * SmartRefreshLayout and a bindable AllIdeaVM slot. Every inflate and bind overload routes to
 * ViewDataBinding's inflateInternal or bind with the all_idea_at layout id. Overloads that take no
 * component use DataBindingUtil's default one. The concrete subclass supplies setViewModel and the
 * rebinding logic.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.nordabex.xtm.R;
import com.nordabex.xtm.home.vm.AllIdeaVM;

public abstract class AllIdeaAtBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass's setViewModel writes this field, and getViewModel returns it as is, so it is
   * null until a model is set.
   */
  @Bindable
  public AllIdeaVM mViewModel;

  public AllIdeaAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable AllIdeaVM viewModel);

  @Nullable
  public AllIdeaVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AllIdeaAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument deprecated overload, which inflates with no parent and never
    // attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllIdeaAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AllIdeaAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so attaching is left to the data binding
    // library.
    return ViewDataBinding.<AllIdeaAtBinding>inflateInternal(inflater, R.layout.all_idea_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AllIdeaAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AllIdeaAtBinding>inflateInternal(inflater, R.layout.all_idea_at, null, false, component);
  }

  public static AllIdeaAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AllIdeaAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, which is cast to this type; view is expected
    // to be the root of an all_idea_at layout.
    return (AllIdeaAtBinding)bind(component, view, R.layout.all_idea_at);
  }
}
